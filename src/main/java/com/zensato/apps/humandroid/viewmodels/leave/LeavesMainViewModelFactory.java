/*
 * Produces LeavesMainViewModel instances for Dagger from providers of a DatabaseManager, a
 * PermissionsManager and a LeaveManager. The constructor and create store the providers without
 * calling them. Each get call resolves the three in that order and forwards them to newInstance,
 * which calls the LeavesMainViewModel constructor.
 */
package com.zensato.apps.humandroid.viewmodels.leave;

import com.zensato.app.core.database.DatabaseManager;
import com.zensato.app.core.manager.LeaveManager;
import com.zensato.app.core.permissions.PermissionsManager;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class LeavesMainViewModelFactory implements Factory<LeavesMainViewModel> {
  public final Provider<DatabaseManager> databaseProvider;

  /**
   * Permissions come second, before the leave manager, in every signature of this class and in the
   * view model constructor call.
   */
  public final Provider<PermissionsManager> permissionsProvider;

  public final Provider<LeaveManager> managerProvider;

  public LeavesMainViewModelFactory(Provider<DatabaseManager> databaseProvider,
      Provider<PermissionsManager> permissionsProvider,
      Provider<LeaveManager> managerProvider) {
    this.databaseProvider = databaseProvider;
    this.permissionsProvider = permissionsProvider;
    this.managerProvider = managerProvider;
  }

  public static LeavesMainViewModelFactory create(Provider<DatabaseManager> databaseProvider,
      Provider<PermissionsManager> permissionsProvider,
      Provider<LeaveManager> managerProvider) {
    return new LeavesMainViewModelFactory(databaseProvider, permissionsProvider, managerProvider);
  }

  public static LeavesMainViewModel newInstance(DatabaseManager database,
      PermissionsManager permissions, LeaveManager manager) {
    return new LeavesMainViewModel(database, permissions, manager);
  }

  @Override
  public LeavesMainViewModel get() {
    // Resolved values are not kept, so each call hands the view model whatever the providers
    // return at that moment.
    return newInstance(databaseProvider.get(), permissionsProvider.get(), managerProvider.get());
  }
}
