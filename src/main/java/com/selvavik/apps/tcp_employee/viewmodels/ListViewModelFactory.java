/*
 * Creates TcpQrScannerViewModel objects for Dagger: get pulls a ClockOperationsTracker from the
 * Provider and newInstance constructs the view model with it.
 */
package com.selvavik.apps.tcp_employee.viewmodels;

import com.selvavik.apps.tcp_employee.routing.ClockOperationsTracker;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ListViewModelFactory implements Factory<TcpQrScannerViewModel> {
  public final Provider<ClockOperationsTracker> routerProvider;

  public ListViewModelFactory(Provider<ClockOperationsTracker> routerProvider) {
    this.routerProvider = routerProvider;
  }

  /**
   * Each call builds a new view model; the Provider decides whether the tracker is new or shared.
   */
  @Override
  public TcpQrScannerViewModel get() {
    return newInstance(routerProvider.get());
  }

  public static ListViewModelFactory create(Provider<ClockOperationsTracker> routerProvider) {
    return new ListViewModelFactory(routerProvider);
  }

  public static TcpQrScannerViewModel newInstance(ClockOperationsTracker router) {
    return new TcpQrScannerViewModel(router);
  }
}
