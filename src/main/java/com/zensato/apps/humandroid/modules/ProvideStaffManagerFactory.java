/*
 * Factory for StaffManager. get draws the service, database and performance tracker from three
 * providers and passes them in that order to ManagerModule.provideStaffManager through the static
 * proxy, which adds no logic beyond the null check. A null manager raises a NullPointerException
 * there.
 */
package com.zensato.apps.humandroid.modules;

import com.zensato.app.core.content.RetrofitService;
import com.zensato.app.core.database.DatabaseManager;
import com.zensato.app.core.manager.StaffManager;
import com.zensato.app.core.performance.PerformanceTracker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProvideStaffManagerFactory implements Factory {
  public final ManagerModule module;

  public final Provider<RetrofitService> serviceProvider;

  public final Provider<DatabaseManager> databaseProvider;

  public final Provider<PerformanceTracker> performanceProvider;

  public ProvideStaffManagerFactory(ManagerModule module, Provider<RetrofitService> serviceProvider,
      Provider<DatabaseManager> databaseProvider, Provider<PerformanceTracker> performanceProvider) {
    this.module = module;
    this.serviceProvider = serviceProvider;
    this.databaseProvider = databaseProvider;
    this.performanceProvider = performanceProvider;
  }

  /**
   * All three providers are queried on each call, and the module constructs a new StaffManager
   * each time.
   */
  @Override
  public StaffManager get() {
    return proxyProvideStaffManager(module, serviceProvider.get(), databaseProvider.get(), performanceProvider.get());
  }

  public static ProvideStaffManagerFactory create(ManagerModule module,
      Provider<RetrofitService> serviceProvider, Provider<DatabaseManager> databaseProvider,
      Provider<PerformanceTracker> performanceProvider) {
    return new ProvideStaffManagerFactory(module, serviceProvider, databaseProvider, performanceProvider);
  }

  /**
   * Usable without a factory instance when the service, database and tracker are already at hand.
   */
  public static StaffManager proxyProvideStaffManager(ManagerModule instance,
      RetrofitService service, DatabaseManager db, PerformanceTracker performanceTracker) {
    return Preconditions.checkNotNullFromProvides(instance.provideStaffManager(service, db, performanceTracker));
  }
}
