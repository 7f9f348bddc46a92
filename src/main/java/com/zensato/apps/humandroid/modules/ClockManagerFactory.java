/*
 * Builds a LocationManager2 on demand from ManagerModule. The constructor and create only store
 * the module and three providers, so no dependency is resolved while the dependency graph is being
 * wired. Each get() resolves the providers, passes the results to the static proxyProvide, and
 * that method calls the module and checks the result. The factory keeps no instance, so every
 * get() asks the module again.
 */
package com.zensato.apps.humandroid.modules;

import com.zensato.app.core.content.RetrofitService;
import com.zensato.app.core.database.DatabaseManager;
import com.zensato.app.core.manager.LocationManager2;
import com.zensato.app.core.performance.PerformanceTracker;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Produces a LocationManager2 through ManagerModule.provideLocationManager2 from a DatabaseManager,
 * RetrofitService and PerformanceTracker.
 */
public final class ClockManagerFactory implements Factory<LocationManager2> {
  /**
   * The receiver whose provideLocationManager2 does the actual construction; get() hands it to
   * proxyProvide.
   */
  public final ManagerModule module;

  public final Provider<DatabaseManager> databaseProvider;

  public final Provider<RetrofitService> retrofitServiceProvider;

  public final Provider<PerformanceTracker> performanceTrackerProvider;

  public ClockManagerFactory(
      ManagerModule module,
      Provider<DatabaseManager> databaseProvider,
      Provider<RetrofitService> retrofitServiceProvider,
      Provider<PerformanceTracker> performanceTrackerProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
    this.retrofitServiceProvider = retrofitServiceProvider;
    this.performanceTrackerProvider = performanceTrackerProvider;
  }

  /**
   * Calls no provider, so the providers' targets need not exist yet; their get() methods are first
   * invoked from this factory's get().
   */
  public static ClockManagerFactory create(
      ManagerModule module,
      Provider<DatabaseManager> databaseProvider,
      Provider<RetrofitService> retrofitServiceProvider,
      Provider<PerformanceTracker> performanceTrackerProvider) {
    return new ClockManagerFactory(
        module, databaseProvider, retrofitServiceProvider, performanceTrackerProvider);
  }

  /**
   * Here the DatabaseManager comes before the RetrofitService, unlike the other manager factories
   * in this package, because the order follows provideLocationManager2. Null results throw
   * NullPointerException.
   */
  public static LocationManager2 proxyProvide(
      ManagerModule instance,
      DatabaseManager databaseManager,
      RetrofitService retrofitService,
      PerformanceTracker performanceTracker) {
    return Preconditions.checkNotNullFromProvides(
        instance.provideLocationManager2(databaseManager, retrofitService, performanceTracker));
  }

  @Override
  public LocationManager2 get() {
    // Java evaluates arguments left to right, so the database, then the Retrofit service, then the
    // performance tracker are fetched before the module runs. An exception from any provider ends
    // the call before the module is reached.
    return proxyProvide(
        module,
        databaseProvider.get(),
        retrofitServiceProvider.get(),
        performanceTrackerProvider.get());
  }
}
