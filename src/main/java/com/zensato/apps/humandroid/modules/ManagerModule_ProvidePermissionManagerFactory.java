/*
 * Creates PermissionManager instances through ManagerModule.providePermissionManager from a
 * RetrofitService and a DatabaseManager. get() forwards to the static provideInstance, which
 * resolves both providers and passes the values to proxyProvidePermissionManager. That method
 * calls the module and turns a null return into a NullPointerException. Nothing is memoized, so
 * each get() calls the providers and the module once more.
 */
package com.zensato.apps.humandroid.modules;

import com.zensato.app.core.content.RetrofitService;
import com.zensato.app.core.database.DatabaseManager;
import com.zensato.app.core.manager.PermissionManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ManagerModule_ProvidePermissionManagerFactory implements Factory<PermissionManager> {
  /**
   * Not null-checked here. A null module fails at the module call, which happens only after both
   * providers have already been resolved.
   */
  private final ManagerModule module;

  private final Provider<RetrofitService> retrofitServiceProvider;

  private final Provider<DatabaseManager> databaseManagerProvider;

  public ManagerModule_ProvidePermissionManagerFactory(ManagerModule module,
      Provider<RetrofitService> retrofitServiceProvider,
      Provider<DatabaseManager> databaseManagerProvider) {
    this.module = module;
    this.retrofitServiceProvider = retrofitServiceProvider;
    this.databaseManagerProvider = databaseManagerProvider;
  }

  @Override
  public PermissionManager get() {
    return provideInstance(module, retrofitServiceProvider, databaseManagerProvider);
  }

  public static PermissionManager provideInstance(ManagerModule module,
      Provider<RetrofitService> retrofitServiceProvider,
      Provider<DatabaseManager> databaseManagerProvider) {
    // Resolves the service, then the database, matching the module parameters. If either provider
    // throws, the module is never called.
    return proxyProvidePermissionManager(module, retrofitServiceProvider.get(), databaseManagerProvider.get());
  }

  public static ManagerModule_ProvidePermissionManagerFactory create(ManagerModule module,
      Provider<RetrofitService> retrofitServiceProvider,
      Provider<DatabaseManager> databaseManagerProvider) {
    return new ManagerModule_ProvidePermissionManagerFactory(module, retrofitServiceProvider, databaseManagerProvider);
  }

  /**
   * Parameters line up one to one with providePermissionManager, so the values from
   * provideInstance pass straight through; a null return throws with the message below.
   */
  public static PermissionManager proxyProvidePermissionManager(ManagerModule instance,
      RetrofitService retrofitService, DatabaseManager databaseManager) {
    return Preconditions.checkNotNull(instance.providePermissionManager(retrofitService, databaseManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
