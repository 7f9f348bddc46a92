/*
 * Builds a TimecoRetrofitService from AppModule with no dependencies. Each get() calls
 * provideTimecoRetrofitService and rejects a null result.
 */
package com.zensato.apps.humandroid.modules;

import com.zensato.app.core.content.TimecoRetrofitService;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TimecoRetrofitServiceFactory implements Factory<TimecoRetrofitService> {
  public final AppModule module;

  public TimecoRetrofitServiceFactory(AppModule module) {
    this.module = module;
  }

  public static TimecoRetrofitServiceFactory create(AppModule module) {
    return new TimecoRetrofitServiceFactory(module);
  }

  /**
   * A null from the module throws NullPointerException through checkNotNullFromProvides.
   */
  public static TimecoRetrofitService proxyProvide(AppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideTimecoRetrofitService());
  }

  @Override
  public TimecoRetrofitService get() {
    return proxyProvide(module);
  }
}
