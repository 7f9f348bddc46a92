/*
 * Static setter that assigns a ShiftPresenter to a RepeatActivity's presenter field.
 */
package com.zensato.apps.humandroid.activity.schedule;

import com.zensato.apps.humandroid.presenter.ShiftPresenter;

public final class RepeatInjector {

    public static void setShiftPresenter(RepeatActivity instance, ShiftPresenter presenter) {
        instance.presenter = presenter;
    }
}
