/*
 * Factory for PositionManager. get reads the database, service and tracker providers in that
 * order, matching the parameter order of ManagerModule.providePositionManager, and passes them
 * through the static proxy. The module then reorders them for the constructor and adds the
 * context.
 */
package com.zensato.apps.humandroid.modules;

import com.zensato.app.core.content.RetrofitService;
import com.zensato.app.core.database.DatabaseManager;
import com.zensato.app.core.manager.PositionManager;
import com.zensato.app.core.performance.PerformanceTracker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProvidePositionManagerFactory implements Factory {
  public final ManagerModule module;

  public final Provider<DatabaseManager> databaseProvider;

  public final Provider<RetrofitService> serviceProvider;

  public final Provider<PerformanceTracker> performanceProvider;

  public ProvidePositionManagerFactory(ManagerModule module,
      Provider<DatabaseManager> databaseProvider, Provider<RetrofitService> serviceProvider,
      Provider<PerformanceTracker> performanceProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
    this.serviceProvider = serviceProvider;
    this.performanceProvider = performanceProvider;
  }

  /**
   * The provider read order follows the module signature (db, service, tracker), not the
   * constructor order. Keep the two aligned if either signature changes.
   */
  @Override
  public PositionManager get() {
    return proxyProvidePositionManager(module, databaseProvider.get(), serviceProvider.get(), performanceProvider.get());
  }

  public static ProvidePositionManagerFactory create(ManagerModule module,
      Provider<DatabaseManager> databaseProvider, Provider<RetrofitService> serviceProvider,
      Provider<PerformanceTracker> performanceProvider) {
    return new ProvidePositionManagerFactory(module, databaseProvider, serviceProvider, performanceProvider);
  }

  /**
   * Applies the Dagger null check to the result, so a null manager raises a NullPointerException
   * here.
   */
  public static PositionManager proxyProvidePositionManager(ManagerModule instance,
      DatabaseManager db, RetrofitService service, PerformanceTracker performanceTracker) {
    return Preconditions.checkNotNullFromProvides(instance.providePositionManager(db, service, performanceTracker));
  }
}
