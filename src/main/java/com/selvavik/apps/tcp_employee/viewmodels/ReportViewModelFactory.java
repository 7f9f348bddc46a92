/*
 * Creates PhotoAttestationViewModel objects for Dagger, with get resolving a
 * ClockOperationsTracker from the Provider and newInstance constructing the view model.
 */
package com.selvavik.apps.tcp_employee.viewmodels;

import com.selvavik.apps.tcp_employee.routing.ClockOperationsTracker;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ReportViewModelFactory implements Factory<PhotoAttestationViewModel> {
  public final Provider<ClockOperationsTracker> routerProvider;

  public ReportViewModelFactory(Provider<ClockOperationsTracker> routerProvider) {
    this.routerProvider = routerProvider;
  }

  @Override
  public PhotoAttestationViewModel get() {
    return newInstance(routerProvider.get());
  }

  /**
   * Wraps the Provider without calling it, so no tracker is requested until get runs, and again on
   * every later get.
   */
  public static ReportViewModelFactory create(Provider<ClockOperationsTracker> routerProvider) {
    return new ReportViewModelFactory(routerProvider);
  }

  public static PhotoAttestationViewModel newInstance(ClockOperationsTracker router) {
    return new PhotoAttestationViewModel(router);
  }
}
