/*
 * Two independent setters give WelcomeFragment its analytics tracker, stored in analyticsReporter,
 * and a PositionLoader, stored in mPositionPresenter; neither checks its argument.
 */
package com.zensato.apps.humandroid.fragment.signup;

import com.zensato.apps.humandroid.analytics.AnalyticsTracker;
import com.zensato.apps.humandroid.presenter.PositionLoader;

public final class WelcomeFragmentInjector {
  public static void setAnalytics(WelcomeFragment fragment, AnalyticsTracker reporter) {
    fragment.analyticsReporter = reporter;
  }

  public static void setPresenter(WelcomeFragment fragment, PositionLoader presenter) {
    fragment.mPositionPresenter = presenter;
  }
}
