/*
 * Wraps ApplicationModule.createLedgerManager as a Dagger Factory for TcpLedgerManager. get()
 * draws a TcpRetrofitService from the stored provider and hands it with the module to the static
 * provideContentManager, which builds the manager and rejects a null result. The static create
 * only calls the constructor.
 */
package com.selvavik.apps.tcp_employee.di.modules;

import com.selvavik.apps.tcp_employee_core.content.TcpRetrofitService;
import com.selvavik.apps.tcp_employee_core.manager.TcpLedgerManager;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies TcpLedgerManager built on a TcpRetrofitService. The service provider is consulted on
 * every get(), since this class stores only the provider.
 */
public final class ContentManagerFactory implements Factory<TcpLedgerManager> {
  public final ApplicationModule component;

  public final Provider<TcpRetrofitService> retrofitServiceProvider;

  public ContentManagerFactory(ApplicationModule component,
      Provider<TcpRetrofitService> retrofitServiceProvider) {
    this.component = component;
    this.retrofitServiceProvider = retrofitServiceProvider;
  }

  @Override
  public TcpLedgerManager get() {
    // The service is obtained before the module is invoked, so a failing service provider stops
    // the call before createLedgerManager runs.
    return provideContentManager(component, retrofitServiceProvider.get());
  }

  public static ContentManagerFactory create(
      ApplicationModule component, Provider<TcpRetrofitService> retrofitServiceProvider) {
    return new ContentManagerFactory(component, retrofitServiceProvider);
  }

  public static TcpLedgerManager provideContentManager(ApplicationModule instance, TcpRetrofitService retrofitService) {
    // A null from createLedgerManager becomes a NullPointerException rather than a null
    // TcpLedgerManager.
    return Preconditions.checkNotNullFromProvides(instance.createLedgerManager(retrofitService));
  }
}
