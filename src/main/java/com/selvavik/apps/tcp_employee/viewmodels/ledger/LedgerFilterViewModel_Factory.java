/*
 * Builds a LedgerFilterViewModel for the injector: get pulls a TcpLedgerManager from the stored
 * provider and passes it to newInstance, which calls the constructor. create wraps a provider in a
 * new factory, and newInstance serves callers that already hold a manager.
 */
package com.selvavik.apps.tcp_employee.viewmodels.ledger;

import com.selvavik.apps.tcp_employee_core.manager.TcpLedgerManager;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory that builds a LedgerFilterViewModel from TcpLedgerManager.
 */
public final class LedgerFilterViewModel_Factory implements Factory<LedgerFilterViewModel> {
  public final Provider<TcpLedgerManager> ledgerManagerProvider;

  public LedgerFilterViewModel_Factory(Provider<TcpLedgerManager> ledgerManagerProvider) {
    this.ledgerManagerProvider = ledgerManagerProvider;
  }

  @Override
  public LedgerFilterViewModel get() {
    // Each call builds a new view model around whatever manager the provider returns at that
    // moment.
    return newInstance(ledgerManagerProvider.get());
  }

  public static LedgerFilterViewModel_Factory create(Provider<TcpLedgerManager> ledgerManagerProvider) {
    return new LedgerFilterViewModel_Factory(ledgerManagerProvider);
  }

  public static LedgerFilterViewModel newInstance(TcpLedgerManager ledgerManager) {
    return new LedgerFilterViewModel(ledgerManager);
  }
}
