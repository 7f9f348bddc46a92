/*
 * Wraps ApplicationModule.createTcpManager as a Dagger Factory for TcpAccountManager. get() first
 * takes a TcpRetrofitService from the stored provider, then passes it with the module to the
 * static provideApiManager, which builds the manager and rejects a null result. The static create
 * and the public constructor do the same thing.
 */
package com.selvavik.apps.tcp_employee.di.modules;

import com.selvavik.apps.tcp_employee_core.content.TcpRetrofitService;
import com.selvavik.apps.tcp_employee_core.manager.TcpAccountManager;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies TcpAccountManager built over a TcpRetrofitService. The service provider is queried on every
 * get(), so whether instances are shared depends on that provider.
 */
public final class ApiManagerFactory implements Factory<TcpAccountManager> {
  public final ApplicationModule component;

  public final Provider<TcpRetrofitService> retrofitServiceProvider;

  public ApiManagerFactory(ApplicationModule component,
      Provider<TcpRetrofitService> retrofitServiceProvider) {
    this.component = component;
    this.retrofitServiceProvider = retrofitServiceProvider;
  }

  @Override
  public TcpAccountManager get() {
    // The service is fetched before the module method runs, so any failure while building the
    // service surfaces here before createTcpManager is called.
    return provideApiManager(component, retrofitServiceProvider.get());
  }

  public static ApiManagerFactory create(
      ApplicationModule component, Provider<TcpRetrofitService> retrofitServiceProvider) {
    return new ApiManagerFactory(component, retrofitServiceProvider);
  }

  public static TcpAccountManager provideApiManager(ApplicationModule instance, TcpRetrofitService retrofitService) {
    // If createTcpManager returns null, a NullPointerException is thrown instead of a null manager
    // being returned.
    return Preconditions.checkNotNullFromProvides(instance.createTcpManager(retrofitService));
  }
}
