/*
 * Creates DashboardShiftsBottomSheetViewModel objects from four providers: DatabaseManager,
 * PermissionsManager, ShiftsManager and ShiftsPresenter. The providers are captured once, through
 * the constructor or create. Each get call resolves them in that order and passes the results to
 * newInstance, which calls the view model constructor.
 */
package com.zensato.apps.humandroid.viewmodels.shifts;

import com.zensato.app.core.database.DatabaseManager;
import com.zensato.app.core.manager.ShiftsManager;
import com.zensato.app.core.permissions.PermissionsManager;
import com.zensato.apps.humandroid.presenter.ShiftsPresenter;

import dagger.internal.Factory;

public final class DashboardShiftsBottomSheetViewModelFactory implements Factory<DashboardShiftsBottomSheetViewModel> {
  public final javax.inject.Provider<DatabaseManager> databaseProvider;

  public final javax.inject.Provider<PermissionsManager> permissionsProvider;

  public final javax.inject.Provider<ShiftsManager> shiftManagerProvider;

  public final javax.inject.Provider<ShiftsPresenter> presenterProvider;

  public DashboardShiftsBottomSheetViewModelFactory(javax.inject.Provider<DatabaseManager> databaseProvider,
      javax.inject.Provider<PermissionsManager> permissionsProvider,
      javax.inject.Provider<ShiftsManager> shiftManagerProvider,
      javax.inject.Provider<ShiftsPresenter> presenterProvider) {
    this.databaseProvider = databaseProvider;
    this.permissionsProvider = permissionsProvider;
    this.shiftManagerProvider = shiftManagerProvider;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public DashboardShiftsBottomSheetViewModel get() {
    // Resolves the four providers anew on each call, so every call yields a separate view model. A
    // provider exception stops construction before newInstance runs.
    return newInstance(databaseProvider.get(), permissionsProvider.get(), shiftManagerProvider.get(), presenterProvider.get());
  }

  /**
   * Static counterpart to the constructor that forwards the four providers unchanged.
   */
  public static DashboardShiftsBottomSheetViewModelFactory create(javax.inject.Provider<DatabaseManager> databaseProvider,
      javax.inject.Provider<PermissionsManager> permissionsProvider,
      javax.inject.Provider<ShiftsManager> shiftManagerProvider,
      javax.inject.Provider<ShiftsPresenter> presenterProvider) {
    return new DashboardShiftsBottomSheetViewModelFactory(databaseProvider, permissionsProvider, shiftManagerProvider, presenterProvider);
  }

  /**
   * Direct construction path for callers holding resolved dependencies. Arguments go to the
   * constructor in the same order they arrive.
   */
  public static DashboardShiftsBottomSheetViewModel newInstance(DatabaseManager database,
      PermissionsManager permissions, ShiftsManager shiftManager, ShiftsPresenter presenter) {
    return new DashboardShiftsBottomSheetViewModel(database, permissions, shiftManager, presenter);
  }
}
