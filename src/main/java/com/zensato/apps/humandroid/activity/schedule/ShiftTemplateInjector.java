/*
 * Static setter that assigns a ShiftsPresenter to a ShiftTemplateActivity's shiftPresenter field,
 * which therefore must not be private.
 */
package com.zensato.apps.humandroid.activity.schedule;

import com.zensato.apps.humandroid.presenter.ShiftsPresenter;

public final class ShiftTemplateInjector {

    public static void setPresenter(ShiftTemplateActivity instance, ShiftsPresenter shiftPresenter) {
        instance.shiftPresenter = shiftPresenter;
    }
}
