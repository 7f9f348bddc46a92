/*
 * Builds AvailabilityListViewModel objects for Dagger from a DatabaseManager provider and an
 * AvailabilityManager provider. create and the constructor only store the two providers. Each get
 * call resolves both and hands them to newInstance, which calls the view model constructor.
 */
package com.zensato.apps.humandroid.viewmodels.availability;

import com.zensato.app.core.database.DatabaseManager;
import com.zensato.app.core.manager.AvailabilityManager;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class AvailabilityListViewModelFactory implements Factory<AvailabilityListViewModel> {
  public final Provider<DatabaseManager> databaseProvider;

  public final Provider<AvailabilityManager> managerProvider;

  public AvailabilityListViewModelFactory(Provider<DatabaseManager> databaseProvider,
      Provider<AvailabilityManager> managerProvider) {
    this.databaseProvider = databaseProvider;
    this.managerProvider = managerProvider;
  }

  public static AvailabilityListViewModelFactory create(Provider<DatabaseManager> databaseProvider,
      Provider<AvailabilityManager> managerProvider) {
    return new AvailabilityListViewModelFactory(databaseProvider, managerProvider);
  }

  public static AvailabilityListViewModel newInstance(DatabaseManager database,
      AvailabilityManager manager) {
    return new AvailabilityListViewModel(database, manager);
  }

  @Override
  public AvailabilityListViewModel get() {
    // Java evaluates arguments left to right, so the database provider is queried before the
    // manager provider on every call.
    return newInstance(databaseProvider.get(), managerProvider.get());
  }
}
