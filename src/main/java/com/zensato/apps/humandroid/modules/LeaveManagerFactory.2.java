package com.zensato.apps.humandroid.modules;

import com.zensato.app.core.content.RetrofitService;
import com.zensato.app.core.database.DatabaseManager;
import com.zensato.app.core.manager.TimeClockManager;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Yields a TimeClockManager via ManagerModule.provideTimeClockManager, built from a
 * RetrofitService and a DatabaseManager obtained per call.
 */
public final class LeaveManagerFactory implements Factory<TimeClockManager> {
  public final ManagerModule module;

  public final Provider<RetrofitService> retrofitServiceProvider;

  public final Provider<DatabaseManager> databaseProvider;

  public LeaveManagerFactory(
      ManagerModule module,
      Provider<RetrofitService> retrofitServiceProvider,
      Provider<DatabaseManager> databaseProvider) {
    this.module = module;
    this.retrofitServiceProvider = retrofitServiceProvider;
    this.databaseProvider = databaseProvider;
  }

  public static LeaveManagerFactory create(
      ManagerModule module,
      Provider<RetrofitService> retrofitServiceProvider,
      Provider<DatabaseManager> databaseProvider) {
    return new LeaveManagerFactory(module, retrofitServiceProvider, databaseProvider);
  }

  /**
   * Parameters are forwarded in the module method's order. A null TimeClockManager is turned into
   * a NullPointerException.
   */
  public static TimeClockManager proxyProvide(
      ManagerModule instance, RetrofitService retrofitService, DatabaseManager databaseManager) {
    return Preconditions.checkNotNullFromProvides(
        instance.provideTimeClockManager(retrofitService, databaseManager));
  }

  @Override
  public TimeClockManager get() {
    // Nothing is retained between calls, so each get() constructs again.
    return proxyProvide(module, retrofitServiceProvider.get(), databaseProvider.get());
  }
}
