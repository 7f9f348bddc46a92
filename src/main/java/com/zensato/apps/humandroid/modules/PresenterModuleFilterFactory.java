/*
 * Produces a FilterPresenter by resolving the DatabaseManager and the PermissionsManager on every
 * get() and passing them to PresenterModule.provideFilterPresenter. That method builds a new
 * presenter without any context. The static proxyProvide skips the providers and takes both
 * objects directly.
 */
package com.zensato.apps.humandroid.modules;

import com.zensato.app.core.database.DatabaseManager;
import com.zensato.app.core.permissions.PermissionsManager;
import com.zensato.apps.humandroid.presenter.FilterPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PresenterModuleFilterFactory implements Factory<FilterPresenter> {
  public final PresenterModule module;

  public final javax.inject.Provider<DatabaseManager> databaseProvider;

  public final javax.inject.Provider<PermissionsManager> permissionsProvider;

  public PresenterModuleFilterFactory(
      PresenterModule module,
      javax.inject.Provider<DatabaseManager> databaseProvider,
      javax.inject.Provider<PermissionsManager> permissionsProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
    this.permissionsProvider = permissionsProvider;
  }

  @Override
  public FilterPresenter get() {
    // Each call resolves both providers again, so two get() calls yield two distinct presenters.
    return proxyProvide(module, databaseProvider.get(), permissionsProvider.get());
  }

  public static PresenterModuleFilterFactory create(
      PresenterModule module,
      javax.inject.Provider<DatabaseManager> databaseProvider,
      javax.inject.Provider<PermissionsManager> permissionsProvider) {
    return new PresenterModuleFilterFactory(module, databaseProvider, permissionsProvider);
  }

  public static FilterPresenter proxyProvide(
      PresenterModule instance,
      DatabaseManager databaseManager,
      PermissionsManager permissionsManager) {
    // The module method returns a freshly constructed presenter, which the null check passes
    // through as is.
    return Preconditions.checkNotNullFromProvides(instance.provideFilterPresenter(databaseManager, permissionsManager));
  }
}
