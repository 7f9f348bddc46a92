package com.zensato.apps.humandroid.modules;

import com.zensato.app.core.content.RetrofitService;
import com.zensato.app.core.database.AppPersistence;
import com.zensato.app.core.manager.ConfigManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds a ConfigManager. The providers follow the module method's order, persistence first and
 * retrofit second, which is the reverse of the ConfigManager constructor.
 */
public final class ManagerModule_ProvideConfigManagerFactory implements Factory<ConfigManager> {
  private final ManagerModule module;

  private final Provider<AppPersistence> appPersistenceProvider;

  private final Provider<RetrofitService> retrofitServiceProvider;

  public ManagerModule_ProvideConfigManagerFactory(ManagerModule module,
      Provider<AppPersistence> appPersistenceProvider,
      Provider<RetrofitService> retrofitServiceProvider) {
    this.module = module;
    this.appPersistenceProvider = appPersistenceProvider;
    this.retrofitServiceProvider = retrofitServiceProvider;
  }

  @Override
  public ConfigManager get() {
    // Nothing is cached; each call runs the module method again unless this factory is wrapped.
    return provideInstance(module, appPersistenceProvider, retrofitServiceProvider);
  }

  public static ConfigManager provideInstance(ManagerModule module,
      Provider<AppPersistence> appPersistenceProvider,
      Provider<RetrofitService> retrofitServiceProvider) {
    // Persistence is resolved before RetrofitService. If the persistence provider throws, the
    // service provider is never called.
    return proxyProvideConfigManager(module, appPersistenceProvider.get(), retrofitServiceProvider.get());
  }

  public static ManagerModule_ProvideConfigManagerFactory create(ManagerModule module,
      Provider<AppPersistence> appPersistenceProvider,
      Provider<RetrofitService> retrofitServiceProvider) {
    return new ManagerModule_ProvideConfigManagerFactory(module, appPersistenceProvider, retrofitServiceProvider);
  }

  public static ConfigManager proxyProvideConfigManager(ManagerModule instance,
      AppPersistence appPersistence, RetrofitService retrofitService) {
    // A null from provideConfigManager is rejected with a NullPointerException.
    return Preconditions.checkNotNull(instance.provideConfigManager(appPersistence, retrofitService), "Cannot return null from a non-@Nullable @Provides method");
  }
}
