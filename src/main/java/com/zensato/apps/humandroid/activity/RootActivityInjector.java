/*
 * Assigns the AnalyticsTracker to the activity's analyticsReporter field.
 */
package com.zensato.apps.humandroid.activity;

import com.zensato.apps.humandroid.analytics.AnalyticsTracker;

/**
 * Injector class for {@link com.zensato.apps.humandroid.activity.RootActivity}
 */
public final class RootActivityInjector {

  public static void injectAnalytics(RootActivity activity, AnalyticsTracker analyticsReporter) {
    activity.analyticsReporter = analyticsReporter;
  }
}
