/*
 * Builds LeaveViewModel instances for Dagger from providers of a DatabaseManager, a
 * PermissionsManager and a LeaveManager2. The providers are only stored at construction. Each get
 * call resolves them in that order and passes them to newInstance, which forwards them to the
 * LeaveViewModel constructor.
 */
package com.zensato.apps.humandroid.viewmodels.leave;

import com.zensato.app.core.database.DatabaseManager;
import com.zensato.app.core.manager.LeaveManager2;
import com.zensato.app.core.permissions.PermissionsManager;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class LeavePermissionsOptionsFactory implements Factory<LeaveViewModel> {
  public final Provider<DatabaseManager> databaseProvider;

  public final Provider<PermissionsManager> permissionsProvider;

  /**
   * Provides a LeaveManager2, not a LeaveManager, and its value is passed last to the view model.
   */
  public final Provider<LeaveManager2> managerProvider;

  public LeavePermissionsOptionsFactory(Provider<DatabaseManager> databaseProvider,
      Provider<PermissionsManager> permissionsProvider,
      Provider<LeaveManager2> managerProvider) {
    this.databaseProvider = databaseProvider;
    this.permissionsProvider = permissionsProvider;
    this.managerProvider = managerProvider;
  }

  public static LeavePermissionsOptionsFactory create(Provider<DatabaseManager> databaseProvider,
      Provider<PermissionsManager> permissionsProvider,
      Provider<LeaveManager2> managerProvider) {
    return new LeavePermissionsOptionsFactory(databaseProvider, permissionsProvider, managerProvider);
  }

  /**
   * Returns a LeaveViewModel, the same type the class declares through Factory<LeaveViewModel>,
   * and needs no providers.
   */
  public static LeaveViewModel newInstance(DatabaseManager database,
      PermissionsManager permissions, LeaveManager2 manager) {
    return new LeaveViewModel(database, permissions, manager);
  }

  @Override
  public LeaveViewModel get() {
    return newInstance(databaseProvider.get(), permissionsProvider.get(), managerProvider.get());
  }
}
