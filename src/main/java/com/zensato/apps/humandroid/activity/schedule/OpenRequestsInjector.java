/*
 * Static setters give an OpenRequestsActivity its RequestsPresenter and its view-model factory by
 * direct field assignment. setViewModel stores the factory itself in humanityViewModelFactory.
 */
package com.zensato.apps.humandroid.activity.schedule;

import com.zensato.apps.humandroid.presenter.RequestsPresenter;
import com.zensato.apps.humandroid.viewmodels.HumanityViewModelFactory;

public final class OpenRequestsInjector {

    public static void setPresenter(OpenRequestsActivity instance, RequestsPresenter presenter) {
        instance.presenter = presenter;
    }

    public static void setViewModel(OpenRequestsActivity instance, HumanityViewModelFactory humanityViewModelFactory) {
        instance.humanityViewModelFactory = humanityViewModelFactory;
    }
}
