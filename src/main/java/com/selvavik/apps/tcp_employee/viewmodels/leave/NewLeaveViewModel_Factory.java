/*
 * Builds a NewLeaveViewModel for the injector: get asks the stored provider for a TcpLeaveManager
 * and hands it to newInstance, which calls the constructor. create wraps a provider in a new
 * factory, and newInstance serves callers that already hold a manager.
 */
package com.selvavik.apps.tcp_employee.viewmodels.leave;

import com.selvavik.apps.tcp_employee_core.manager.TcpLeaveManager;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory that builds a NewLeaveViewModel from TcpLeaveManager.
 */
public final class NewLeaveViewModel_Factory implements Factory<NewLeaveViewModel> {
  public final Provider<TcpLeaveManager> leaveManagerProvider;

  public NewLeaveViewModel_Factory(Provider<TcpLeaveManager> leaveManagerProvider) {
    this.leaveManagerProvider = leaveManagerProvider;
  }

  @Override
  public NewLeaveViewModel get() {
    // The provider is asked on every call, so each get returns a new view model.
    return newInstance(leaveManagerProvider.get());
  }

  public static NewLeaveViewModel_Factory create(Provider<TcpLeaveManager> leaveManagerProvider) {
    return new NewLeaveViewModel_Factory(leaveManagerProvider);
  }

  public static NewLeaveViewModel newInstance(TcpLeaveManager leaveManager) {
    return new NewLeaveViewModel(leaveManager);
  }
}
