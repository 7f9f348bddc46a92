package com.zensato.apps.humandroid.viewmodels.leave;

import com.zensato.app.core.database.DatabaseManager;
import com.zensato.app.core.manager.LeaveManager;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory for LeaveTypesViewModel. It needs only a DatabaseManager and a LeaveManager.
 */
public final class LeaveTypesViewModelFactory implements Factory<LeaveTypesViewModel> {
  public final Provider<DatabaseManager> databaseProvider;

  public final Provider<LeaveManager> managerProvider;

  public LeaveTypesViewModelFactory(Provider<DatabaseManager> databaseProvider,
      Provider<LeaveManager> managerProvider) {
    this.databaseProvider = databaseProvider;
    this.managerProvider = managerProvider;
  }

  public static LeaveTypesViewModelFactory create(Provider<DatabaseManager> databaseProvider,
      Provider<LeaveManager> managerProvider) {
    return new LeaveTypesViewModelFactory(databaseProvider, managerProvider);
  }

  /**
   * Arguments pass straight through to the LeaveTypesViewModel constructor in database, manager
   * order.
   */
  public static LeaveTypesViewModel newInstance(DatabaseManager database,
      LeaveManager manager) {
    return new LeaveTypesViewModel(database, manager);
  }

  @Override
  public LeaveTypesViewModel get() {
    // Every call resolves both providers again and builds a separate LeaveTypesViewModel.
    return newInstance(databaseProvider.get(), managerProvider.get());
  }
}
