/*
 * Produces BreakOnClockOutViewModel objects for Dagger, resolving a ClockOperationsTracker from
 * the stored Provider in get and passing it to newInstance for construction.
 */
package com.selvavik.apps.tcp_employee.viewmodels;

import com.selvavik.apps.tcp_employee.routing.ClockOperationsTracker;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class LoginViewModelFactory implements Factory<BreakOnClockOutViewModel> {
  /**
   * Held unresolved so the tracker is looked up at each get rather than once when the factory is
   * made.
   */
  public final Provider<ClockOperationsTracker> routerProvider;

  public LoginViewModelFactory(Provider<ClockOperationsTracker> routerProvider) {
    this.routerProvider = routerProvider;
  }

  @Override
  public BreakOnClockOutViewModel get() {
    return newInstance(routerProvider.get());
  }

  public static LoginViewModelFactory create(Provider<ClockOperationsTracker> routerProvider) {
    return new LoginViewModelFactory(routerProvider);
  }

  public static BreakOnClockOutViewModel newInstance(ClockOperationsTracker router) {
    return new BreakOnClockOutViewModel(router);
  }
}
