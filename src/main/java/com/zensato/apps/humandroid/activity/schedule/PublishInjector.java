/*
 * Static setter that assigns a ShiftPresenter2 to a PublishActivity's presenter field.
 */
package com.zensato.apps.humandroid.activity.schedule;

import com.zensato.apps.humandroid.presenter.ShiftPresenter2;

public final class PublishInjector {

    public static void setPresenter(PublishActivity instance, ShiftPresenter2 presenter) {
        instance.presenter = presenter;
    }
}
