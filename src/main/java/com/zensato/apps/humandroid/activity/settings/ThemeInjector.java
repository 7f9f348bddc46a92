/*
 * Stores the given AnalyticsTracker in a ThemeActivity's analyticsReporter field by direct
 * assignment.
 */
package com.zensato.apps.humandroid.activity.settings;

import com.zensato.apps.humandroid.analytics.AnalyticsTracker;

public final class ThemeInjector {

  public static void injectAnalytics(ThemeActivity instance, AnalyticsTracker analytics) {
    instance.analyticsReporter = analytics;
  }
}
