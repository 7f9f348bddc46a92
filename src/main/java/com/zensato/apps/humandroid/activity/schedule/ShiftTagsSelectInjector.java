/*
 * Static setter that assigns a ShiftsPresenter to a ShiftTagsSelectActivity's presenter field,
 * which must not be private.
 */
package com.zensato.apps.humandroid.activity.schedule;

import com.zensato.apps.humandroid.presenter.ShiftsPresenter;

public final class ShiftTagsSelectInjector {

    public static void setPresenter(ShiftTagsSelectActivity instance, ShiftsPresenter presenter) {
        instance.presenter = presenter;
    }
}
