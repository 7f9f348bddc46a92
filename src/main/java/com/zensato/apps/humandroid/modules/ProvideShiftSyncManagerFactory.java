/*
 * Supplies ShiftSyncManager objects, the base that ShiftsManager, TradeManager and DTRManager
 * build on in ManagerModule. get reads four providers (service, database, performance tracker,
 * permissions) in that order and passes them through the static proxy to
 * ManagerModule.provideShiftSyncManager. The proxy rejects a null result with a
 * NullPointerException.
 */
package com.zensato.apps.humandroid.modules;

import com.zensato.app.core.content.RetrofitService;
import com.zensato.app.core.database.DatabaseManager;
import com.zensato.app.core.manager.ShiftSyncManager;
import com.zensato.app.core.performance.PerformanceTracker;
import com.zensato.app.core.permissions.PermissionsManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProvideShiftSyncManagerFactory implements Factory {
  public final ManagerModule module;

  public final Provider<RetrofitService> serviceProvider;

  public final Provider<DatabaseManager> databaseProvider;

  public final Provider<PerformanceTracker> performanceProvider;

  /**
   * Supplies the PermissionsManager, which is the last argument handed to the module method.
   */
  public final Provider<PermissionsManager> permissionsProvider;

  public ProvideShiftSyncManagerFactory(ManagerModule module, Provider<RetrofitService> serviceProvider,
      Provider<DatabaseManager> databaseProvider, Provider<PerformanceTracker> performanceProvider,
      Provider<PermissionsManager> permissionsProvider) {
    this.module = module;
    this.serviceProvider = serviceProvider;
    this.databaseProvider = databaseProvider;
    this.performanceProvider = performanceProvider;
    this.permissionsProvider = permissionsProvider;
  }

  /**
   * Every call builds a new sync manager. Components that need one shared instance must get it
   * from a provider that reuses its value.
   */
  @Override
  public ShiftSyncManager get() {
    return proxyProvideShiftSyncManager(module, serviceProvider.get(), databaseProvider.get(), performanceProvider.get(), permissionsProvider.get());
  }

  public static ProvideShiftSyncManagerFactory create(ManagerModule module, Provider<RetrofitService> serviceProvider,
      Provider<DatabaseManager> databaseProvider, Provider<PerformanceTracker> performanceProvider,
      Provider<PermissionsManager> permissionsProvider) {
    return new ProvideShiftSyncManagerFactory(module, serviceProvider, databaseProvider, performanceProvider, permissionsProvider);
  }

  /**
   * The argument order here matches the module method exactly, so reordering one requires
   * reordering the other.
   */
  public static ShiftSyncManager proxyProvideShiftSyncManager(ManagerModule instance,
      RetrofitService service, DatabaseManager db, PerformanceTracker performanceTracker,
      PermissionsManager permissionsManager) {
    return Preconditions.checkNotNullFromProvides(instance.provideShiftSyncManager(service, db, performanceTracker, permissionsManager));
  }
}
