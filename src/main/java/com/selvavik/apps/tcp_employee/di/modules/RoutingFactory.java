/*
 * Wraps ApplicationModule.createRoutingController as a Dagger Factory for ClockOperationsTracker.
 * get() resolves a StateHolder, a LocationProvider and an AnalyticsReporter from three stored
 * providers, then passes all of them with the module to the static provideRouting. That method
 * calls the module and rejects a null result. The static create only forwards its four arguments
 * to the constructor, in the same order.
 */
package com.selvavik.apps.tcp_employee.di.modules;

import com.selvavik.apps.tcp_employee.analytics.AnalyticsReporter;
import com.selvavik.apps.tcp_employee.providers.LocationProvider;
import com.selvavik.apps.tcp_employee.routing.ClockOperationsTracker;
import com.selvavik.apps.tcp_employee_core.state.StateHolder;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies ClockOperationsTracker through createRoutingController, combining a StateHolder, a
 * LocationProvider and an AnalyticsReporter. All three come from providers.
 */
public final class RoutingFactory implements Factory<ClockOperationsTracker> {
  public final ApplicationModule component;

  public final Provider<StateHolder> stateProvider;

  public final Provider<LocationProvider> providersProvider;

  public final Provider<AnalyticsReporter> analyticsProvider;

  public RoutingFactory(ApplicationModule component, Provider<StateHolder> stateProvider,
      Provider<LocationProvider> providersProvider, Provider<AnalyticsReporter> analyticsProvider) {
    this.component = component;
    this.stateProvider = stateProvider;
    this.providersProvider = providersProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public ClockOperationsTracker get() {
    // Java evaluates these arguments left to right, so the StateHolder is resolved first, then the
    // LocationProvider, then the AnalyticsReporter. If an earlier provider throws, the later
    // providers are never called.
    return provideRouting(
        component,
        stateProvider.get(),
        providersProvider.get(),
        analyticsProvider.get());
  }

  public static RoutingFactory create(ApplicationModule component,
      Provider<StateHolder> stateProvider,
      Provider<LocationProvider> providersProvider, Provider<AnalyticsReporter> analyticsProvider) {
    return new RoutingFactory(component, stateProvider, providersProvider, analyticsProvider);
  }

  public static ClockOperationsTracker provideRouting(
      ApplicationModule instance,
      StateHolder state,
      LocationProvider locationProvider,
      AnalyticsReporter analyticsReporter) {
    // If createRoutingController returns null, a NullPointerException is thrown instead of a null
    // tracker being returned.
    return Preconditions.checkNotNullFromProvides(
        instance.createRoutingController(state, locationProvider, analyticsReporter));
  }
}
