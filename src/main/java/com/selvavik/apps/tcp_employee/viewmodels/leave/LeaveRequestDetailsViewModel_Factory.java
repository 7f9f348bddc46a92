/*
 * Produces TcpLeaveRequestDetailsViewModel objects from a TcpLeaveManager, pulled from the
 * provider on each get and handed to newInstance.
 */
package com.selvavik.apps.tcp_employee.viewmodels.leave;

import com.selvavik.apps.tcp_employee_core.manager.TcpLeaveManager;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory that builds a TcpLeaveRequestDetailsViewModel from TcpLeaveManager.
 */
public final class LeaveRequestDetailsViewModel_Factory implements Factory<TcpLeaveRequestDetailsViewModel> {
  /**
   * Resolved at every get rather than at construction, since the constructor never calls get on
   * the provider.
   */
  public final Provider<TcpLeaveManager> leaveManagerProvider;

  public LeaveRequestDetailsViewModel_Factory(Provider<TcpLeaveManager> leaveManagerProvider) {
    this.leaveManagerProvider = leaveManagerProvider;
  }

  @Override
  public TcpLeaveRequestDetailsViewModel get() {
    return newInstance(leaveManagerProvider.get());
  }

  /**
   * Wraps the provider in a new factory, the same as calling the constructor.
   */
  public static LeaveRequestDetailsViewModel_Factory create(Provider<TcpLeaveManager> leaveManagerProvider) {
    return new LeaveRequestDetailsViewModel_Factory(leaveManagerProvider);
  }

  public static TcpLeaveRequestDetailsViewModel newInstance(TcpLeaveManager leaveManager) {
    return new TcpLeaveRequestDetailsViewModel(leaveManager);
  }
}
