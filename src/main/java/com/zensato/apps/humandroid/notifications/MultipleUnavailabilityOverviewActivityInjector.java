package com.zensato.apps.humandroid.notifications;

import com.zensato.apps.humandroid.presenter.AvailabilityPresenter2;

public final class MultipleUnavailabilityOverviewActivityInjector {

    /**
     * Writes the presenter into availabilityPresenter, replacing any earlier value.
     */
    public static void injectPresenter(MultipleUnavailabilityOverviewActivity activity, AvailabilityPresenter2 presenter) {
        activity.availabilityPresenter = presenter;
    }

}
