/*
 * Produces a ShiftsManager via ManagerModule from a RetrofitService, a DatabaseManager, the core
 * performance tracker, a ShiftSyncManager and a PermissionsManager. Construction only stores the
 * module and providers. Each get() resolves all five and passes them to the static provide method,
 * which calls the module and throws NullPointerException if it returns null. Nothing is cached, so
 * each call asks the module again.
 */
package com.zensato.apps.humandroid.modules;

import com.zensato.app.core.content.RetrofitService;
import com.zensato.app.core.database.DatabaseManager;
import com.zensato.app.core.manager.ShiftSyncManager;
import com.zensato.app.core.manager.ShiftsManager;
import com.zensato.app.core.permissions.PermissionsManager;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ShiftsManagerFactory implements Factory<ShiftsManager> {
  public final ManagerModule module;

  public final Provider<RetrofitService> retrofitServiceProvider;

  public final Provider<DatabaseManager> databaseManagerProvider;

  /**
   * The core tracker type, named by its full package path; PerformanceTrackerFactory is a Factory
   * for this same type.
   */
  public final Provider<com.zensato.app.core.performance.PerformanceTracker> trackerProvider;

  public final Provider<ShiftSyncManager> shiftSyncManagerProvider;

  public final Provider<PermissionsManager> permissionsManagerProvider;

  /**
   * Parameter order matches the module method, with the retrofit service before the database
   * manager.
   */
  public ShiftsManagerFactory(ManagerModule module,
      Provider<RetrofitService> retrofitServiceProvider,
      Provider<DatabaseManager> databaseManagerProvider,
      Provider<com.zensato.app.core.performance.PerformanceTracker> trackerProvider,
      Provider<ShiftSyncManager> shiftSyncManagerProvider,
      Provider<PermissionsManager> permissionsManagerProvider) {
    this.module = module;
    this.retrofitServiceProvider = retrofitServiceProvider;
    this.databaseManagerProvider = databaseManagerProvider;
    this.trackerProvider = trackerProvider;
    this.shiftSyncManagerProvider = shiftSyncManagerProvider;
    this.permissionsManagerProvider = permissionsManagerProvider;
  }

  public static ShiftsManagerFactory create(ManagerModule module,
      Provider<RetrofitService> retrofitServiceProvider,
      Provider<DatabaseManager> databaseManagerProvider,
      Provider<com.zensato.app.core.performance.PerformanceTracker> trackerProvider,
      Provider<ShiftSyncManager> shiftSyncManagerProvider,
      Provider<PermissionsManager> permissionsManagerProvider) {
    return new ShiftsManagerFactory(module, retrofitServiceProvider, databaseManagerProvider, trackerProvider, shiftSyncManagerProvider, permissionsManagerProvider);
  }

  /**
   * All five argument types differ, so a swapped argument is a compile error; null arguments are
   * not checked here.
   */
  public static ShiftsManager provideShiftsManager(ManagerModule module, RetrofitService retrofitService,
      DatabaseManager databaseManager,
      com.zensato.app.core.performance.PerformanceTracker tracker,
      ShiftSyncManager shiftSyncManager, PermissionsManager permissionsManager) {
    return Preconditions.checkNotNullFromProvides(module.provideShiftsManager(retrofitService, databaseManager, tracker, shiftSyncManager, permissionsManager));
  }

  @Override
  public ShiftsManager get() {
    // Each provider runs once per call, left to right. If one throws, later providers are not
    // called and no manager is built.
    return provideShiftsManager(module, retrofitServiceProvider.get(), databaseManagerProvider.get(), trackerProvider.get(), shiftSyncManagerProvider.get(), permissionsManagerProvider.get());
  }
}
