/*
 * Produces StaffLocationsViewModel objects for Dagger from providers of a DatabaseManager,
 * LocationManager2, CompanyManager and PositionManager. The constructor only keeps the providers,
 * and get() resolves them in declaration order when a view model is requested. newInstance then
 * builds a new view model from the four objects on every call.
 */
package com.zensato.apps.humandroid.viewmodels.staff;

import com.zensato.app.core.database.DatabaseManager;
import com.zensato.app.core.manager.CompanyManager;
import com.zensato.app.core.manager.LocationManager2;
import com.zensato.app.core.manager.PositionManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StaffLocationsViewModelFactory implements Factory<StaffLocationsViewModel> {
  public final Provider<DatabaseManager> databaseProvider;

  /**
   * Supplies the LocationManager2 passed second to the view model.
   */
  public final Provider<LocationManager2> staffManagerProvider;

  /**
   * Supplies the CompanyManager passed third.
   */
  public final Provider<CompanyManager> leaveManagerProvider;

  /**
   * Supplies the PositionManager passed fourth.
   */
  public final Provider<PositionManager> payrollManagerProvider;

  public StaffLocationsViewModelFactory(Provider<DatabaseManager> databaseProvider,
      Provider<LocationManager2> staffManagerProvider, Provider<CompanyManager> leaveManagerProvider,
      Provider<PositionManager> payrollManagerProvider) {
    this.databaseProvider = databaseProvider;
    this.staffManagerProvider = staffManagerProvider;
    this.leaveManagerProvider = leaveManagerProvider;
    this.payrollManagerProvider = payrollManagerProvider;
  }

  public static StaffLocationsViewModelFactory create(Provider<DatabaseManager> databaseProvider,
      Provider<LocationManager2> staffManagerProvider, Provider<CompanyManager> leaveManagerProvider,
      Provider<PositionManager> payrollManagerProvider) {
    return new StaffLocationsViewModelFactory(databaseProvider, staffManagerProvider, leaveManagerProvider, payrollManagerProvider);
  }

  /**
   * The four types are distinct, so the compiler rejects arguments passed in the wrong order.
   */
  public static StaffLocationsViewModel newInstance(DatabaseManager databaseManager,
      LocationManager2 staffManager, CompanyManager leaveManager, PositionManager payrollManager) {
    return new StaffLocationsViewModel(databaseManager, staffManager, leaveManager, payrollManager);
  }

  @Override
  public StaffLocationsViewModel get() {
    // Resolves the database provider first and the PositionManager provider last. An exception
    // from any provider stops construction.
    return newInstance(databaseProvider.get(), staffManagerProvider.get(), leaveManagerProvider.get(), payrollManagerProvider.get());
  }
}
