/*
 * Creates TcpInputFieldsViewModel objects for Dagger, with get fetching a ClockOperationsTracker
 * from the Provider and newInstance calling the constructor.
 */
package com.selvavik.apps.tcp_employee.viewmodels;

import com.selvavik.apps.tcp_employee.routing.ClockOperationsTracker;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class TimesheetViewModelFactory implements Factory<TcpInputFieldsViewModel> {
  public final Provider<ClockOperationsTracker> routerProvider;

  public TimesheetViewModelFactory(Provider<ClockOperationsTracker> routerProvider) {
    this.routerProvider = routerProvider;
  }

  @Override
  public TcpInputFieldsViewModel get() {
    return newInstance(routerProvider.get());
  }

  /**
   * Stores the Provider unresolved; the tracker is requested afresh on every get, not once here,
   * and each get builds a new view model.
   */
  public static TimesheetViewModelFactory create(Provider<ClockOperationsTracker> routerProvider) {
    return new TimesheetViewModelFactory(routerProvider);
  }

  public static TcpInputFieldsViewModel newInstance(ClockOperationsTracker router) {
    return new TcpInputFieldsViewModel(router);
  }
}
