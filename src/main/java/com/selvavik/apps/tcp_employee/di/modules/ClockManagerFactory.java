/*
 * Wraps ApplicationModule.createClockManager as a Dagger Factory for TcpClockManager. get()
 * obtains a TcpRetrofitService from the stored provider and forwards it with the module to the
 * static provideClockManager, which calls the module and rejects null. Either create or the
 * constructor builds the factory.
 */
package com.selvavik.apps.tcp_employee.di.modules;

import com.selvavik.apps.tcp_employee_core.content.TcpRetrofitService;
import com.selvavik.apps.tcp_employee_core.manager.TcpClockManager;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies TcpClockManager built on a TcpRetrofitService. StateFactory consumes TcpClockManager, so
 * changes here affect how state is built.
 */
public final class ClockManagerFactory implements Factory<TcpClockManager> {
  public final ApplicationModule component;

  public final Provider<TcpRetrofitService> retrofitServiceProvider;

  public ClockManagerFactory(ApplicationModule component,
      Provider<TcpRetrofitService> retrofitServiceProvider) {
    this.component = component;
    this.retrofitServiceProvider = retrofitServiceProvider;
  }

  @Override
  public TcpClockManager get() {
    // The provider runs first, so an error from building the service propagates before
    // createClockManager is reached.
    return provideClockManager(component, retrofitServiceProvider.get());
  }

  public static ClockManagerFactory create(
      ApplicationModule component, Provider<TcpRetrofitService> retrofitServiceProvider) {
    return new ClockManagerFactory(component, retrofitServiceProvider);
  }

  public static TcpClockManager provideClockManager(ApplicationModule instance, TcpRetrofitService retrofitService) {
    // A null manager from the module is turned into a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.createClockManager(retrofitService));
  }
}
