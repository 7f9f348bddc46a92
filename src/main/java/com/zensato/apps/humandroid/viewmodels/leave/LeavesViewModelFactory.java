/*
 * Builds LeavesViewModel instances from providers of a DatabaseManager, a PermissionsManager and a
 * LeaveManager. The providers are kept in public final fields set once. get resolves all three,
 * database then permissions then manager, and passes them to newInstance, which only calls the
 * view model constructor.
 */
package com.zensato.apps.humandroid.viewmodels.leave;

import com.zensato.app.core.database.DatabaseManager;
import com.zensato.app.core.manager.LeaveManager;
import com.zensato.app.core.permissions.PermissionsManager;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class LeavesViewModelFactory implements Factory<LeavesViewModel> {
  public final Provider<DatabaseManager> databaseProvider;

  public final Provider<PermissionsManager> permissionsProvider;

  public final Provider<LeaveManager> managerProvider;

  public LeavesViewModelFactory(Provider<DatabaseManager> databaseProvider,
      Provider<PermissionsManager> permissionsProvider,
      Provider<LeaveManager> managerProvider) {
    this.databaseProvider = databaseProvider;
    this.permissionsProvider = permissionsProvider;
    this.managerProvider = managerProvider;
  }

  public static LeavesViewModelFactory create(Provider<DatabaseManager> databaseProvider,
      Provider<PermissionsManager> permissionsProvider,
      Provider<LeaveManager> managerProvider) {
    return new LeavesViewModelFactory(databaseProvider, permissionsProvider, managerProvider);
  }

  /**
   * Also usable directly with ready instances; its argument order lines up with the
   * LeavesViewModel constructor, which takes the same three types in the same order.
   */
  public static LeavesViewModel newInstance(DatabaseManager database,
      PermissionsManager permissions, LeaveManager manager) {
    return new LeavesViewModel(database, permissions, manager);
  }

  @Override
  public LeavesViewModel get() {
    return newInstance(databaseProvider.get(), permissionsProvider.get(), managerProvider.get());
  }
}
