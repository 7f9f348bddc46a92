/*
 * Builds a TcpLeavesViewModel from three providers: a leave manager, a session tracker and an
 * analytics reporter. Each provider is asked once per get. The values reach the view model's
 * constructor in that same order through newInstance, which can also be called directly with
 * instances already at hand.
 */
package com.selvavik.apps.tcp_employee.viewmodels.leave;

import com.selvavik.apps.tcp_employee.analytics.AnalyticsReporter;
import com.selvavik.apps.tcp_employee_core.manager.TcpLeaveManager;
import com.selvavik.apps.tcp_employee_core.session.SessionTracker;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory that builds a TcpLeavesViewModel from TcpLeaveManager and SessionTracker and AnalyticsReporter.
 */
public final class LeavesViewModel_Factory implements Factory<TcpLeavesViewModel> {
  /**
   * The three providers are stored unresolved; nothing is fetched until get.
   */
  public final Provider<TcpLeaveManager> leaveManagerProvider;

  public final Provider<SessionTracker> sessionTrackerProvider;

  public final Provider<AnalyticsReporter> analyticsReporterProvider;

  public LeavesViewModel_Factory(Provider<TcpLeaveManager> leaveManagerProvider, Provider<SessionTracker> sessionTrackerProvider, Provider<AnalyticsReporter> analyticsReporterProvider) {
    this.leaveManagerProvider = leaveManagerProvider;
    this.sessionTrackerProvider = sessionTrackerProvider;
    this.analyticsReporterProvider = analyticsReporterProvider;
  }

  @Override
  public TcpLeavesViewModel get() {
    // Providers are queried left to right: manager, tracker, then reporter. A provider that throws
    // stops the build before the later ones are asked.
    return newInstance(leaveManagerProvider.get(), sessionTrackerProvider.get(), analyticsReporterProvider.get());
  }

  public static LeavesViewModel_Factory create(Provider<TcpLeaveManager> leaveManagerProvider, Provider<SessionTracker> sessionTrackerProvider, Provider<AnalyticsReporter> analyticsReporterProvider) {
    return new LeavesViewModel_Factory(leaveManagerProvider, sessionTrackerProvider, analyticsReporterProvider);
  }

  public static TcpLeavesViewModel newInstance(TcpLeaveManager leaveManager, SessionTracker sessionTracker, AnalyticsReporter analyticsReporter) {
    return new TcpLeavesViewModel(leaveManager, sessionTracker, analyticsReporter);
  }
}
