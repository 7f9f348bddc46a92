/*
 * Three static setters fill an AvailabilityRequestDetailsActivity's analyticsReporter,
 * ktAvailabilityPresenter and ktStaffPresenter fields with the given objects. Each one only
 * assigns its argument, so the calls can come in any order, and a later call for the same field
 * replaces the earlier value.
 */
package com.zensato.apps.humandroid.activity.availability_v2;

import com.zensato.apps.humandroid.analytics.AnalyticsTracker;
import com.zensato.apps.humandroid.presenter.KtAvailabilityPresenter;
import com.zensato.apps.humandroid.presenter.KtStaffPresenter;

public final class AvailabilityRequestDetailsActivityInjector {
    public static void injectAnalytics(AvailabilityRequestDetailsActivity instance, AnalyticsTracker arg) {
        instance.analyticsReporter = arg;
    }

    public static void injectPresenter(AvailabilityRequestDetailsActivity instance, KtAvailabilityPresenter arg) {
        instance.ktAvailabilityPresenter = arg;
    }

    public static void injectDetailsPresenter(AvailabilityRequestDetailsActivity instance, KtStaffPresenter arg) {
        instance.ktStaffPresenter = arg;
    }
}
