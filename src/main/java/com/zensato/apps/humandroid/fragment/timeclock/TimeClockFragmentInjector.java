/*
 * Sets the dependencies of a TimeClockListFragment from outside it, one field per method: the
 * analytics reporter and the TimeClockPresenter. Neither method does anything besides the
 * assignment.
 */
package com.zensato.apps.humandroid.fragment.timeclock;

import com.zensato.apps.humandroid.analytics.AnalyticsReporter;
import com.zensato.apps.humandroid.presenter.TimeClockPresenter;

public final class TimeClockFragmentInjector {
  public static void injectAnalytics(TimeClockListFragment target, AnalyticsReporter analyticsReporter) {
    target.analyticsReporter = analyticsReporter;
  }

  public static void injectPresenter(TimeClockListFragment target, TimeClockPresenter presenter) {
    target.presenter = presenter;
  }
}
