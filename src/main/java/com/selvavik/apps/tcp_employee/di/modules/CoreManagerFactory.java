/*
 * Wraps ApplicationModule.createCoreManager as a Dagger Factory for AccrualsManager. get() pulls a
 * TcpRetrofitService from the stored provider and forwards it with the module to the static
 * provideCoreManager, which calls the module and rejects a null result. Both create and the
 * constructor yield the same factory.
 */
package com.selvavik.apps.tcp_employee.di.modules;

import com.selvavik.apps.tcp_employee_core.content.TcpRetrofitService;
import com.selvavik.apps.tcp_employee_core.manager.AccrualsManager;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies AccrualsManager over a TcpRetrofitService. Nothing is stored between calls, so each get()
 * reaches both the provider and the module.
 */
public final class CoreManagerFactory implements Factory<AccrualsManager> {
  public final ApplicationModule component;

  public final Provider<TcpRetrofitService> retrofitServiceProvider;

  public CoreManagerFactory(ApplicationModule component,
      Provider<TcpRetrofitService> retrofitServiceProvider) {
    this.component = component;
    this.retrofitServiceProvider = retrofitServiceProvider;
  }

  @Override
  public AccrualsManager get() {
    // The service provider is queried first, so an exception there propagates before
    // createCoreManager is called.
    return provideCoreManager(component, retrofitServiceProvider.get());
  }

  public static CoreManagerFactory create(
      ApplicationModule component, Provider<TcpRetrofitService> retrofitServiceProvider) {
    return new CoreManagerFactory(component, retrofitServiceProvider);
  }

  public static AccrualsManager provideCoreManager(
      ApplicationModule instance, TcpRetrofitService retrofitService) {
    // If the module returns null, a NullPointerException is thrown instead of returning a null
    // AccrualsManager.
    return Preconditions.checkNotNullFromProvides(instance.createCoreManager(retrofitService));
  }
}
