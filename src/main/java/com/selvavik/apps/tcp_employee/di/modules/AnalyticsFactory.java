/*
 * Adapts ApplicationModule.createAnalyticsReporter to the Dagger Factory interface: get() and the
 * static provideAnalytics both lead to the same module call, and the static form needs no factory
 * instance.
 */
package com.selvavik.apps.tcp_employee.di.modules;

import com.selvavik.apps.tcp_employee.analytics.AnalyticsReporter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AnalyticsFactory implements Factory<AnalyticsReporter> {
  public final ApplicationModule component;

  public AnalyticsFactory(ApplicationModule component) {
    this.component = component;
  }

  @Override
  public AnalyticsReporter get() {
    return provideAnalytics(component);
  }

  public static AnalyticsFactory create(ApplicationModule component) {
    return new AnalyticsFactory(component);
  }

  public static AnalyticsReporter provideAnalytics(ApplicationModule instance) {
    // A null from the module becomes a NullPointerException here, so get() never hands out a null
    // reporter.
    return Preconditions.checkNotNullFromProvides(instance.createAnalyticsReporter());
  }
}
