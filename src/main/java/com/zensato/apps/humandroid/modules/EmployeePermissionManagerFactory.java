/*
 * Builds an EmployeePermissionManager on demand from ManagerModule using a RetrofitService and a
 * DatabaseManager. get() resolves both providers and passes them to proxyProvide, which calls the
 * module and rejects a null result. The factory stores only the module and providers, so every
 * get() goes back to the module.
 */
package com.zensato.apps.humandroid.modules;

import com.zensato.app.core.content.RetrofitService;
import com.zensato.app.core.database.DatabaseManager;
import com.zensato.app.core.manager.EmployeePermissionManager;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class EmployeePermissionManagerFactory implements Factory<EmployeePermissionManager> {
  public final ManagerModule module;

  public final Provider<RetrofitService> retrofitServiceProvider;

  public final Provider<DatabaseManager> databaseProvider;

  public EmployeePermissionManagerFactory(
      ManagerModule module,
      Provider<RetrofitService> retrofitServiceProvider,
      Provider<DatabaseManager> databaseProvider) {
    this.module = module;
    this.retrofitServiceProvider = retrofitServiceProvider;
    this.databaseProvider = databaseProvider;
  }

  public static EmployeePermissionManagerFactory create(
      ManagerModule module,
      Provider<RetrofitService> retrofitServiceProvider,
      Provider<DatabaseManager> databaseProvider) {
    return new EmployeePermissionManagerFactory(module, retrofitServiceProvider, databaseProvider);
  }

  /**
   * Arguments go to provideEmployeePermissionManager in the same order, Retrofit service first; a
   * null return throws NullPointerException.
   */
  public static EmployeePermissionManager proxyProvide(
      ManagerModule instance, RetrofitService retrofitService, DatabaseManager databaseManager) {
    return Preconditions.checkNotNullFromProvides(
        instance.provideEmployeePermissionManager(retrofitService, databaseManager));
  }

  @Override
  public EmployeePermissionManager get() {
    // The Retrofit provider is resolved before the database provider.
    return proxyProvide(module, retrofitServiceProvider.get(), databaseProvider.get());
  }
}
