/*
 * Creates ShiftCreateViewModel objects from six providers: DatabaseManager, ShiftManager,
 * StaffManager, ShiftsManager, ShiftSyncManager and PermissionsManager. Both ShiftManager and
 * ShiftsManager appear, as separate types. The constructor or create stores the providers, and
 * each get call resolves all six in that order. newInstance passes the results to the view model
 * constructor, and the final provider references are the only state.
 */
package com.zensato.apps.humandroid.viewmodels.shifts;

import com.zensato.app.core.database.DatabaseManager;
import com.zensato.app.core.manager.ShiftManager;
import com.zensato.app.core.manager.ShiftSyncManager;
import com.zensato.app.core.manager.ShiftsManager;
import com.zensato.app.core.manager.StaffManager;
import com.zensato.app.core.permissions.PermissionsManager;

import dagger.internal.Factory;

public final class ShiftCreateViewModelFactory implements Factory<ShiftCreateViewModel> {
  public final javax.inject.Provider<DatabaseManager> databaseProvider;

  /**
   * Provider of the ShiftManager, a different type from the ShiftsManager provider below. It fills
   * the second constructor argument.
   */
  public final javax.inject.Provider<ShiftManager> employeeManagerProvider;

  /**
   * Provider of the StaffManager, the third constructor argument.
   */
  public final javax.inject.Provider<StaffManager> positionManagerProvider;

  public final javax.inject.Provider<ShiftsManager> shiftManagerProvider;

  /**
   * Provider of the ShiftSyncManager, the fifth constructor argument.
   */
  public final javax.inject.Provider<ShiftSyncManager> teamManagerProvider;

  public final javax.inject.Provider<PermissionsManager> permissionsProvider;

  public ShiftCreateViewModelFactory(javax.inject.Provider<DatabaseManager> databaseProvider,
      javax.inject.Provider<ShiftManager> employeeManagerProvider,
      javax.inject.Provider<StaffManager> positionManagerProvider,
      javax.inject.Provider<ShiftsManager> shiftManagerProvider,
      javax.inject.Provider<ShiftSyncManager> teamManagerProvider,
      javax.inject.Provider<PermissionsManager> permissionsProvider) {
    this.databaseProvider = databaseProvider;
    this.employeeManagerProvider = employeeManagerProvider;
    this.positionManagerProvider = positionManagerProvider;
    this.shiftManagerProvider = shiftManagerProvider;
    this.teamManagerProvider = teamManagerProvider;
    this.permissionsProvider = permissionsProvider;
  }

  @Override
  public ShiftCreateViewModel get() {
    // Resolves all six providers on each call and returns a new view model. If a provider throws,
    // the exception propagates after the providers before it in the list have already been
    // resolved.
    return newInstance(databaseProvider.get(), employeeManagerProvider.get(), positionManagerProvider.get(), shiftManagerProvider.get(), teamManagerProvider.get(), permissionsProvider.get());
  }

  /**
   * Static counterpart to the constructor that keeps the providers unresolved.
   */
  public static ShiftCreateViewModelFactory create(javax.inject.Provider<DatabaseManager> databaseProvider,
      javax.inject.Provider<ShiftManager> employeeManagerProvider,
      javax.inject.Provider<StaffManager> positionManagerProvider,
      javax.inject.Provider<ShiftsManager> shiftManagerProvider,
      javax.inject.Provider<ShiftSyncManager> teamManagerProvider,
      javax.inject.Provider<PermissionsManager> permissionsProvider) {
    return new ShiftCreateViewModelFactory(databaseProvider, employeeManagerProvider, positionManagerProvider, shiftManagerProvider, teamManagerProvider, permissionsProvider);
  }

  /**
   * Direct construction from resolved values. ShiftManager comes second and ShiftsManager fourth,
   * matching the constructor.
   */
  public static ShiftCreateViewModel newInstance(DatabaseManager database,
      ShiftManager employeeManager, StaffManager positionManager, ShiftsManager shiftManager,
      ShiftSyncManager teamManager, PermissionsManager permissions) {
    return new ShiftCreateViewModel(database, employeeManager, positionManager, shiftManager, teamManager, permissions);
  }
}
