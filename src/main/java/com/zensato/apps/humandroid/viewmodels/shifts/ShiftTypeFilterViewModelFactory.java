/*
 * Creates ShiftTypeFilterViewModel objects whose only dependency is a PermissionsManager. It is
 * resolved from the stored provider on each get call and handed to newInstance.
 */
package com.zensato.apps.humandroid.viewmodels.shifts;

import com.zensato.app.core.permissions.PermissionsManager;

import dagger.internal.Factory;

public final class ShiftTypeFilterViewModelFactory implements Factory<ShiftTypeFilterViewModel> {
  public final javax.inject.Provider<PermissionsManager> permissionsProvider;

  public ShiftTypeFilterViewModelFactory(javax.inject.Provider<PermissionsManager> permissionsProvider) {
    this.permissionsProvider = permissionsProvider;
  }

  @Override
  public ShiftTypeFilterViewModel get() {
    // Each call resolves the provider anew and builds a separate view model.
    return newInstance(permissionsProvider.get());
  }

  public static ShiftTypeFilterViewModelFactory create(
      javax.inject.Provider<PermissionsManager> permissionsProvider) {
    return new ShiftTypeFilterViewModelFactory(permissionsProvider);
  }

  /**
   * Builds the view model directly from an already resolved PermissionsManager.
   */
  public static ShiftTypeFilterViewModel newInstance(PermissionsManager permissions) {
    return new ShiftTypeFilterViewModel(permissions);
  }
}
