/*
 * Creates ShiftCustomFilterViewModel objects whose only dependency is a PermissionsManager. It is
 * resolved from the stored provider on each get call and passed to newInstance.
 */
package com.zensato.apps.humandroid.viewmodels.shifts;

import com.zensato.app.core.permissions.PermissionsManager;

import dagger.internal.Factory;

public final class ShiftCustomFilterViewModelFactory implements Factory<ShiftCustomFilterViewModel> {
  public final javax.inject.Provider<PermissionsManager> permissionsProvider;

  public ShiftCustomFilterViewModelFactory(javax.inject.Provider<PermissionsManager> permissionsProvider) {
    this.permissionsProvider = permissionsProvider;
  }

  @Override
  public ShiftCustomFilterViewModel get() {
    // Each call resolves the provider anew and builds a separate view model.
    return newInstance(permissionsProvider.get());
  }

  public static ShiftCustomFilterViewModelFactory create(
      javax.inject.Provider<PermissionsManager> permissionsProvider) {
    return new ShiftCustomFilterViewModelFactory(permissionsProvider);
  }

  /**
   * Builds the view model directly from an already resolved PermissionsManager.
   */
  public static ShiftCustomFilterViewModel newInstance(PermissionsManager permissions) {
    return new ShiftCustomFilterViewModel(permissions);
  }
}
