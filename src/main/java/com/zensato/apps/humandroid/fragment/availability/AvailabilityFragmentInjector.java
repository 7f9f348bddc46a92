/*
 * Static setters for a ManageAvailabilityFragment that assign an availability presenter, an
 * analytics tracker and a view-model factory to its fields. Each is a plain assignment with no
 * validation, so the fragment holds whatever reference, including null, it was given last.
 */
package com.zensato.apps.humandroid.fragment.availability;

import com.zensato.apps.humandroid.analytics.AnalyticsTracker;
import com.zensato.apps.humandroid.presenter.KtAvailabilityPresenter;
import com.zensato.apps.humandroid.viewmodels.HumanityViewModelFactory;

public final class AvailabilityFragmentInjector {
    public static void setPresenter(
            final ManageAvailabilityFragment instance,
            final KtAvailabilityPresenter presenter
    ) {
        instance.presenter = presenter;
    }

    public static void setAnalyticsReporter(
            final ManageAvailabilityFragment instance,
            final AnalyticsTracker analyticsReporter
    ) {
        instance.analyticsReporter = analyticsReporter;
    }

    public static void setViewModelFactory(
            final ManageAvailabilityFragment instance,
            final HumanityViewModelFactory viewModelFactory
    ) {
        instance.viewModelFactory = viewModelFactory;
    }
}
