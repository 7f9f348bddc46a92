/*
 * Static setters place an AnalyticsTracker in the activity's analyticsReporter field and a
 * KtAvailabilityPresenter in its availabilityPresenter field; each call only assigns, with no
 * checks.
 */
package com.zensato.apps.humandroid.activity.availability_v2;

import com.zensato.apps.humandroid.analytics.AnalyticsTracker;
import com.zensato.apps.humandroid.presenter.KtAvailabilityPresenter;

public final class AvailabilityFilterActivityInjector {
    public static void injectAnalytics(AvailabilityFilterActivity instance, AnalyticsTracker arg) {
        instance.analyticsReporter = arg;
    }

    public static void injectPresenter(AvailabilityFilterActivity instance, KtAvailabilityPresenter arg) {
        instance.availabilityPresenter = arg;
    }
}
