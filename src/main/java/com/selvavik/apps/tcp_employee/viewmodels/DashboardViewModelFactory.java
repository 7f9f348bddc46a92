/*
 * Produces TcpPagedSelectionViewModel objects for Dagger from three Providers, a StateHolder, a
 * ClockOperationsTracker and a LocationProvider. get resolves all three and forwards them to
 * newInstance, which calls the view model constructor with them in that same order.
 */
package com.selvavik.apps.tcp_employee.viewmodels;

import com.selvavik.apps.tcp_employee.providers.LocationProvider;
import com.selvavik.apps.tcp_employee.routing.ClockOperationsTracker;
import com.selvavik.apps.tcp_employee_core.state.StateHolder;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class DashboardViewModelFactory implements Factory<TcpPagedSelectionViewModel> {
  public final Provider<StateHolder> appStateProvider;

  public final Provider<ClockOperationsTracker> routerProvider;

  public final Provider<LocationProvider> dataSourceProvider;

  public DashboardViewModelFactory(Provider<StateHolder> appStateProvider,
      Provider<ClockOperationsTracker> routerProvider,
      Provider<LocationProvider> dataSourceProvider) {
    this.appStateProvider = appStateProvider;
    this.routerProvider = routerProvider;
    this.dataSourceProvider = dataSourceProvider;
  }

  /**
   * Arguments are evaluated left to right, so the providers are queried state, tracker, then
   * location; every call yields a new view model.
   */
  @Override
  public TcpPagedSelectionViewModel get() {
    return newInstance(appStateProvider.get(), routerProvider.get(), dataSourceProvider.get());
  }

  public static DashboardViewModelFactory create(Provider<StateHolder> appStateProvider,
      Provider<ClockOperationsTracker> routerProvider,
      Provider<LocationProvider> dataSourceProvider) {
    return new DashboardViewModelFactory(appStateProvider, routerProvider, dataSourceProvider);
  }

  /**
   * Lets a caller build the view model directly from instances it already holds.
   */
  public static TcpPagedSelectionViewModel newInstance(StateHolder appState,
      ClockOperationsTracker router, LocationProvider dataSource) {
    return new TcpPagedSelectionViewModel(appState, router, dataSource);
  }
}
