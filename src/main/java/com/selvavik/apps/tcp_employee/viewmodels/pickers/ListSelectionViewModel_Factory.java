/*
 * Builds a ListSelectionViewModel for the injector from a TcpLeaveManager: get pulls the manager
 * from the stored provider and passes it to newInstance, which calls the constructor. create wraps
 * a provider in a new factory.
 */
package com.selvavik.apps.tcp_employee.viewmodels.pickers;

import com.selvavik.apps.tcp_employee_core.manager.TcpLeaveManager;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory that builds a ListSelectionViewModel from TcpLeaveManager.
 */
public final class ListSelectionViewModel_Factory implements Factory<ListSelectionViewModel> {
  public final Provider<TcpLeaveManager> leaveManagerProvider;

  public ListSelectionViewModel_Factory(Provider<TcpLeaveManager> leaveManagerProvider) {
    this.leaveManagerProvider = leaveManagerProvider;
  }

  @Override
  public ListSelectionViewModel get() {
    // The provider is read on every call, so each get returns a new view model rather than a
    // shared one.
    return newInstance(leaveManagerProvider.get());
  }

  public static ListSelectionViewModel_Factory create(Provider<TcpLeaveManager> leaveManagerProvider) {
    return new ListSelectionViewModel_Factory(leaveManagerProvider);
  }

  public static ListSelectionViewModel newInstance(TcpLeaveManager leaveManager) {
    return new ListSelectionViewModel(leaveManager);
  }
}
