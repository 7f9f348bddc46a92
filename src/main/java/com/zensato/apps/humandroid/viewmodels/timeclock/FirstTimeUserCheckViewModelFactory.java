/*
 * Supplies FirstTimeUserCheckViewModel objects for Dagger. get() resolves the single
 * PermissionsManager provider, and newInstance builds a new view model from it on each call.
 */
package com.zensato.apps.humandroid.viewmodels.timeclock;

import com.zensato.app.core.permissions.PermissionsManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FirstTimeUserCheckViewModelFactory implements Factory<FirstTimeUserCheckViewModel> {
  public final Provider<PermissionsManager> permissionsProvider;

  public FirstTimeUserCheckViewModelFactory(Provider<PermissionsManager> permissionsProvider) {
    this.permissionsProvider = permissionsProvider;
  }

  public static FirstTimeUserCheckViewModelFactory create(
      Provider<PermissionsManager> permissionsProvider) {
    // Equivalent to the constructor; the provider is stored without being resolved.
    return new FirstTimeUserCheckViewModelFactory(permissionsProvider);
  }

  public static FirstTimeUserCheckViewModel newInstance(PermissionsManager permissionsManager) {
    return new FirstTimeUserCheckViewModel(permissionsManager);
  }

  @Override
  public FirstTimeUserCheckViewModel get() {
    // The provider is resolved again on every call; this factory caches nothing.
    return newInstance(permissionsProvider.get());
  }
}
