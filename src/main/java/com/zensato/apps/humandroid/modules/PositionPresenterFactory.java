package com.zensato.apps.humandroid.modules;

import com.zensato.app.core.database.DatabaseManager;
import com.zensato.apps.humandroid.presenter.PositionPresenter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies PositionPresenter from PresenterModule, with a DatabaseManager as its only dependency.
 */
public final class PositionPresenterFactory implements Factory<PositionPresenter> {
  public final PresenterModule module;

  public final Provider<DatabaseManager> databaseManagerProvider;

  public PositionPresenterFactory(PresenterModule module, Provider<DatabaseManager> databaseManagerProvider) {
    this.module = module;
    this.databaseManagerProvider = databaseManagerProvider;
  }

  public static PositionPresenterFactory create(PresenterModule module,
      Provider<DatabaseManager> databaseManagerProvider) {
    return new PositionPresenterFactory(module, databaseManagerProvider);
  }

  /**
   * Accepts an already resolved DatabaseManager for callers that bypass the provider. The module
   * result is passed to Preconditions.d before it is returned.
   */
  public static PositionPresenter providePositionPresenter(PresenterModule module,
      DatabaseManager databaseManager) {
    return Preconditions.checkNotNullFromProvides(module.providePositionPresenter(databaseManager));
  }

  @Override
  public PositionPresenter get() {
    return providePositionPresenter(module, databaseManagerProvider.get());
  }
}
