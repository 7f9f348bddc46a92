/*
 * Builds an OfflineDashboardPresenter on demand from PresenterModule using a DatabaseManager, a
 * ShiftSyncManager and a PermissionsManager. The constructor and create store only the module and
 * providers; get() resolves them, and proxyProvide calls provideOfflineDashboardPresenter and
 * rejects null. The factory keeps no instance, so each get() asks the module again.
 */
package com.zensato.apps.humandroid.modules;

import com.zensato.app.core.database.DatabaseManager;
import com.zensato.app.core.manager.ShiftSyncManager;
import com.zensato.app.core.permissions.PermissionsManager;
import com.zensato.apps.humandroid.presenter.OfflineDashboardPresenter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class OfflineDashboardPresenterFactory implements Factory<OfflineDashboardPresenter> {
  public final PresenterModule module;

  public final Provider<DatabaseManager> databaseProvider;

  /**
   * Supplies the ShiftSyncManager passed as the module's second argument.
   */
  public final Provider<ShiftSyncManager> settingsManagerProvider;

  /**
   * Supplies the PermissionsManager; PermissionsFactory produces that type from AppModule.
   */
  public final Provider<PermissionsManager> permissionsManagerProvider;

  public OfflineDashboardPresenterFactory(
      PresenterModule module,
      Provider<DatabaseManager> databaseProvider,
      Provider<ShiftSyncManager> settingsManagerProvider,
      Provider<PermissionsManager> permissionsManagerProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
    this.settingsManagerProvider = settingsManagerProvider;
    this.permissionsManagerProvider = permissionsManagerProvider;
  }

  public static OfflineDashboardPresenterFactory create(
      PresenterModule module,
      Provider<DatabaseManager> databaseProvider,
      Provider<ShiftSyncManager> settingsManagerProvider,
      Provider<PermissionsManager> permissionsManagerProvider) {
    return new OfflineDashboardPresenterFactory(
        module, databaseProvider, settingsManagerProvider, permissionsManagerProvider);
  }

  /**
   * Callable directly with ready instances; a null result makes checkNotNullFromProvides throw
   * NullPointerException.
   */
  public static OfflineDashboardPresenter proxyProvide(
      PresenterModule instance,
      DatabaseManager databaseManager,
      ShiftSyncManager settingsManager,
      PermissionsManager permissionsManager) {
    return Preconditions.checkNotNullFromProvides(instance.provideOfflineDashboardPresenter(
        databaseManager, settingsManager, permissionsManager));
  }

  @Override
  public OfflineDashboardPresenter get() {
    // Resolves database, ShiftSyncManager, then PermissionsManager, left to right, before the
    // module runs; an exception from any provider stops the call there.
    return proxyProvide(
        module,
        databaseProvider.get(),
        settingsManagerProvider.get(),
        permissionsManagerProvider.get());
  }
}
