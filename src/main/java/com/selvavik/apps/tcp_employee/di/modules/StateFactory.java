/*
 * Wraps ApplicationModule.createStateHandler as a Dagger Factory for StateHolder. get() resolves a
 * TcpRetrofitService and a TcpClockManager from two stored providers, then passes both with the
 * module to the static provideState. That method calls the module and rejects a null result. The
 * static create forwards its arguments to the constructor unchanged.
 */
package com.selvavik.apps.tcp_employee.di.modules;

import com.selvavik.apps.tcp_employee_core.content.TcpRetrofitService;
import com.selvavik.apps.tcp_employee_core.manager.TcpClockManager;
import com.selvavik.apps.tcp_employee_core.state.StateHolder;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Builds StateHolder from the module, a TcpRetrofitService and a TcpClockManager. Both dependencies
 * are pulled from their providers on every get(), not held here.
 */
public final class StateFactory implements Factory<StateHolder> {
  public final ApplicationModule component;

  public final Provider<TcpRetrofitService> retrofitServiceProvider;

  public final Provider<TcpClockManager> managerProvider;

  public StateFactory(ApplicationModule component,
      Provider<TcpRetrofitService> retrofitServiceProvider, Provider<TcpClockManager> managerProvider) {
    this.component = component;
    this.retrofitServiceProvider = retrofitServiceProvider;
    this.managerProvider = managerProvider;
  }

  @Override
  public StateHolder get() {
    // Arguments are evaluated left to right, so the service provider runs before the clock-manager
    // provider. If the service provider throws, the clock-manager provider is never called.
    return provideState(component, retrofitServiceProvider.get(), managerProvider.get());
  }

  public static StateFactory create(ApplicationModule component,
      Provider<TcpRetrofitService> retrofitServiceProvider, Provider<TcpClockManager> managerProvider) {
    return new StateFactory(component, retrofitServiceProvider, managerProvider);
  }

  public static StateHolder provideState(
      ApplicationModule instance,
      TcpRetrofitService retrofitService,
      TcpClockManager clockManager) {
    // If createStateHandler returns null, a NullPointerException is thrown instead of a null
    // StateHolder being returned.
    return Preconditions.checkNotNullFromProvides(
        instance.createStateHandler(retrofitService, clockManager));
  }
}
