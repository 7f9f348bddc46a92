/*
 * Builds TcpSelectionViewModel objects for Dagger by resolving a ClockOperationsTracker from the
 * held Provider in get and handing it to newInstance.
 */
package com.selvavik.apps.tcp_employee.viewmodels;

import com.selvavik.apps.tcp_employee.routing.ClockOperationsTracker;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class LeaveViewModelFactory implements Factory<TcpSelectionViewModel> {
  public final Provider<ClockOperationsTracker> routerProvider;

  public LeaveViewModelFactory(Provider<ClockOperationsTracker> routerProvider) {
    this.routerProvider = routerProvider;
  }

  @Override
  public TcpSelectionViewModel get() {
    return newInstance(routerProvider.get());
  }

  public static LeaveViewModelFactory create(Provider<ClockOperationsTracker> routerProvider) {
    return new LeaveViewModelFactory(routerProvider);
  }

  /**
   * Constructs the view model directly from a tracker, bypassing the Provider; get delegates here
   * too, so both paths build it the same way.
   */
  public static TcpSelectionViewModel newInstance(ClockOperationsTracker router) {
    return new TcpSelectionViewModel(router);
  }
}
