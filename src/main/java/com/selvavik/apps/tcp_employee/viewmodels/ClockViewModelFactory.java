/*
 * Creates TakePhotoViewModel objects for Dagger, with get fetching a ClockOperationsTracker from
 * the Provider and newInstance doing the construction.
 */
package com.selvavik.apps.tcp_employee.viewmodels;

import com.selvavik.apps.tcp_employee.routing.ClockOperationsTracker;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ClockViewModelFactory implements Factory<TakePhotoViewModel> {
  public final Provider<ClockOperationsTracker> routerProvider;

  public ClockViewModelFactory(Provider<ClockOperationsTracker> routerProvider) {
    this.routerProvider = routerProvider;
  }

  @Override
  public TakePhotoViewModel get() {
    return newInstance(routerProvider.get());
  }

  public static ClockViewModelFactory create(Provider<ClockOperationsTracker> routerProvider) {
    return new ClockViewModelFactory(routerProvider);
  }

  /**
   * Lets callers build the view model from a tracker they already hold, skipping the Provider
   * lookup that get performs.
   */
  public static TakePhotoViewModel newInstance(ClockOperationsTracker router) {
    return new TakePhotoViewModel(router);
  }
}
