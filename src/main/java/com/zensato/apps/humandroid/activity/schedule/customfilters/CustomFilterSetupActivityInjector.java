/*
 * Static setters that give the filter setup screen its analytics tracker and shifts presenter by
 * writing each straight into a field, with no checks and no call order between them.
 */
package com.zensato.apps.humandroid.activity.schedule.customfilters;

import com.zensato.apps.humandroid.analytics.AnalyticsTracker;
import com.zensato.apps.humandroid.presenter.ShiftsPresenter;

public final class CustomFilterSetupActivityInjector {
  public static void setAnalyticsTracker(CustomFilterSetupActivity instance,
      AnalyticsTracker analyticsReporter) {
    instance.analyticsReporter = analyticsReporter;
  }

  public static void setPresenter(CustomFilterSetupActivity instance,
      ShiftsPresenter ktShiftsPresenter) {
    instance.ktShiftsPresenter = ktShiftsPresenter;
  }
}
