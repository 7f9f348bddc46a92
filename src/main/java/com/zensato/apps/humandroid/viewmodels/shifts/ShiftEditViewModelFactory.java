/*
 * Creates ShiftEditViewModel objects from three providers: PermissionsManager, DatabaseManager and
 * ShiftsManager. Each get call resolves them in that order and passes them through newInstance to
 * the view model constructor.
 */
package com.zensato.apps.humandroid.viewmodels.shifts;

import com.zensato.app.core.database.DatabaseManager;
import com.zensato.app.core.manager.ShiftsManager;
import com.zensato.app.core.permissions.PermissionsManager;

import dagger.internal.Factory;

public final class ShiftEditViewModelFactory implements Factory<ShiftEditViewModel> {
  public final javax.inject.Provider<PermissionsManager> permissionsProvider;

  public final javax.inject.Provider<DatabaseManager> databaseProvider;

  /**
   * Provider of the ShiftsManager, the third constructor argument.
   */
  public final javax.inject.Provider<ShiftsManager> settingsManagerProvider;

  public ShiftEditViewModelFactory(javax.inject.Provider<PermissionsManager> permissionsProvider,
      javax.inject.Provider<DatabaseManager> databaseProvider,
      javax.inject.Provider<ShiftsManager> settingsManagerProvider) {
    this.permissionsProvider = permissionsProvider;
    this.databaseProvider = databaseProvider;
    this.settingsManagerProvider = settingsManagerProvider;
  }

  @Override
  public ShiftEditViewModel get() {
    // Builds a fresh view model per call. An exception from any provider propagates, and no view
    // model is returned.
    return newInstance(permissionsProvider.get(), databaseProvider.get(), settingsManagerProvider.get());
  }

  /**
   * Static wrapper that forwards the three providers to the constructor.
   */
  public static ShiftEditViewModelFactory create(javax.inject.Provider<PermissionsManager> permissionsProvider,
      javax.inject.Provider<DatabaseManager> databaseProvider,
      javax.inject.Provider<ShiftsManager> settingsManagerProvider) {
    return new ShiftEditViewModelFactory(permissionsProvider, databaseProvider, settingsManagerProvider);
  }

  /**
   * Skips the providers and builds the view model from resolved values.
   */
  public static ShiftEditViewModel newInstance(PermissionsManager permissions,
      DatabaseManager database, ShiftsManager settingsManager) {
    return new ShiftEditViewModel(permissions, database, settingsManager);
  }
}
