package com.zensato.apps.humandroid.modules;

import com.zensato.app.core.database.DatabaseManager;
import com.zensato.app.core.manager.PositionManager;
import com.zensato.apps.humandroid.presenter.PositionPresenter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies PositionPresenter from PresenterModule, with a DatabaseManager and the PositionManager it
 * loads positions through.
 */
public final class PositionPresenterFactory implements Factory<PositionPresenter> {
  public final PresenterModule module;

  public final Provider<DatabaseManager> databaseManagerProvider;

  public final Provider<PositionManager> positionManagerProvider;

  public PositionPresenterFactory(PresenterModule module, Provider<DatabaseManager> databaseManagerProvider,
      Provider<PositionManager> positionManagerProvider) {
    this.module = module;
    this.databaseManagerProvider = databaseManagerProvider;
    this.positionManagerProvider = positionManagerProvider;
  }

  public static PositionPresenterFactory create(PresenterModule module,
      Provider<DatabaseManager> databaseManagerProvider, Provider<PositionManager> positionManagerProvider) {
    return new PositionPresenterFactory(module, databaseManagerProvider, positionManagerProvider);
  }

  /**
   * Accepts an already resolved DatabaseManager and PositionManager for callers that bypass the
   * providers. The module result is passed to Preconditions.checkNotNullFromProvides before it is
   * returned.
   */
  public static PositionPresenter providePositionPresenter(PresenterModule module,
      DatabaseManager databaseManager, PositionManager positionManager) {
    return Preconditions.checkNotNullFromProvides(module.providePositionPresenter(databaseManager, positionManager));
  }

  @Override
  public PositionPresenter get() {
    return providePositionPresenter(module, databaseManagerProvider.get(), positionManagerProvider.get());
  }
}
