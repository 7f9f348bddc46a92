/*
 * Supplies ShiftManager objects. Each get call reads the service and database providers and passes
 * them through the static proxy into ManagerModule.provideShiftManager, which builds the manager
 * without a context. A null result is rejected with a NullPointerException.
 */
package com.zensato.apps.humandroid.modules;

import com.zensato.app.core.content.RetrofitService;
import com.zensato.app.core.database.DatabaseManager;
import com.zensato.app.core.manager.ShiftManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProvideShiftManagerFactory implements Factory {
  public final ManagerModule module;

  public final Provider<RetrofitService> serviceProvider;

  public final Provider<DatabaseManager> databaseProvider;

  public ProvideShiftManagerFactory(ManagerModule module, Provider<RetrofitService> serviceProvider,
      Provider<DatabaseManager> databaseProvider) {
    this.module = module;
    this.serviceProvider = serviceProvider;
    this.databaseProvider = databaseProvider;
  }

  /**
   * Both providers are read on each call, so no ShiftManager is reused by this factory.
   */
  @Override
  public ShiftManager get() {
    return proxyProvideShiftManager(module, serviceProvider.get(), databaseProvider.get());
  }

  public static ProvideShiftManagerFactory create(ManagerModule module,
      Provider<RetrofitService> serviceProvider, Provider<DatabaseManager> databaseProvider) {
    return new ProvideShiftManagerFactory(module, serviceProvider, databaseProvider);
  }

  public static ShiftManager proxyProvideShiftManager(ManagerModule instance,
      RetrofitService service, DatabaseManager db) {
    return Preconditions.checkNotNullFromProvides(instance.provideShiftManager(service, db));
  }
}
