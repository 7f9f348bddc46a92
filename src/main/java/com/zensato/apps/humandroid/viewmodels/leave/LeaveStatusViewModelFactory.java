/*
 * Creates LeaveStatusViewModel instances from a DatabaseManager provider and a LeaveManager
 * provider. Both providers are stored once. get resolves them again on each call and passes them,
 * database first, to newInstance, which calls the constructor.
 */
package com.zensato.apps.humandroid.viewmodels.leave;

import com.zensato.app.core.database.DatabaseManager;
import com.zensato.app.core.manager.LeaveManager;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class LeaveStatusViewModelFactory implements Factory<LeaveStatusViewModel> {
  public final Provider<DatabaseManager> databaseProvider;

  public final Provider<LeaveManager> managerProvider;

  public LeaveStatusViewModelFactory(Provider<DatabaseManager> databaseProvider,
      Provider<LeaveManager> managerProvider) {
    this.databaseProvider = databaseProvider;
    this.managerProvider = managerProvider;
  }

  public static LeaveStatusViewModelFactory create(Provider<DatabaseManager> databaseProvider,
      Provider<LeaveManager> managerProvider) {
    return new LeaveStatusViewModelFactory(databaseProvider, managerProvider);
  }

  /**
   * Static, so the view model can be built from instances in hand without the factory; it adds no
   * logic of its own.
   */
  public static LeaveStatusViewModel newInstance(DatabaseManager database,
      LeaveManager manager) {
    return new LeaveStatusViewModel(database, manager);
  }

  @Override
  public LeaveStatusViewModel get() {
    return newInstance(databaseProvider.get(), managerProvider.get());
  }
}
