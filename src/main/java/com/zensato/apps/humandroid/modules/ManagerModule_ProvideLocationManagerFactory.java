package com.zensato.apps.humandroid.modules;

import com.zensato.app.core.content.RetrofitService;
import com.zensato.app.core.database.AppPersistence;
import com.zensato.app.core.manager.LocationManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds a LocationManager through ManagerModule.provideLocationManager. This class keeps no
 * instance, so each get() calls the module again.
 */
public final class ManagerModule_ProvideLocationManagerFactory implements Factory<LocationManager> {
  private final ManagerModule module;

  private final Provider<AppPersistence> appPersistenceProvider;

  private final Provider<RetrofitService> retrofitServiceProvider;

  public ManagerModule_ProvideLocationManagerFactory(ManagerModule module,
      Provider<AppPersistence> appPersistenceProvider,
      Provider<RetrofitService> retrofitServiceProvider) {
    this.module = module;
    this.appPersistenceProvider = appPersistenceProvider;
    this.retrofitServiceProvider = retrofitServiceProvider;
  }

  @Override
  public LocationManager get() {
    return provideInstance(module, appPersistenceProvider, retrofitServiceProvider);
  }

  public static LocationManager provideInstance(ManagerModule module,
      Provider<AppPersistence> appPersistenceProvider,
      Provider<RetrofitService> retrofitServiceProvider) {
    // Persistence is resolved first, then the service, matching the module signature. If either
    // provider throws, the module method is not reached.
    return proxyProvideLocationManager(module, appPersistenceProvider.get(), retrofitServiceProvider.get());
  }

  public static ManagerModule_ProvideLocationManagerFactory create(ManagerModule module,
      Provider<AppPersistence> appPersistenceProvider,
      Provider<RetrofitService> retrofitServiceProvider) {
    // Only records the providers. Resolution waits for get().
    return new ManagerModule_ProvideLocationManagerFactory(module, appPersistenceProvider, retrofitServiceProvider);
  }

  public static LocationManager proxyProvideLocationManager(ManagerModule instance,
      AppPersistence appPersistence, RetrofitService retrofitService) {
    // A null from the module throws NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideLocationManager(appPersistence, retrofitService), "Cannot return null from a non-@Nullable @Provides method");
  }
}
