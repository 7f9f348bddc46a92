/*
 * Supplies MissedClockViewModel objects to Dagger: get takes a ClockOperationsTracker from the
 * stored Provider and hands it to newInstance, which calls the constructor.
 */
package com.selvavik.apps.tcp_employee.viewmodels;

import com.selvavik.apps.tcp_employee.routing.ClockOperationsTracker;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class SettingsViewModelFactory implements Factory<MissedClockViewModel> {
  public final Provider<ClockOperationsTracker> routerProvider;

  public SettingsViewModelFactory(Provider<ClockOperationsTracker> routerProvider) {
    this.routerProvider = routerProvider;
  }

  /**
   * Each call returns a new view model; sharing of the tracker is up to the Provider's binding.
   */
  @Override
  public MissedClockViewModel get() {
    return newInstance(routerProvider.get());
  }

  public static SettingsViewModelFactory create(Provider<ClockOperationsTracker> routerProvider) {
    return new SettingsViewModelFactory(routerProvider);
  }

  public static MissedClockViewModel newInstance(ClockOperationsTracker router) {
    return new MissedClockViewModel(router);
  }
}
