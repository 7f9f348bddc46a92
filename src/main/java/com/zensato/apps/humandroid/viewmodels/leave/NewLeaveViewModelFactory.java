/*
 * Supplies NewLeaveViewModel instances from providers of a DatabaseManager, a PermissionsManager
 * and a LeaveManager. create is the static entry point; it only calls the constructor, which
 * stores the providers. Each get call resolves them in that order and passes them to newInstance,
 * which builds the view model.
 */
package com.zensato.apps.humandroid.viewmodels.leave;

import com.zensato.app.core.database.DatabaseManager;
import com.zensato.app.core.manager.LeaveManager;
import com.zensato.app.core.permissions.PermissionsManager;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class NewLeaveViewModelFactory implements Factory<NewLeaveViewModel> {
  public final Provider<DatabaseManager> databaseProvider;

  public final Provider<PermissionsManager> permissionsProvider;

  public final Provider<LeaveManager> managerProvider;

  public NewLeaveViewModelFactory(Provider<DatabaseManager> databaseProvider,
      Provider<PermissionsManager> permissionsProvider,
      Provider<LeaveManager> managerProvider) {
    this.databaseProvider = databaseProvider;
    this.permissionsProvider = permissionsProvider;
    this.managerProvider = managerProvider;
  }

  public static NewLeaveViewModelFactory create(Provider<DatabaseManager> databaseProvider,
      Provider<PermissionsManager> permissionsProvider, Provider<LeaveManager> managerProvider) {
    return new NewLeaveViewModelFactory(databaseProvider, permissionsProvider, managerProvider);
  }

  public static NewLeaveViewModel newInstance(DatabaseManager database,
      PermissionsManager permissions, LeaveManager manager) {
    return new NewLeaveViewModel(database, permissions, manager);
  }

  @Override
  public NewLeaveViewModel get() {
    // Nothing is cached: every call queries all three providers and constructs a new
    // NewLeaveViewModel.
    return newInstance(databaseProvider.get(), permissionsProvider.get(), managerProvider.get());
  }
}
