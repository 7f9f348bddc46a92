/*
 * Produces DashboardManager objects from ManagerModule.provideDashboardManager, given an
 * AppPersistence and a RetrofitService drawn from providers. get() forwards to the static
 * provideInstance. Because Java evaluates arguments left to right, provideInstance resolves the
 * persistence before the service, then calls proxyProvideDashboardManager, which runs the module
 * method and refuses null. Nothing is cached here, so each get() resolves both providers and calls
 * the module again.
 */
package com.zensato.apps.humandroid.modules;

import com.zensato.app.core.content.RetrofitService;
import com.zensato.app.core.database.AppPersistence;
import com.zensato.app.core.manager.DashboardManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ManagerModule_ProvideDashboardManagerFactory implements Factory<DashboardManager> {
  private final ManagerModule module;

  private final Provider<AppPersistence> appPersistenceProvider;

  private final Provider<RetrofitService> retrofitServiceProvider;

  public ManagerModule_ProvideDashboardManagerFactory(ManagerModule module,
      Provider<AppPersistence> appPersistenceProvider,
      Provider<RetrofitService> retrofitServiceProvider) {
    this.module = module;
    this.appPersistenceProvider = appPersistenceProvider;
    this.retrofitServiceProvider = retrofitServiceProvider;
  }

  @Override
  public DashboardManager get() {
    return provideInstance(module, appPersistenceProvider, retrofitServiceProvider);
  }

  public static DashboardManager provideInstance(ManagerModule module,
      Provider<AppPersistence> appPersistenceProvider,
      Provider<RetrofitService> retrofitServiceProvider) {
    // If appPersistenceProvider.get() throws, retrofitServiceProvider is never asked and the
    // module is not called.
    return proxyProvideDashboardManager(module, appPersistenceProvider.get(), retrofitServiceProvider.get());
  }

  public static ManagerModule_ProvideDashboardManagerFactory create(ManagerModule module,
      Provider<AppPersistence> appPersistenceProvider,
      Provider<RetrofitService> retrofitServiceProvider) {
    return new ManagerModule_ProvideDashboardManagerFactory(module, appPersistenceProvider, retrofitServiceProvider);
  }

  /**
   * Usable without a factory instance when both dependencies are already in hand. A null from the
   * module becomes a NullPointerException carrying the message below.
   */
  public static DashboardManager proxyProvideDashboardManager(ManagerModule instance,
      AppPersistence appPersistence, RetrofitService retrofitService) {
    return Preconditions.checkNotNull(instance.provideDashboardManager(appPersistence, retrofitService), "Cannot return null from a non-@Nullable @Provides method");
  }
}
