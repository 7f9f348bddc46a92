/*
 * Builds a SalesManager by calling ManagerModule.provideSalesManager with a RetrofitService, a
 * PreferencesManager and a LocationManager, each taken from a provider. get() forwards the stored
 * module and the three providers to the static provideInstance. That method resolves them and
 * calls proxyProvideSalesManager, where the module runs and a null result becomes a
 * NullPointerException. Nothing is cached here, so each get() repeats the whole chain.
 */
package com.zensato.apps.humandroid.modules;

import com.zensato.app.core.content.RetrofitService;
import com.zensato.app.core.manager.LocationManager;
import com.zensato.app.core.manager.PreferencesManager;
import com.zensato.app.core.manager.SalesManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ManagerModule_ProvideSalesManagerFactory implements Factory<SalesManager> {
  private final ManagerModule module;

  private final Provider<RetrofitService> retrofitServiceProvider;

  private final Provider<PreferencesManager> preferencesManagerProvider;

  /**
   * Typed on LocationManager, not the LocationManager2 that the KtBootstrapManager factory depends
   * on.
   */
  private final Provider<LocationManager> locationManagerProvider;

  public ManagerModule_ProvideSalesManagerFactory(ManagerModule module,
      Provider<RetrofitService> retrofitServiceProvider,
      Provider<PreferencesManager> preferencesManagerProvider,
      Provider<LocationManager> locationManagerProvider) {
    this.module = module;
    this.retrofitServiceProvider = retrofitServiceProvider;
    this.preferencesManagerProvider = preferencesManagerProvider;
    this.locationManagerProvider = locationManagerProvider;
  }

  @Override
  public SalesManager get() {
    return provideInstance(module, retrofitServiceProvider, preferencesManagerProvider, locationManagerProvider);
  }

  public static SalesManager provideInstance(ManagerModule module,
      Provider<RetrofitService> retrofitServiceProvider,
      Provider<PreferencesManager> preferencesManagerProvider,
      Provider<LocationManager> locationManagerProvider) {
    // Resolution order is service, preferences, location. If the preferences provider throws, the
    // service has already been resolved, the location provider is never asked, and the module is
    // not called.
    return proxyProvideSalesManager(module, retrofitServiceProvider.get(), preferencesManagerProvider.get(), locationManagerProvider.get());
  }

  public static ManagerModule_ProvideSalesManagerFactory create(ManagerModule module,
      Provider<RetrofitService> retrofitServiceProvider,
      Provider<PreferencesManager> preferencesManagerProvider,
      Provider<LocationManager> locationManagerProvider) {
    return new ManagerModule_ProvideSalesManagerFactory(module, retrofitServiceProvider, preferencesManagerProvider, locationManagerProvider);
  }

  /**
   * The parameter order matches provideSalesManager exactly, so a caller that already holds all
   * three dependencies can use this method directly and get the same null check without providers.
   */
  public static SalesManager proxyProvideSalesManager(ManagerModule instance,
      RetrofitService retrofitService, PreferencesManager preferencesManager,
      LocationManager locationManager) {
    return Preconditions.checkNotNull(instance.provideSalesManager(retrofitService, preferencesManager, locationManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
