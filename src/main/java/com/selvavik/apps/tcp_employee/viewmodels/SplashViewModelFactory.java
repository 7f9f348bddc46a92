/*
 * Produces TcpEmployeeAttestationViewModel objects for Dagger by resolving a
 * ClockOperationsTracker from the held Provider in get and passing it to newInstance.
 */
package com.selvavik.apps.tcp_employee.viewmodels;

import com.selvavik.apps.tcp_employee.routing.ClockOperationsTracker;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class SplashViewModelFactory implements Factory<TcpEmployeeAttestationViewModel> {
  public final Provider<ClockOperationsTracker> routerProvider;

  public SplashViewModelFactory(Provider<ClockOperationsTracker> routerProvider) {
    this.routerProvider = routerProvider;
  }

  @Override
  public TcpEmployeeAttestationViewModel get() {
    return newInstance(routerProvider.get());
  }

  public static SplashViewModelFactory create(Provider<ClockOperationsTracker> routerProvider) {
    return new SplashViewModelFactory(routerProvider);
  }

  /**
   * Direct construction path used by get and by callers that already have a tracker, with no
   * Provider lookup.
   */
  public static TcpEmployeeAttestationViewModel newInstance(ClockOperationsTracker router) {
    return new TcpEmployeeAttestationViewModel(router);
  }
}
