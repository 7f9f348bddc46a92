/*
 * Static setters let injection code place a ShiftsPresenter and a ShiftPresenter straight into an
 * AdvancedCreateActivity. The ShiftsPresenter goes into repeatPresenter, so that field must not be
 * private.
 */
package com.zensato.apps.humandroid.activity.schedule;

import com.zensato.apps.humandroid.presenter.ShiftPresenter;
import com.zensato.apps.humandroid.presenter.ShiftsPresenter;

public final class AdvancedCreateInjector {

    public static void setPresenter(AdvancedCreateActivity instance, ShiftsPresenter presenter) {
        instance.repeatPresenter = presenter;
    }

    public static void setShiftPresenter(AdvancedCreateActivity instance, ShiftPresenter presenter) {
        instance.shiftPresenter = presenter;
    }
}
