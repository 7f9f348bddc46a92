/*
 * Sets an SSOLoginActivity's two collaborators, the UserSyncPresenter and the PerformanceTracker,
 * each through its own static method that assigns the matching public field.
 */
package com.zensato.apps.humandroid.activity.sso;

import com.zensato.apps.humandroid.analytics.PerformanceTracker;
import com.zensato.apps.humandroid.presenter.UserSyncPresenter;

public final class SsoLoginInjector {

  public static void injectPresenter(SSOLoginActivity instance, UserSyncPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectAnalytics(SSOLoginActivity instance, PerformanceTracker analytics) {
    instance.analytics = analytics;
  }
}
