/*
 * Builds StaffViewModel objects for Dagger from a DatabaseManager provider and a StaffManager
 * provider. get() resolves both, database first, and newInstance creates a new view model each
 * time. newInstance can also be called directly with objects the caller already holds.
 */
package com.zensato.apps.humandroid.viewmodels.staff;

import com.zensato.app.core.database.DatabaseManager;
import com.zensato.app.core.manager.StaffManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StaffViewModelFactory implements Factory<StaffViewModel> {
  public final Provider<DatabaseManager> databaseProvider;

  /**
   * Supplies the StaffManager that becomes the view model's second argument.
   */
  public final Provider<StaffManager> scheduleManagerProvider;

  public StaffViewModelFactory(Provider<DatabaseManager> databaseProvider,
      Provider<StaffManager> scheduleManagerProvider) {
    this.databaseProvider = databaseProvider;
    this.scheduleManagerProvider = scheduleManagerProvider;
  }

  public static StaffViewModelFactory create(Provider<DatabaseManager> databaseProvider,
      Provider<StaffManager> scheduleManagerProvider) {
    return new StaffViewModelFactory(databaseProvider, scheduleManagerProvider);
  }

  public static StaffViewModel newInstance(DatabaseManager databaseManager,
      StaffManager scheduleManager) {
    return new StaffViewModel(databaseManager, scheduleManager);
  }

  @Override
  public StaffViewModel get() {
    // Both providers are resolved on every call rather than cached in this factory.
    return newInstance(databaseProvider.get(), scheduleManagerProvider.get());
  }
}
