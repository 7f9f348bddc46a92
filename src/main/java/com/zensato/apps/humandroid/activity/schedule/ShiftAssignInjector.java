/*
 * Static setter that assigns the ShiftPresenter a ShiftAssignActivity uses to load statuses and
 * save changes.
 */
package com.zensato.apps.humandroid.activity.schedule;

import com.zensato.apps.humandroid.presenter.ShiftPresenter;

public final class ShiftAssignInjector {

    public static void setShiftPresenter(ShiftAssignActivity instance, ShiftPresenter shiftPresenter) {
        instance.presenter = shiftPresenter;
    }
}
