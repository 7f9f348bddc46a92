/*
 * Creates DashboardTasksBottomSheetViewModel objects from five providers: ShiftsManager,
 * ChangeMediator, DatabaseManager, PermissionsManager and TradeRequestManager. The constructor or
 * create stores them. Each get call resolves all five in that order and hands them to newInstance,
 * which calls the view model constructor. The class keeps no state besides these final provider
 * references.
 */
package com.zensato.apps.humandroid.viewmodels.shifts;

import com.zensato.app.core.database.DatabaseManager;
import com.zensato.app.core.manager.ShiftsManager;
import com.zensato.app.core.manager.TradeRequestManager;
import com.zensato.app.core.permissions.PermissionsManager;
import com.zensato.apps.humandroid.change_mediator.ChangeMediator;

import dagger.internal.Factory;

public final class DashboardTasksBottomSheetViewModelFactory implements Factory<DashboardTasksBottomSheetViewModel> {
  public final javax.inject.Provider<ShiftsManager> shiftManagerProvider;

  public final javax.inject.Provider<ChangeMediator> changeMediatorProvider;

  public final javax.inject.Provider<DatabaseManager> databaseProvider;

  public final javax.inject.Provider<PermissionsManager> permissionsProvider;

  /**
   * Supplies a TradeRequestManager, the fifth and last constructor argument of the view model.
   */
  public final javax.inject.Provider<TradeRequestManager> settingsManagerProvider;

  public DashboardTasksBottomSheetViewModelFactory(javax.inject.Provider<ShiftsManager> shiftManagerProvider,
      javax.inject.Provider<ChangeMediator> changeMediatorProvider,
      javax.inject.Provider<DatabaseManager> databaseProvider,
      javax.inject.Provider<PermissionsManager> permissionsProvider,
      javax.inject.Provider<TradeRequestManager> settingsManagerProvider) {
    this.shiftManagerProvider = shiftManagerProvider;
    this.changeMediatorProvider = changeMediatorProvider;
    this.databaseProvider = databaseProvider;
    this.permissionsProvider = permissionsProvider;
    this.settingsManagerProvider = settingsManagerProvider;
  }

  @Override
  public DashboardTasksBottomSheetViewModel get() {
    // Builds a fresh view model per call by resolving every provider in parameter order. A null
    // from any provider is passed through without checks, and a thrown exception aborts the call.
    return newInstance(shiftManagerProvider.get(), changeMediatorProvider.get(), databaseProvider.get(), permissionsProvider.get(), settingsManagerProvider.get());
  }

  /**
   * Static wrapper around the constructor. It stores the same five providers without resolving any
   * of them.
   */
  public static DashboardTasksBottomSheetViewModelFactory create(javax.inject.Provider<ShiftsManager> shiftManagerProvider,
      javax.inject.Provider<ChangeMediator> changeMediatorProvider,
      javax.inject.Provider<DatabaseManager> databaseProvider,
      javax.inject.Provider<PermissionsManager> permissionsProvider,
      javax.inject.Provider<TradeRequestManager> settingsManagerProvider) {
    return new DashboardTasksBottomSheetViewModelFactory(shiftManagerProvider, changeMediatorProvider, databaseProvider, permissionsProvider, settingsManagerProvider);
  }

  /**
   * Skips the providers and constructs the view model from resolved values, keeping the
   * constructor's argument order.
   */
  public static DashboardTasksBottomSheetViewModel newInstance(ShiftsManager shiftManager,
      ChangeMediator changeMediator, DatabaseManager database, PermissionsManager permissions,
      TradeRequestManager settingsManager) {
    return new DashboardTasksBottomSheetViewModel(shiftManager, changeMediator, database, permissions, settingsManager);
  }
}
