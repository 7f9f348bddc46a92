/*
 * Supplies AccrualsViewModel objects to Dagger from two Providers, an AccrualsManager and an
 * AnalyticsReporter; get resolves both and passes them to newInstance, which calls the
 * constructor.
 */
package com.selvavik.apps.tcp_employee.viewmodels;

import com.selvavik.apps.tcp_employee.analytics.AnalyticsReporter;
import com.selvavik.apps.tcp_employee_core.manager.AccrualsManager;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ConfigViewModelFactory implements Factory<AccrualsViewModel> {
  public final Provider<AccrualsManager> configManagerProvider;

  public final Provider<AnalyticsReporter> analyticsTrackerProvider;

  public ConfigViewModelFactory(Provider<AccrualsManager> configManagerProvider,
      Provider<AnalyticsReporter> analyticsTrackerProvider) {
    this.configManagerProvider = configManagerProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
  }

  /**
   * Java evaluates arguments left to right, so the manager is resolved before the reporter; a new
   * view model results on each call.
   */
  @Override
  public AccrualsViewModel get() {
    return newInstance(configManagerProvider.get(), analyticsTrackerProvider.get());
  }

  public static ConfigViewModelFactory create(Provider<AccrualsManager> configManagerProvider,
      Provider<AnalyticsReporter> analyticsTrackerProvider) {
    return new ConfigViewModelFactory(configManagerProvider, analyticsTrackerProvider);
  }

  /**
   * Usable without Dagger when both dependencies are already in hand.
   */
  public static AccrualsViewModel newInstance(AccrualsManager configManager,
      AnalyticsReporter analyticsTracker) {
    return new AccrualsViewModel(configManager, analyticsTracker);
  }
}
