/*
 * Makes a WallPostsManager by handing an AppPersistence and a RetrofitService, each read from its
 * provider, to ManagerModule.provideWallPostsManager. get() calls the static provideInstance,
 * which resolves AppPersistence before RetrofitService and passes both to
 * proxyProvideWallPostsManager. That method calls the module and rejects null. No manager is
 * cached here, so every get() produces whatever the module returns for freshly resolved values.
 */
package com.zensato.apps.humandroid.modules;

import com.zensato.app.core.content.RetrofitService;
import com.zensato.app.core.database.AppPersistence;
import com.zensato.app.core.manager.WallPostsManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ManagerModule_ProvideWallPostsManagerFactory
    implements Factory<WallPostsManager> {
  private final ManagerModule module;

  private final Provider<AppPersistence> appPersistenceProvider;

  private final Provider<RetrofitService> retrofitServiceProvider;

  /**
   * Only references are kept; providers are first queried when get() runs.
   */
  public ManagerModule_ProvideWallPostsManagerFactory(ManagerModule module,
      Provider<AppPersistence> appPersistenceProvider,
      Provider<RetrofitService> retrofitServiceProvider) {
    this.module = module;
    this.appPersistenceProvider = appPersistenceProvider;
    this.retrofitServiceProvider = retrofitServiceProvider;
  }

  @Override
  public WallPostsManager get() {
    return provideInstance(module, appPersistenceProvider, retrofitServiceProvider);
  }

  public static WallPostsManager provideInstance(ManagerModule module,
      Provider<AppPersistence> appPersistenceProvider,
      Provider<RetrofitService> retrofitServiceProvider) {
    return proxyProvideWallPostsManager(module, appPersistenceProvider.get(), retrofitServiceProvider.get());
  }

  public static ManagerModule_ProvideWallPostsManagerFactory create(ManagerModule module,
      Provider<AppPersistence> appPersistenceProvider,
      Provider<RetrofitService> retrofitServiceProvider) {
    return new ManagerModule_ProvideWallPostsManagerFactory(module, appPersistenceProvider, retrofitServiceProvider);
  }

  public static WallPostsManager proxyProvideWallPostsManager(ManagerModule instance,
      AppPersistence persistence, RetrofitService retrofitService) {
    // checkNotNull passes a non-null manager straight through and throws a NullPointerException
    // with this message otherwise.
    return Preconditions.checkNotNull(instance.provideWallPostsManager(persistence, retrofitService), "Cannot return null from a non-@Nullable @Provides method");
  }
}
