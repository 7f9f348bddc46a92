/*
 * Wraps ApplicationModule.createSyncManager as a Dagger Factory for TcpLastPunchManager. get()
 * draws a TcpRetrofitService from the stored provider and hands it with the module to the static
 * provideSyncManager, which builds the manager and rejects a null result. The static create only
 * calls the constructor.
 */
package com.selvavik.apps.tcp_employee.di.modules;

import com.selvavik.apps.tcp_employee_core.content.TcpRetrofitService;
import com.selvavik.apps.tcp_employee_core.manager.TcpLastPunchManager;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies TcpLastPunchManager over a TcpRetrofitService. No instance is kept, so each get() re-queries
 * the provider and calls the module again.
 */
public final class SyncManagerFactory implements Factory<TcpLastPunchManager> {
  public final ApplicationModule component;

  public final Provider<TcpRetrofitService> retrofitServiceProvider;

  public SyncManagerFactory(ApplicationModule component,
      Provider<TcpRetrofitService> retrofitServiceProvider) {
    this.component = component;
    this.retrofitServiceProvider = retrofitServiceProvider;
  }

  @Override
  public TcpLastPunchManager get() {
    // The service is fetched first, so an exception from its provider surfaces before
    // createSyncManager runs.
    return provideSyncManager(component, retrofitServiceProvider.get());
  }

  public static SyncManagerFactory create(
      ApplicationModule component, Provider<TcpRetrofitService> retrofitServiceProvider) {
    return new SyncManagerFactory(component, retrofitServiceProvider);
  }

  public static TcpLastPunchManager provideSyncManager(ApplicationModule instance, TcpRetrofitService retrofitService) {
    // A null from createSyncManager becomes a NullPointerException instead of a null
    // TcpLastPunchManager.
    return Preconditions.checkNotNullFromProvides(instance.createSyncManager(retrofitService));
  }
}
