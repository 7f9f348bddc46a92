/*
 * Yields LeaveManager objects from ManagerModule.provideLeaveManager, using a DatabaseManager and
 * a RetrofitService. get() passes the stored module and providers to the static provideInstance,
 * which resolves them and calls proxyProvideLeaveManager; that method invokes the module and
 * converts a null result into a NullPointerException. create() and the public constructor build
 * equivalent factories, and proxyProvideLeaveManager can be called directly when both dependencies
 * are already resolved.
 */
package com.zensato.apps.humandroid.modules;

import com.zensato.app.core.content.RetrofitService;
import com.zensato.app.core.database.DatabaseManager;
import com.zensato.app.core.manager.LeaveManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds a LeaveManager through ManagerModule.provideLeaveManager with database and service.
 * Nothing is cached, so each get() calls the module.
 */
public final class ManagerModule_ProvideLeaveManagerFactory implements Factory<LeaveManager> {
  private final ManagerModule module;

  private final Provider<DatabaseManager> databaseManagerProvider;

  private final Provider<RetrofitService> retrofitServiceProvider;

  public ManagerModule_ProvideLeaveManagerFactory(ManagerModule module,
      Provider<DatabaseManager> databaseManagerProvider,
      Provider<RetrofitService> retrofitServiceProvider) {
    this.module = module;
    this.databaseManagerProvider = databaseManagerProvider;
    this.retrofitServiceProvider = retrofitServiceProvider;
  }

  @Override
  public LeaveManager get() {
    return provideInstance(module, databaseManagerProvider, retrofitServiceProvider);
  }

  public static LeaveManager provideInstance(ManagerModule module,
      Provider<DatabaseManager> databaseManagerProvider,
      Provider<RetrofitService> retrofitServiceProvider) {
    // The database is resolved before the service, following the module method's parameter order. A
    // throwing provider prevents the module call.
    return proxyProvideLeaveManager(module, databaseManagerProvider.get(), retrofitServiceProvider.get());
  }

  /**
   * Performs no null checks on its arguments, so a null provider fails only when get() first calls
   * it.
   */
  public static ManagerModule_ProvideLeaveManagerFactory create(ManagerModule module,
      Provider<DatabaseManager> databaseManagerProvider,
      Provider<RetrofitService> retrofitServiceProvider) {
    return new ManagerModule_ProvideLeaveManagerFactory(module, databaseManagerProvider, retrofitServiceProvider);
  }

  /**
   * The parameter order matches provideLeaveManager, database first, so values pass to the module
   * without reordering, and a null return throws with the message below.
   */
  public static LeaveManager proxyProvideLeaveManager(ManagerModule instance,
      DatabaseManager databaseManager, RetrofitService retrofitService) {
    return Preconditions.checkNotNull(instance.provideLeaveManager(databaseManager, retrofitService), "Cannot return null from a non-@Nullable @Provides method");
  }
}
