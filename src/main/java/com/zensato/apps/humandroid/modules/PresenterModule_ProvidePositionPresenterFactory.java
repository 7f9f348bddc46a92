/*
 * Supplies a PositionPresenter by resolving a DatabaseManager and a PositionManager and passing
 * them to PresenterModule.providePositionPresenter. get() delegates to the static provideInstance,
 * which resolves the providers and calls proxyProvidePositionPresenter, where the module is called
 * and a null result is refused. The factory stores only the module and the two providers, never a
 * built presenter.
 */
package com.zensato.apps.humandroid.modules;

import com.zensato.app.core.database.DatabaseManager;
import com.zensato.app.core.manager.PositionManager;
import com.zensato.apps.humandroid.presenter.PositionPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresenterModule_ProvidePositionPresenterFactory implements Factory<PositionPresenter> {
  private final PresenterModule module;

  private final Provider<DatabaseManager> databaseManagerProvider;

  private final Provider<PositionManager> positionManagerProvider;

  public PresenterModule_ProvidePositionPresenterFactory(PresenterModule module,
      Provider<DatabaseManager> databaseManagerProvider,
      Provider<PositionManager> positionManagerProvider) {
    this.module = module;
    this.databaseManagerProvider = databaseManagerProvider;
    this.positionManagerProvider = positionManagerProvider;
  }

  @Override
  public PositionPresenter get() {
    // Sends the stored fields through the static path so that both entry points behave the same.
    return provideInstance(module, databaseManagerProvider, positionManagerProvider);
  }

  public static PositionPresenter provideInstance(PresenterModule module, Provider<DatabaseManager> databaseManagerProvider, Provider<PositionManager> positionManagerProvider) {
    // The database provider is called before the position manager provider. Both are called on
    // every request.
    return proxyProvidePositionPresenter(module, databaseManagerProvider.get(), positionManagerProvider.get());
  }

  public static PresenterModule_ProvidePositionPresenterFactory create(PresenterModule module, Provider<DatabaseManager> databaseManagerProvider, Provider<PositionManager> positionManagerProvider) {
    // Wraps the module and providers only; resolving waits until get() is called.
    return new PresenterModule_ProvidePositionPresenterFactory(module, databaseManagerProvider, positionManagerProvider);
  }

  public static PositionPresenter proxyProvidePositionPresenter(PresenterModule instance, DatabaseManager databaseManager, PositionManager positionManager) {
    // If providePositionPresenter returns null, checkNotNull throws a NullPointerException with
    // this message, so callers can rely on a non-null result.
    return Preconditions.checkNotNull(instance.providePositionPresenter(databaseManager, positionManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
