/*
 * Each get() resolves both dependencies from their providers and passes them to
 * AppModule.provideEventAnalytics. A null result is rejected with a NullPointerException. No
 * instance is kept between calls, so any sharing depends on the module.
 */
package com.zensato.apps.humandroid.modules;

import com.zensato.app.core.database.DatabaseManager;
import com.zensato.apps.humandroid.analytics.PerformanceTracker;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies the app's PerformanceTracker through AppModule from a DatabaseManager and the core
 * PerformanceTracker, which is named by its full package path here.
 */
public final class EventAnalyticsFactory implements Factory<PerformanceTracker> {
  public final AppModule module;

  /**
   * Typed with the core tracker, which is a distinct type from the app-level PerformanceTracker
   * this factory returns even though the two share a simple name.
   */
  public final Provider<com.zensato.app.core.performance.PerformanceTracker> performanceTrackerProvider;

  public final Provider<DatabaseManager> databaseManagerProvider;

  public EventAnalyticsFactory(AppModule module,
      Provider<com.zensato.app.core.performance.PerformanceTracker> performanceTrackerProvider,
      Provider<DatabaseManager> databaseManagerProvider) {
    this.module = module;
    this.performanceTrackerProvider = performanceTrackerProvider;
    this.databaseManagerProvider = databaseManagerProvider;
  }

  public static EventAnalyticsFactory create(AppModule module,
      Provider<com.zensato.app.core.performance.PerformanceTracker> performanceTrackerProvider,
      Provider<DatabaseManager> databaseManagerProvider) {
    return new EventAnalyticsFactory(module, performanceTrackerProvider, databaseManagerProvider);
  }

  /**
   * Checks only the returned tracker; null arguments reach the module method unchecked.
   */
  public static PerformanceTracker provideEventAnalytics(AppModule module,
      com.zensato.app.core.performance.PerformanceTracker performanceTracker, DatabaseManager databaseManager) {
    return Preconditions.checkNotNullFromProvides(module.provideEventAnalytics(performanceTracker, databaseManager));
  }

  @Override
  public PerformanceTracker get() {
    // Java evaluates arguments left to right, so the core tracker provider runs before the
    // DatabaseManager provider.
    return provideEventAnalytics(module, performanceTrackerProvider.get(), databaseManagerProvider.get());
  }
}
