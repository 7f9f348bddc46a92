/*
 * Builds TimeClockAnalyticsViewModel objects for Dagger from a PermissionsManager provider and an
 * AnalyticsTracker provider. The providers are kept unresolved until get(), which fetches the
 * permissions manager first and the tracker second. newInstance then creates a new view model on
 * each call.
 */
package com.zensato.apps.humandroid.viewmodels.timeclock;

import com.zensato.app.core.permissions.PermissionsManager;
import com.zensato.apps.humandroid.analytics.AnalyticsTracker;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TimeClockAnalyticsViewModelFactory implements Factory<TimeClockAnalyticsViewModel> {
  public final Provider<PermissionsManager> permissionsProvider;

  public final Provider<AnalyticsTracker> analyticsProvider;

  public TimeClockAnalyticsViewModelFactory(Provider<PermissionsManager> permissionsProvider,
      Provider<AnalyticsTracker> analyticsProvider) {
    this.permissionsProvider = permissionsProvider;
    this.analyticsProvider = analyticsProvider;
  }

  public static TimeClockAnalyticsViewModelFactory create(Provider<PermissionsManager> permissionsProvider,
      Provider<AnalyticsTracker> analyticsProvider) {
    // Mirrors the constructor's argument order: permissions provider first, analytics provider
    // second.
    return new TimeClockAnalyticsViewModelFactory(permissionsProvider, analyticsProvider);
  }

  /**
   * Usable without Dagger when both dependencies are already at hand. It returns a new instance
   * each time.
   */
  public static TimeClockAnalyticsViewModel newInstance(PermissionsManager permissionsManager,
      AnalyticsTracker analyticsTracker) {
    return new TimeClockAnalyticsViewModel(permissionsManager, analyticsTracker);
  }

  @Override
  public TimeClockAnalyticsViewModel get() {
    // Provider exceptions propagate unchanged, so no view model is created if either lookup fails.
    return newInstance(permissionsProvider.get(), analyticsProvider.get());
  }
}
