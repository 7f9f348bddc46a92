/*
 * Supplies TcpSingleSelectionViewModel objects to Dagger; get fetches a ClockOperationsTracker
 * from the Provider and newInstance builds the view model from it.
 */
package com.selvavik.apps.tcp_employee.viewmodels;

import com.selvavik.apps.tcp_employee.routing.ClockOperationsTracker;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class PayslipViewModelFactory implements Factory<TcpSingleSelectionViewModel> {
  public final Provider<ClockOperationsTracker> routerProvider;

  public PayslipViewModelFactory(Provider<ClockOperationsTracker> routerProvider) {
    this.routerProvider = routerProvider;
  }

  @Override
  public TcpSingleSelectionViewModel get() {
    return newInstance(routerProvider.get());
  }

  public static PayslipViewModelFactory create(Provider<ClockOperationsTracker> routerProvider) {
    return new PayslipViewModelFactory(routerProvider);
  }

  /**
   * Used by get and by callers that already hold a tracker, so construction happens in one place.
   */
  public static TcpSingleSelectionViewModel newInstance(ClockOperationsTracker router) {
    return new TcpSingleSelectionViewModel(router);
  }
}
