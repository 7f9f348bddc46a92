/*
 * Supplies a WallPresenter by resolving app persistence and a wall posts manager and passing them
 * to PresenterModule.provideWallPresenter. get() runs provideInstance, which resolves both
 * providers, and then proxyProvideWallPresenter, which calls the module and throws on a null
 * result. Nothing is cached between calls.
 */
package com.zensato.apps.humandroid.modules;

import com.zensato.app.core.database.AppPersistence;
import com.zensato.app.core.manager.WallPostsManager;
import com.zensato.apps.humandroid.presenter.WallPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresenterModule_ProvideWallPresenterFactory
    implements Factory<WallPresenter> {
  private final PresenterModule module;

  private final Provider<AppPersistence> appPersistenceProvider;

  private final Provider<WallPostsManager> wallPostsManagerProvider;

  /**
   * Stores the module and providers without checks; a null one fails only when get() runs.
   */
  public PresenterModule_ProvideWallPresenterFactory(
      PresenterModule module,
      Provider<AppPersistence> appPersistenceProvider,
      Provider<WallPostsManager> wallPostsManagerProvider) {
    this.module = module;
    this.appPersistenceProvider = appPersistenceProvider;
    this.wallPostsManagerProvider = wallPostsManagerProvider;
  }

  @Override
  public WallPresenter get() {
    return provideInstance(module, appPersistenceProvider, wallPostsManagerProvider);
  }

  public static WallPresenter provideInstance(
      PresenterModule module,
      Provider<AppPersistence> appPersistenceProvider,
      Provider<WallPostsManager> wallPostsManagerProvider) {
    // Persistence is resolved before the wall posts manager; if it throws, the second provider is
    // not queried.
    return proxyProvideWallPresenter(
        module, appPersistenceProvider.get(), wallPostsManagerProvider.get());
  }

  public static PresenterModule_ProvideWallPresenterFactory create(
      PresenterModule module,
      Provider<AppPersistence> appPersistenceProvider,
      Provider<WallPostsManager> wallPostsManagerProvider) {
    return new PresenterModule_ProvideWallPresenterFactory(
        module, appPersistenceProvider, wallPostsManagerProvider);
  }

  public static WallPresenter proxyProvideWallPresenter(
      PresenterModule instance,
      AppPersistence appPersistence,
      WallPostsManager wallPostsManager) {
    // A null presenter from the module raises a NullPointerException with this message.
    return Preconditions.checkNotNull(
        instance.provideWallPresenter(appPersistence, wallPostsManager),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
