/*
 * Builds LastPunchViewModel objects for Dagger: get resolves a TcpLastPunchManager from the stored
 * Provider and newInstance passes it to the constructor.
 */
package com.selvavik.apps.tcp_employee.viewmodels;

import com.selvavik.apps.tcp_employee_core.manager.TcpLastPunchManager;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class SyncViewModelFactory implements Factory<LastPunchViewModel> {
  public final Provider<TcpLastPunchManager> sessionManagerProvider;

  public SyncViewModelFactory(Provider<TcpLastPunchManager> sessionManagerProvider) {
    this.sessionManagerProvider = sessionManagerProvider;
  }

  /**
   * A new view model comes back from each call; whether the manager is shared depends on the
   * Provider's binding.
   */
  @Override
  public LastPunchViewModel get() {
    return newInstance(sessionManagerProvider.get());
  }

  public static SyncViewModelFactory create(
      Provider<TcpLastPunchManager> sessionManagerProvider) {
    return new SyncViewModelFactory(sessionManagerProvider);
  }

  public static LastPunchViewModel newInstance(TcpLastPunchManager sessionManager) {
    return new LastPunchViewModel(sessionManager);
  }
}
