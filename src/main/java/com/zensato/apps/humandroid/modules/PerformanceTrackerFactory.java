/*
 * Supplies the core PerformanceTracker by calling AppModule.providePerformance on every get(),
 * throwing NullPointerException if the module returns null.
 */
package com.zensato.apps.humandroid.modules;

import com.zensato.app.core.performance.PerformanceTracker;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PerformanceTrackerFactory implements Factory<PerformanceTracker> {
  public final AppModule module;

  public PerformanceTrackerFactory(AppModule module) {
    this.module = module;
  }

  public static PerformanceTrackerFactory create(AppModule module) {
    return new PerformanceTrackerFactory(module);
  }

  /**
   * This is the core tracker type; EventAnalyticsFactory takes a provider of it to build the
   * app-level tracker.
   */
  public static PerformanceTracker providePerformanceTracker(AppModule module) {
    return Preconditions.checkNotNullFromProvides(module.providePerformance());
  }

  @Override
  public PerformanceTracker get() {
    return providePerformanceTracker(module);
  }
}
