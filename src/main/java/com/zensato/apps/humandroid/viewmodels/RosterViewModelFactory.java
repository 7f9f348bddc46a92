package com.zensato.apps.humandroid.viewmodels;

import com.zensato.app.core.database.DatabaseManager;
import com.zensato.app.core.manager.DashboardManager;
import com.zensato.app.core.manager.IpManager;
import com.zensato.app.core.manager.ShiftsManager;
import com.zensato.app.core.manager.TimeClockManager;
import com.zensato.app.core.manager.TradeRequestManager;
import com.zensato.app.core.manager.WallMessageManager;
import com.zensato.app.core.permissions.PermissionsManager;
import com.zensato.apps.humandroid.analytics.AnalyticsTracker;
import com.zensato.apps.humandroid.analytics.PerformanceTracker;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Supplies DashboardViewModel instances, not a roster type, for dependency injection. The factory
 * stores ten providers from its constructor or from create. get resolves each one once per call
 * and passes the results, in field order, to newInstance, which calls the DashboardViewModel
 * constructor. Nothing is cached, so each get call yields a new view model, while whether the
 * managers and trackers behind it are shared depends on each provider's binding. Keep the field
 * order, get, newInstance and the view model constructor in step when adding or removing a
 * dependency.
 */
public final class RosterViewModelFactory implements Factory<DashboardViewModel> {
  /**
   * First of ten providers, listed in the order their values are passed to the view model.
   */
  public final Provider<DashboardManager> dashboardManagerProvider;

  public final Provider<ShiftsManager> shiftsManagerProvider;

  public final Provider<TradeRequestManager> tradeRequestManagerProvider;

  public final Provider<TimeClockManager> timeClockManagerProvider;

  /**
   * Supplies the IpManager that newInstance receives as its ipsManager parameter, the fifth
   * argument.
   */
  public final Provider<IpManager> ipManagerProvider;

  public final Provider<WallMessageManager> wallMessageManagerProvider;

  /**
   * The performance tracker and the analytics tracker come through separate providers, seventh and
   * eighth in the argument order.
   */
  public final Provider<PerformanceTracker> performanceTrackerProvider;

  public final Provider<AnalyticsTracker> analyticsTrackerProvider;

  public final Provider<PermissionsManager> permissionsProvider;

  /**
   * Last provider, so the database manager is the view model's final constructor argument.
   */
  public final Provider<DatabaseManager> databaseProvider;

  public RosterViewModelFactory(Provider<DashboardManager> dashboardManagerProvider,
      Provider<ShiftsManager> shiftsManagerProvider, Provider<TradeRequestManager> tradeRequestManagerProvider,
      Provider<TimeClockManager> timeClockManagerProvider, Provider<IpManager> ipManagerProvider,
      Provider<WallMessageManager> wallMessageManagerProvider,
      Provider<PerformanceTracker> performanceTrackerProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider, Provider<PermissionsManager> permissionsProvider,
      Provider<DatabaseManager> databaseProvider) {
    this.dashboardManagerProvider = dashboardManagerProvider;
    this.shiftsManagerProvider = shiftsManagerProvider;
    this.tradeRequestManagerProvider = tradeRequestManagerProvider;
    this.timeClockManagerProvider = timeClockManagerProvider;
    this.ipManagerProvider = ipManagerProvider;
    this.wallMessageManagerProvider = wallMessageManagerProvider;
    this.performanceTrackerProvider = performanceTrackerProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.permissionsProvider = permissionsProvider;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public DashboardViewModel get() {
    // Calls all ten providers in sequence on each invocation. If one throws, later providers are
    // not asked and no view model is built. Null results are forwarded without checks.
    return newInstance(dashboardManagerProvider.get(), shiftsManagerProvider.get(), tradeRequestManagerProvider.get(), timeClockManagerProvider.get(), ipManagerProvider.get(), wallMessageManagerProvider.get(), performanceTrackerProvider.get(), analyticsTrackerProvider.get(), permissionsProvider.get(), databaseProvider.get());
  }

  public static RosterViewModelFactory create(Provider<DashboardManager> dashboardManagerProvider,
      Provider<ShiftsManager> shiftsManagerProvider, Provider<TradeRequestManager> tradeRequestManagerProvider,
      Provider<TimeClockManager> timeClockManagerProvider, Provider<IpManager> ipManagerProvider,
      Provider<WallMessageManager> wallMessageManagerProvider,
      Provider<PerformanceTracker> performanceTrackerProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider, Provider<PermissionsManager> permissionsProvider,
      Provider<DatabaseManager> databaseProvider) {
    // Equivalent to the constructor, with the same ten arguments in the same order.
    return new RosterViewModelFactory(dashboardManagerProvider, shiftsManagerProvider, tradeRequestManagerProvider, timeClockManagerProvider, ipManagerProvider, wallMessageManagerProvider, performanceTrackerProvider, analyticsTrackerProvider, permissionsProvider, databaseProvider);
  }

  public static DashboardViewModel newInstance(DashboardManager dashboardManager,
      ShiftsManager shiftsManager, TradeRequestManager tradeRequestManager,
      TimeClockManager timeClockManager, IpManager ipsManager,
      WallMessageManager wallMessageManager, PerformanceTracker performanceTracker,
      AnalyticsTracker analyticsTracker, PermissionsManager permissionsManager,
      DatabaseManager databaseManager) {
    // Goes straight to the DashboardViewModel constructor, so callers holding all ten dependencies
    // can skip providers.
    return new DashboardViewModel(dashboardManager, shiftsManager, tradeRequestManager, timeClockManager, ipsManager, wallMessageManager, performanceTracker, analyticsTracker, permissionsManager, databaseManager);
  }
}
