/*
 * Setters that write the analytics tracker, the permission and last-location presenter, and the
 * clock-request presenter straight into TimeClockFragment's public fields; the fragment's location
 * and clock paths use all three, so each must be set before those paths run.
 */
package com.zensato.apps.humandroid.fragment.timeclock;

import com.zensato.apps.humandroid.analytics.AnalyticsTracker;
import com.zensato.apps.humandroid.presenter.TimeClockPresenter;
import com.zensato.apps.humandroid.presenter.TimeClockPresenter2;

public final class TimeClockInjector {

    public static void setAnalytics(TimeClockFragment fragment, AnalyticsTracker analytics) {
        fragment.analytics = analytics;
    }

    public static void setLocationPresenter(TimeClockFragment fragment, TimeClockPresenter locationPresenter) {
        fragment.locationPresenter = locationPresenter;
    }

    public static void setPresenter(TimeClockFragment fragment, TimeClockPresenter2 presenter) {
        fragment.presenter = presenter;
    }
}
