/*
 * Dagger factory that supplies a WallMessageManager from ManagerModule.provideWallMessageManager.
 * Each get() resolves RetrofitService from its provider and calls the module again, with no
 * caching in this class. checkNotNullFromProvides turns a null from the module into an exception.
 */
package com.zensato.apps.humandroid.modules;

import com.zensato.app.core.content.RetrofitService;
import com.zensato.app.core.manager.WallMessageManager;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class WallMessageManagerFactory implements Factory<WallMessageManager> {
  private final ManagerModule module;

  private final Provider<RetrofitService> serviceProvider;

  public WallMessageManagerFactory(ManagerModule module, Provider<RetrofitService> serviceProvider) {
    this.module = module;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public WallMessageManager get() {
    // The service is fetched from its provider on each call.
    return provideWallMessageManager(module, serviceProvider.get());
  }

  public static WallMessageManagerFactory create(ManagerModule module,
      Provider<RetrofitService> serviceProvider) {
    return new WallMessageManagerFactory(module, serviceProvider);
  }

  public static WallMessageManager provideWallMessageManager(ManagerModule instance,
      RetrofitService service) {
    // Throws instead of returning null when the module yields null.
    return Preconditions.checkNotNullFromProvides(instance.provideWallMessageManager(service));
  }
}
