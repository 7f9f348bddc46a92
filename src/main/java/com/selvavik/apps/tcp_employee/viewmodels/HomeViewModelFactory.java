/*
 * Supplies CustomFieldDateTimeViewModel objects to Dagger, with get resolving a
 * ClockOperationsTracker from the Provider and newInstance calling the constructor with it.
 */
package com.selvavik.apps.tcp_employee.viewmodels;

import com.selvavik.apps.tcp_employee.routing.ClockOperationsTracker;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class HomeViewModelFactory implements Factory<CustomFieldDateTimeViewModel> {
  public final Provider<ClockOperationsTracker> routerProvider;

  public HomeViewModelFactory(Provider<ClockOperationsTracker> routerProvider) {
    this.routerProvider = routerProvider;
  }

  @Override
  public CustomFieldDateTimeViewModel get() {
    return newInstance(routerProvider.get());
  }

  /**
   * Wraps a Provider without resolving it; the tracker is fetched later, on each get.
   */
  public static HomeViewModelFactory create(Provider<ClockOperationsTracker> routerProvider) {
    return new HomeViewModelFactory(routerProvider);
  }

  public static CustomFieldDateTimeViewModel newInstance(ClockOperationsTracker router) {
    return new CustomFieldDateTimeViewModel(router);
  }
}
