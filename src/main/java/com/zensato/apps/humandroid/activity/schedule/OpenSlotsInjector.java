package com.zensato.apps.humandroid.activity.schedule;

import com.zensato.apps.humandroid.presenter.ShiftsPresenter;

public final class OpenSlotsInjector {

    /**
     * Writes the ShiftsPresenter into ktShiftPresenter directly, so it must stay non-private.
     */
    public static void setPresenter(OpenSlotsActivity instance, ShiftsPresenter shiftPresenter) {
        instance.ktShiftPresenter = shiftPresenter;
    }
}
