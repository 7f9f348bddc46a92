package com.zensato.apps.humandroid.viewmodels.leave;

import com.zensato.app.core.database.DatabaseManager;
import com.zensato.app.core.manager.LeaveManager;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory for LeaveDetailsViewModel2. It needs only a DatabaseManager and a LeaveManager.
 */
public final class LeaveDatabaseManagerFactoryJ implements Factory<LeaveDetailsViewModel2> {
  public final Provider<DatabaseManager> databaseProvider;

  public final Provider<LeaveManager> managerProvider;

  public LeaveDatabaseManagerFactoryJ(Provider<DatabaseManager> databaseProvider,
      Provider<LeaveManager> managerProvider) {
    this.databaseProvider = databaseProvider;
    this.managerProvider = managerProvider;
  }

  public static LeaveDatabaseManagerFactoryJ create(Provider<DatabaseManager> databaseProvider,
      Provider<LeaveManager> managerProvider) {
    return new LeaveDatabaseManagerFactoryJ(databaseProvider, managerProvider);
  }

  /**
   * Arguments pass straight through to the LeaveDetailsViewModel2 constructor in database, manager
   * order.
   */
  public static LeaveDetailsViewModel2 newInstance(DatabaseManager database,
      LeaveManager manager) {
    return new LeaveDetailsViewModel2(database, manager);
  }

  @Override
  public LeaveDetailsViewModel2 get() {
    // Every call resolves both providers again and builds a separate LeaveDetailsViewModel2.
    return newInstance(databaseProvider.get(), managerProvider.get());
  }
}
