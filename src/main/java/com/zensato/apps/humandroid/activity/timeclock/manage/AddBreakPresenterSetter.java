/*
 * Stores the given TimeClockPresenter2 directly in an AddBreakActivity's presenter field.
 */
package com.zensato.apps.humandroid.activity.timeclock.manage;

import com.zensato.apps.humandroid.presenter.TimeClockPresenter2;

public final class AddBreakPresenterSetter {
    public static void setPresenter(AddBreakActivity instance, TimeClockPresenter2 presenter) {
        instance.presenter = presenter;
    }
}
