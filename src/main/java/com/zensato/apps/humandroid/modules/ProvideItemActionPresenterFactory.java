/*
 * Supplies ItemActionPresenter objects. get draws a DatabaseManager and a PermissionsManager from
 * their providers and passes both, database first, to PresenterModule.provideItemActionPresenter
 * through the static proxy. The proxy turns a null result into a NullPointerException.
 */
package com.zensato.apps.humandroid.modules;

import com.zensato.app.core.database.DatabaseManager;
import com.zensato.app.core.permissions.PermissionsManager;
import com.zensato.apps.humandroid.presenter.ItemActionPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProvideItemActionPresenterFactory implements Factory {
  public final PresenterModule module;

  public final Provider<DatabaseManager> databaseProvider;

  /**
   * Holds the provider for PermissionsManager from the permissions package, not the
   * PermissionManager that ManagerModule builds.
   */
  public final Provider<PermissionsManager> permissionsProvider;

  public ProvideItemActionPresenterFactory(PresenterModule module,
      Provider<DatabaseManager> databaseProvider,
      Provider<PermissionsManager> permissionsProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
    this.permissionsProvider = permissionsProvider;
  }

  @Override
  public ItemActionPresenter get() {
    return proxyProvideItemActionPresenter(module, databaseProvider.get(), permissionsProvider.get());
  }

  public static ProvideItemActionPresenterFactory create(PresenterModule module,
      Provider<DatabaseManager> databaseProvider,
      Provider<PermissionsManager> permissionsProvider) {
    return new ProvideItemActionPresenterFactory(module, databaseProvider, permissionsProvider);
  }

  /**
   * The parameter named manager receives the PermissionsManager value.
   */
  public static ItemActionPresenter proxyProvideItemActionPresenter(PresenterModule instance,
      DatabaseManager db, PermissionsManager manager) {
    return Preconditions.checkNotNullFromProvides(instance.provideItemActionPresenter(db, manager));
  }
}
