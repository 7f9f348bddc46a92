/*
 * Supplies a CrashLogger by calling AppModule.provideAnalyticsLogger, not a method named after
 * CrashLogger. A null result is rejected with a NullPointerException.
 */
package com.zensato.apps.humandroid.modules;

import com.zensato.apps.humandroid.analytics.CrashLogger;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CrashLoggerFactory implements Factory<CrashLogger> {
  public final AppModule module;

  public CrashLoggerFactory(AppModule module) {
    this.module = module;
  }

  public static CrashLoggerFactory create(AppModule module) {
    return new CrashLoggerFactory(module);
  }

  public static CrashLogger provideCrashLogger(AppModule module) {
    return Preconditions.checkNotNullFromProvides(module.provideAnalyticsLogger());
  }

  @Override
  public CrashLogger get() {
    // Delegates to the static method, so both paths share the same null check.
    return provideCrashLogger(module);
  }
}
