/*
 * Supplies a LeaveManager by passing a DatabaseManager and a RetrofitService to
 * ManagerModule.provideLeaveManager. get() resolves both providers, and the static method
 * null-checks the module result, throwing NullPointerException on null.
 */
package com.zensato.apps.humandroid.modules;

import com.zensato.app.core.content.RetrofitService;
import com.zensato.app.core.database.DatabaseManager;
import com.zensato.app.core.manager.LeaveManager;
import com.zensato.app.core.manager.TimeClockManager;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class LeaveManagerFactory implements Factory<LeaveManager> {
  public final ManagerModule module;

  /**
   * Listed before the retrofit provider, the same order in which the module method takes its
   * arguments.
   */
  public final Provider<DatabaseManager> databaseManagerProvider;

  public final Provider<RetrofitService> retrofitServiceProvider;

  public LeaveManagerFactory(ManagerModule module, Provider<DatabaseManager> databaseManagerProvider,
      Provider<RetrofitService> retrofitServiceProvider) {
    this.module = module;
    this.databaseManagerProvider = databaseManagerProvider;
    this.retrofitServiceProvider = retrofitServiceProvider;
  }

  public static LeaveManagerFactory create(ManagerModule module,
      Provider<DatabaseManager> databaseManagerProvider,
      Provider<RetrofitService> retrofitServiceProvider) {
    return new LeaveManagerFactory(module, databaseManagerProvider, retrofitServiceProvider);
  }

  /**
   * The database manager comes first here, the reverse of the helper below; the distinct types
   * keep the compiler checking each call.
   */
  public static LeaveManager provideLeaveManager(ManagerModule module, DatabaseManager databaseManager,
      RetrofitService retrofitService) {
    return Preconditions.checkNotNullFromProvides(module.provideLeaveManager(databaseManager, retrofitService));
  }

  /**
   * Yields a TimeClockManager via ManagerModule.provideTimeClockManager. Parameters are forwarded
   * in the module method's order. A null TimeClockManager is turned into a NullPointerException.
   */
  public static TimeClockManager proxyProvide(
      ManagerModule instance, RetrofitService retrofitService, DatabaseManager databaseManager) {
    return Preconditions.checkNotNullFromProvides(
        instance.provideTimeClockManager(retrofitService, databaseManager));
  }

  @Override
  public LeaveManager get() {
    // Resolves the database manager first, then the retrofit service, on every call.
    return provideLeaveManager(module, databaseManagerProvider.get(), retrofitServiceProvider.get());
  }
}
