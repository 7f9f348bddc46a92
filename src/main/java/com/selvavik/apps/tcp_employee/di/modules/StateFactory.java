package com.selvavik.apps.tcp_employee.di.modules;

import com.selvavik.apps.tcp_employee_core.content.TcpRetrofitService;
import com.selvavik.apps.tcp_employee_core.manager.ClockManager;
import com.selvavik.apps.tcp_employee_core.state.StateHandler;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Builds StateHandler from the module, a TcpRetrofitService and a ClockManager. Both dependencies
 * are pulled from their providers on every get(), not held here.
 */
public final class StateFactory implements Factory<StateHandler> {
  public final ApplicationModule component;

  public final Provider<TcpRetrofitService> retrofitServiceProvider;

  public final Provider<ClockManager> managerProvider;

  public StateFactory(ApplicationModule component,
      Provider<TcpRetrofitService> retrofitServiceProvider, Provider<ClockManager> managerProvider) {
    this.component = component;
    this.retrofitServiceProvider = retrofitServiceProvider;
    this.managerProvider = managerProvider;
  }

  @Override
  public StateHandler get() {
    // Providers are resolved in argument order, the retrofit service before the clock manager, so
    // a failing first provider stops the second.
    return provideState(component, retrofitServiceProvider.get(), managerProvider.get());
  }

  public static StateFactory create(ApplicationModule component,
      Provider<TcpRetrofitService> retrofitServiceProvider, Provider<ClockManager> managerProvider) {
    return new StateFactory(component, retrofitServiceProvider, managerProvider);
  }

  /**
   * Static so callers already holding both dependencies can skip the providers. A null result
   * throws NullPointerException.
   */
  public static StateHandler provideState(
      ApplicationModule instance,
      TcpRetrofitService retrofitService,
      ClockManager clockManager) {
    return Preconditions.checkNotNullFromProvides(
        instance.createStateHandler(retrofitService, clockManager));
  }
}
