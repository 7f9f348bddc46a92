/*
 * Builds a RetrofitService from AppModule with no dependencies, calling provideRetrofitService on
 * every get() and rejecting a null result.
 */
package com.zensato.apps.humandroid.modules;

import com.zensato.app.core.content.RetrofitService;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RetrofitServiceFactory implements Factory<RetrofitService> {
  public final AppModule module;

  public RetrofitServiceFactory(AppModule module) {
    this.module = module;
  }

  public static RetrofitServiceFactory create(AppModule module) {
    return new RetrofitServiceFactory(module);
  }

  /**
   * A null return throws NullPointerException via checkNotNullFromProvides.
   */
  public static RetrofitService proxyProvide(AppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideRetrofitService());
  }

  @Override
  public RetrofitService get() {
    return proxyProvide(module);
  }
}
