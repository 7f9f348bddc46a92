/*
 * Static setter that assigns a ShiftPresenter2 to a ShiftAcknowledgeActivity's presenter field,
 * which must not be private.
 */
package com.zensato.apps.humandroid.activity.schedule;

import com.zensato.apps.humandroid.presenter.ShiftPresenter2;

public final class ShiftAcknowledgeInjector {

    public static void setPresenter(ShiftAcknowledgeActivity instance, ShiftPresenter2 presenter) {
        instance.presenter = presenter;
    }
}
