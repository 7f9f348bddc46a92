/*
 * Hands out the AppRouter by calling AppModule.provideRouter on each get(). It takes no inputs of
 * its own and throws NullPointerException if the router is null.
 */
package com.zensato.apps.humandroid.modules;

import com.zensato.apps.humandroid.routing.AppRouter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RoutingModuleFactory implements Factory<AppRouter> {
  public final AppModule module;

  public RoutingModuleFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public AppRouter get() {
    return proxyProvide(module);
  }

  public static RoutingModuleFactory create(AppModule module) {
    return new RoutingModuleFactory(module);
  }

  public static AppRouter proxyProvide(AppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideRouter());
  }
}
