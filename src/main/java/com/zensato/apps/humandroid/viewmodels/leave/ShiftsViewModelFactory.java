/*
 * Creates ShiftsViewModel instances from providers of a DatabaseManager, a PermissionsManager and
 * a ShiftsManager. The constructor and create only store the providers. Each get call resolves
 * them in that order and hands them to newInstance, which passes them unchanged to the
 * ShiftsViewModel constructor.
 */
package com.zensato.apps.humandroid.viewmodels.leave;

import com.zensato.app.core.database.DatabaseManager;
import com.zensato.app.core.manager.ShiftsManager;
import com.zensato.app.core.permissions.PermissionsManager;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ShiftsViewModelFactory implements Factory<ShiftsViewModel> {
  public final Provider<DatabaseManager> databaseProvider;

  public final Provider<PermissionsManager> permissionsProvider;

  /**
   * Supplies a ShiftsManager, unlike the other leave-package factories, whose manager provider
   * holds a LeaveManager or LeaveManager2.
   */
  public final Provider<ShiftsManager> managerProvider;

  public ShiftsViewModelFactory(Provider<DatabaseManager> databaseProvider,
      Provider<PermissionsManager> permissionsProvider,
      Provider<ShiftsManager> managerProvider) {
    this.databaseProvider = databaseProvider;
    this.permissionsProvider = permissionsProvider;
    this.managerProvider = managerProvider;
  }

  public static ShiftsViewModelFactory create(Provider<DatabaseManager> databaseProvider,
      Provider<PermissionsManager> permissionsProvider, Provider<ShiftsManager> managerProvider) {
    return new ShiftsViewModelFactory(databaseProvider, permissionsProvider, managerProvider);
  }

  public static ShiftsViewModel newInstance(DatabaseManager database,
      PermissionsManager permissions, ShiftsManager manager) {
    return new ShiftsViewModel(database, permissions, manager);
  }

  @Override
  public ShiftsViewModel get() {
    // Every call produces a new ShiftsViewModel from freshly resolved providers.
    return newInstance(databaseProvider.get(), permissionsProvider.get(), managerProvider.get());
  }
}
