/*
 * Produces LeaveFilterViewModel objects, pulling a TcpLeaveManager from the stored provider
 * whenever get is called.
 */
package com.selvavik.apps.tcp_employee.viewmodels.leave;

import com.selvavik.apps.tcp_employee_core.manager.TcpLeaveManager;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory that builds a LeaveFilterViewModel from TcpLeaveManager.
 */
public final class LeaveFilterViewModel_Factory implements Factory<LeaveFilterViewModel> {
  public final Provider<TcpLeaveManager> leaveManagerProvider;

  public LeaveFilterViewModel_Factory(Provider<TcpLeaveManager> leaveManagerProvider) {
    this.leaveManagerProvider = leaveManagerProvider;
  }

  @Override
  public LeaveFilterViewModel get() {
    // Each get asks the provider again, so whether view models share a manager depends on how the
    // provider is bound.
    return newInstance(leaveManagerProvider.get());
  }

  public static LeaveFilterViewModel_Factory create(Provider<TcpLeaveManager> leaveManagerProvider) {
    return new LeaveFilterViewModel_Factory(leaveManagerProvider);
  }

  /**
   * Builds from a manager the caller already has.
   */
  public static LeaveFilterViewModel newInstance(TcpLeaveManager leaveManager) {
    return new LeaveFilterViewModel(leaveManager);
  }
}
