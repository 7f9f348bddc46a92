/*
 * Produces PositionManager objects by calling ManagerModule.providePositionManager with an
 * AppPersistence and a RetrofitService. get() delegates to the static provideInstance, which
 * resolves both providers and passes them to proxyProvidePositionManager, where the module is
 * invoked and a null result causes a NullPointerException. Because no result is kept, each get()
 * repeats the resolution and the module call; the KtBootstrapManager factory takes a provider of
 * this same type.
 */
package com.zensato.apps.humandroid.modules;

import com.zensato.app.core.content.RetrofitService;
import com.zensato.app.core.database.AppPersistence;
import com.zensato.app.core.manager.PositionManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ManagerModule_ProvidePositionManagerFactory implements Factory<PositionManager> {
  private final ManagerModule module;

  private final Provider<AppPersistence> appPersistenceProvider;

  private final Provider<RetrofitService> retrofitServiceProvider;

  public ManagerModule_ProvidePositionManagerFactory(ManagerModule module,
      Provider<AppPersistence> appPersistenceProvider,
      Provider<RetrofitService> retrofitServiceProvider) {
    this.module = module;
    this.appPersistenceProvider = appPersistenceProvider;
    this.retrofitServiceProvider = retrofitServiceProvider;
  }

  @Override
  public PositionManager get() {
    return provideInstance(module, appPersistenceProvider, retrofitServiceProvider);
  }

  public static PositionManager provideInstance(ManagerModule module,
      Provider<AppPersistence> appPersistenceProvider,
      Provider<RetrofitService> retrofitServiceProvider) {
    // The persistence is resolved before the service; if the persistence provider throws, the
    // service provider is never asked.
    return proxyProvidePositionManager(module, appPersistenceProvider.get(), retrofitServiceProvider.get());
  }

  public static ManagerModule_ProvidePositionManagerFactory create(ManagerModule module,
      Provider<AppPersistence> appPersistenceProvider,
      Provider<RetrofitService> retrofitServiceProvider) {
    return new ManagerModule_ProvidePositionManagerFactory(module, appPersistenceProvider, retrofitServiceProvider);
  }

  /**
   * A null from providePositionManager is rejected here, so get() cannot return null through this
   * path.
   */
  public static PositionManager proxyProvidePositionManager(ManagerModule instance,
      AppPersistence appPersistence, RetrofitService retrofitService) {
    return Preconditions.checkNotNull(instance.providePositionManager(appPersistence, retrofitService), "Cannot return null from a non-@Nullable @Provides method");
  }
}
