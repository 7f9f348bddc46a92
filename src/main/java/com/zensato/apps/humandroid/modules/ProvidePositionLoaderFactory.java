package com.zensato.apps.humandroid.modules;

import com.zensato.app.core.database.DatabaseManager;
import com.zensato.app.core.manager.PositionManager;
import com.zensato.apps.humandroid.presenter.PositionLoader;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Pulls a DatabaseManager and a PositionManager from providers on every get call and hands them to
 * PresenterModule.providePositionLoader via the static proxy, which rejects a null result with a
 * NullPointerException. The proxy can also be called directly when both arguments are already
 * available.
 */
public final class ProvidePositionLoaderFactory implements Factory {
  public final PresenterModule module;

  public final Provider<DatabaseManager> databaseProvider;

  /**
   * Supplies the PositionManager, which is passed after the database.
   */
  public final Provider<PositionManager> managerProvider;

  public ProvidePositionLoaderFactory(PresenterModule module,
      Provider<DatabaseManager> databaseProvider,
      Provider<PositionManager> managerProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
    this.managerProvider = managerProvider;
  }

  @Override
  public PositionLoader get() {
    return proxyProvidePositionLoader(module, databaseProvider.get(), managerProvider.get());
  }

  public static ProvidePositionLoaderFactory create(PresenterModule module,
      Provider<DatabaseManager> databaseProvider,
      Provider<PositionManager> managerProvider) {
    return new ProvidePositionLoaderFactory(module, databaseProvider, managerProvider);
  }

  public static PositionLoader proxyProvidePositionLoader(PresenterModule instance,
      DatabaseManager db, PositionManager manager) {
    return Preconditions.checkNotNullFromProvides(instance.providePositionLoader(db, manager));
  }
}
