/*
 * Builds a LedgerViewModel for the injector from two providers, one for the ledger manager and one
 * for the analytics reporter. get reads both providers and passes the results to newInstance,
 * which calls the constructor with the manager first and the reporter second. create wraps the two
 * providers in a new factory.
 */
package com.selvavik.apps.tcp_employee.viewmodels.ledger;

import com.selvavik.apps.tcp_employee.analytics.AnalyticsReporter;
import com.selvavik.apps.tcp_employee_core.manager.TcpLedgerManager;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory that builds a LedgerViewModel from TcpLedgerManager and AnalyticsReporter.
 */
public final class LedgerViewModel_Factory implements Factory<LedgerViewModel> {
  public final Provider<TcpLedgerManager> ledgerManagerProvider;

  public final Provider<AnalyticsReporter> analyticsReporterProvider;

  public LedgerViewModel_Factory(Provider<TcpLedgerManager> ledgerManagerProvider, Provider<AnalyticsReporter> analyticsReporterProvider) {
    this.ledgerManagerProvider = ledgerManagerProvider;
    this.analyticsReporterProvider = analyticsReporterProvider;
  }

  @Override
  public LedgerViewModel get() {
    // Both providers are read on every call, the ledger manager first, so each get builds a new
    // view model from fresh lookups.
    return newInstance(ledgerManagerProvider.get(), analyticsReporterProvider.get());
  }

  public static LedgerViewModel_Factory create(Provider<TcpLedgerManager> ledgerManagerProvider, Provider<AnalyticsReporter> analyticsReporterProvider) {
    return new LedgerViewModel_Factory(ledgerManagerProvider, analyticsReporterProvider);
  }

  /**
   * Static, so code that already holds both dependencies can build the view model without a
   * factory or providers.
   */
  public static LedgerViewModel newInstance(TcpLedgerManager ledgerManager, AnalyticsReporter analyticsReporter) {
    return new LedgerViewModel(ledgerManager, analyticsReporter);
  }
}
