/*
 * Static setter that assigns the ShiftPresenter2 to a ShiftDetailsActivity's injected presenter
 * field.
 */
package com.zensato.apps.humandroid.activity.schedule;

import com.zensato.apps.humandroid.presenter.ShiftPresenter2;

public final class ShiftDetailsInjector {

    public static void setPresenter(ShiftDetailsActivity instance, ShiftPresenter2 presenter) {
        instance.presenter = presenter;
    }
}
