/*
 * Static setters give a HoursStatisticsActivity its analytics tracker (in analyticsReporter) and
 * its ShiftsPresenter (in ktShiftsPresenter) by direct assignment, so neither field may be
 * private.
 */
package com.zensato.apps.humandroid.activity.schedule;

import com.zensato.apps.humandroid.analytics.AnalyticsTracker;
import com.zensato.apps.humandroid.presenter.ShiftsPresenter;

public final class HoursStatisticsInjector {

    public static void setAnalytics(HoursStatisticsActivity instance, AnalyticsTracker analytics) {
        instance.analyticsReporter = analytics;
    }

    public static void setPresenter(HoursStatisticsActivity instance, ShiftsPresenter presenter) {
        instance.ktShiftsPresenter = presenter;
    }
}
