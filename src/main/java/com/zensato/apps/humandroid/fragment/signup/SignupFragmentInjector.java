/*
 * Two setters fill SignupFragment's analyticsReporter and salesPresenter fields, the latter
 * receiving an AccountPresenter. They are independent and validate nothing.
 */
package com.zensato.apps.humandroid.fragment.signup;

import com.zensato.apps.humandroid.analytics.AnalyticsTracker;
import com.zensato.apps.humandroid.presenter.AccountPresenter;

public final class SignupFragmentInjector {
  public static void setAnalytics(SignupFragment fragment, AnalyticsTracker reporter) {
    fragment.analyticsReporter = reporter;
  }

  public static void setPresenter(SignupFragment fragment, AccountPresenter presenter) {
    fragment.salesPresenter = presenter;
  }
}
