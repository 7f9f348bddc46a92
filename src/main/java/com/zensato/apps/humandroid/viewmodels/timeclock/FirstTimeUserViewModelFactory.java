/*
 * Supplies FirstTimeUserViewModel objects for Dagger. The one PermissionsManager provider is
 * resolved inside get() and passed to newInstance, which creates a new view model per call.
 */
package com.zensato.apps.humandroid.viewmodels.timeclock;

import com.zensato.app.core.permissions.PermissionsManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FirstTimeUserViewModelFactory implements Factory<FirstTimeUserViewModel> {
  public final Provider<PermissionsManager> permissionsProvider;

  public FirstTimeUserViewModelFactory(Provider<PermissionsManager> permissionsProvider) {
    this.permissionsProvider = permissionsProvider;
  }

  public static FirstTimeUserViewModelFactory create(Provider<PermissionsManager> permissionsProvider) {
    // Only stores the provider; nothing is resolved yet.
    return new FirstTimeUserViewModelFactory(permissionsProvider);
  }

  public static FirstTimeUserViewModel newInstance(PermissionsManager permissionsManager) {
    return new FirstTimeUserViewModel(permissionsManager);
  }

  @Override
  public FirstTimeUserViewModel get() {
    // A new FirstTimeUserViewModel is returned on every call.
    return newInstance(permissionsProvider.get());
  }
}
