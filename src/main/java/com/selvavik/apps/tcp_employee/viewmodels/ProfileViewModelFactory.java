/*
 * Builds TcpEmployeeMessagesViewModel objects for Dagger: get resolves a ClockOperationsTracker
 * through the Provider and newInstance calls the constructor with it.
 */
package com.selvavik.apps.tcp_employee.viewmodels;

import com.selvavik.apps.tcp_employee.routing.ClockOperationsTracker;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ProfileViewModelFactory implements Factory<TcpEmployeeMessagesViewModel> {
  public final Provider<ClockOperationsTracker> routerProvider;

  public ProfileViewModelFactory(Provider<ClockOperationsTracker> routerProvider) {
    this.routerProvider = routerProvider;
  }

  /**
   * Creates a new view model per call and keeps no instance; the tracker it receives may still be
   * shared across calls, depending on the Provider's binding.
   */
  @Override
  public TcpEmployeeMessagesViewModel get() {
    return newInstance(routerProvider.get());
  }

  public static ProfileViewModelFactory create(Provider<ClockOperationsTracker> routerProvider) {
    return new ProfileViewModelFactory(routerProvider);
  }

  public static TcpEmployeeMessagesViewModel newInstance(ClockOperationsTracker router) {
    return new TcpEmployeeMessagesViewModel(router);
  }
}
