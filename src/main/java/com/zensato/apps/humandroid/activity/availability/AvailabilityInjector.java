/*
 * Static setters that write an AvailabilityPresenter and an AnalyticsTracker into the public
 * presenter and analytics fields of a NewAvailabilityActivity instance.
 */
package com.zensato.apps.humandroid.activity.availability;

import com.zensato.apps.humandroid.analytics.AnalyticsTracker;
import com.zensato.apps.humandroid.presenter.AvailabilityPresenter;

public final class AvailabilityInjector {

    public static void setPresenter(NewAvailabilityActivity target, AvailabilityPresenter presenter) {
        target.presenter = presenter;
    }

    public static void setAnalytics(NewAvailabilityActivity target, AnalyticsTracker analytics) {
        target.analytics = analytics;
    }
}
