/*
 * Dagger factory for TimeClockManager2 from ManagerModule, with a RetrofitService provider and a
 * DatabaseManager provider. Construction only stores them. get() pulls both values and hands them
 * to the static helper, which calls the module and rejects a null result.
 */
package com.zensato.apps.humandroid.modules;

import com.zensato.app.core.content.RetrofitService;
import com.zensato.app.core.database.DatabaseManager;
import com.zensato.app.core.manager.TimeClockManager2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies TimeClockManager2 from ManagerModule; each get() asks the module for a new one.
 */
public final class ManagerModule_ProvideTimeClockManager2Factory implements Factory<TimeClockManager2> {
  private final ManagerModule module;

  private final Provider<RetrofitService> serviceProvider;

  private final Provider<DatabaseManager> databaseProvider;

  public ManagerModule_ProvideTimeClockManager2Factory(ManagerModule module,
      Provider<RetrofitService> serviceProvider, Provider<DatabaseManager> databaseProvider) {
    this.module = module;
    this.serviceProvider = serviceProvider;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public TimeClockManager2 get() {
    // The arguments go service first, then database, matching the module method. The
    // LocationManager2 factory takes the two in the opposite order, so argument lists can't be
    // copied between them unchanged.
    return provideTimeClockManager2(module, serviceProvider.get(), databaseProvider.get());
  }

  public static ManagerModule_ProvideTimeClockManager2Factory create(ManagerModule module,
      Provider<RetrofitService> serviceProvider, Provider<DatabaseManager> databaseProvider) {
    return new ManagerModule_ProvideTimeClockManager2Factory(module, serviceProvider, databaseProvider);
  }

  public static TimeClockManager2 provideTimeClockManager2(ManagerModule instance,
      RetrofitService service, DatabaseManager db) {
    // checkNotNullFromProvides turns a null from the module into a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideTimeClockManager2(service, db));
  }
}
