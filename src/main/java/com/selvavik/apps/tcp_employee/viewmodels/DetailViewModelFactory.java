/*
 * Creates AnswerViewModel objects for Dagger: get takes a ClockOperationsTracker from the stored
 * Provider and newInstance passes it to the constructor.
 */
package com.selvavik.apps.tcp_employee.viewmodels;

import com.selvavik.apps.tcp_employee.routing.ClockOperationsTracker;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class DetailViewModelFactory implements Factory<AnswerViewModel> {
  public final Provider<ClockOperationsTracker> routerProvider;

  public DetailViewModelFactory(Provider<ClockOperationsTracker> routerProvider) {
    this.routerProvider = routerProvider;
  }

  /**
   * Nothing is cached here, so each call returns a distinct view model even if the tracker is
   * shared.
   */
  @Override
  public AnswerViewModel get() {
    return newInstance(routerProvider.get());
  }

  public static DetailViewModelFactory create(Provider<ClockOperationsTracker> routerProvider) {
    return new DetailViewModelFactory(routerProvider);
  }

  public static AnswerViewModel newInstance(ClockOperationsTracker router) {
    return new AnswerViewModel(router);
  }
}
