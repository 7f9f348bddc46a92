/*
 * Builds a DashboardViewModel for Dagger by taking one value from each of ten providers and
 * passing them, in a fixed order, to the view model's constructor. The constructor and create only
 * store the providers, and get performs the lookups. Six of the providers supply managers, two
 * supply trackers, one supplies permissions and one supplies the database manager. A factory
 * object holds no view model of its own, so one factory can be asked for any number of them.
 */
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
 * Holds providers rather than managers, so each manager is resolved only when a view model is
 * built.
 */
public final class DashboardViewModel_Factory implements Factory<DashboardViewModel> {
  /**
   * The ten provider fields follow the same order as the constructor parameters, the create
   * parameters and the arguments in get.
   */
  private final Provider<DashboardManager> dashboardManagerProvider;

  private final Provider<ShiftsManager> shiftsManagerProvider;

  private final Provider<TradeRequestManager> tradeRequestManagerProvider;

  private final Provider<TimeClockManager> timeClockManagerProvider;

  private final Provider<IpManager> ipManagerProvider;

  private final Provider<WallMessageManager> wallMessageManagerProvider;

  /**
   * The trackers are injected through providers in the same way as the managers, so they are also
   * looked up only in get.
   */
  private final Provider<PerformanceTracker> performanceTrackerProvider;

  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  private final Provider<PermissionsManager> permissionsManagerProvider;

  private final Provider<DatabaseManager> databaseManagerProvider;

  /**
   * The providers are not checked for null, so a null provider fails only when get calls it.
   */
  public DashboardViewModel_Factory(
      Provider<DashboardManager> dashboardManagerProvider,
      Provider<ShiftsManager> shiftsManagerProvider,
      Provider<TradeRequestManager> tradeRequestManagerProvider,
      Provider<TimeClockManager> timeClockManagerProvider,
      Provider<IpManager> ipManagerProvider,
      Provider<WallMessageManager> wallMessageManagerProvider,
      Provider<PerformanceTracker> performanceTrackerProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<PermissionsManager> permissionsManagerProvider,
      Provider<DatabaseManager> databaseManagerProvider) {
    // Each field and parameter are typed as the same Provider, so swapping two assignments of
    // different types would fail to compile.
    this.dashboardManagerProvider = dashboardManagerProvider;
    this.shiftsManagerProvider = shiftsManagerProvider;
    this.tradeRequestManagerProvider = tradeRequestManagerProvider;
    this.timeClockManagerProvider = timeClockManagerProvider;
    this.ipManagerProvider = ipManagerProvider;
    this.wallMessageManagerProvider = wallMessageManagerProvider;
    this.performanceTrackerProvider = performanceTrackerProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.permissionsManagerProvider = permissionsManagerProvider;
    this.databaseManagerProvider = databaseManagerProvider;
  }

  /**
   * Java evaluates arguments from left to right, so the dashboard provider is called first and the
   * database provider last. If a provider throws, the later providers are not called and no view
   * model is built.
   */
  @Override
  public DashboardViewModel get() {
    // Every get builds a new DashboardViewModel. Any sharing of managers depends on how their
    // providers are scoped.
    return new DashboardViewModel(
        dashboardManagerProvider.get(),
        shiftsManagerProvider.get(),
        tradeRequestManagerProvider.get(),
        timeClockManagerProvider.get(),
        ipManagerProvider.get(),
        wallMessageManagerProvider.get(),
        performanceTrackerProvider.get(),
        analyticsTrackerProvider.get(),
        permissionsManagerProvider.get(),
        databaseManagerProvider.get());
  }

  /**
   * Static counterpart of the constructor that returns a new factory on every call, with no
   * caching.
   */
  public static DashboardViewModel_Factory create(
      Provider<DashboardManager> dashboardManagerProvider,
      Provider<ShiftsManager> shiftsManagerProvider,
      Provider<TradeRequestManager> tradeRequestManagerProvider,
      Provider<TimeClockManager> timeClockManagerProvider,
      Provider<IpManager> ipManagerProvider,
      Provider<WallMessageManager> wallMessageManagerProvider,
      Provider<PerformanceTracker> performanceTrackerProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<PermissionsManager> permissionsManagerProvider,
      Provider<DatabaseManager> databaseManagerProvider) {
    // The arguments must follow the constructor's parameter order. The provider types all differ,
    // so a wrong order fails to compile.
    return new DashboardViewModel_Factory(dashboardManagerProvider, shiftsManagerProvider,
        tradeRequestManagerProvider, timeClockManagerProvider, ipManagerProvider,
        wallMessageManagerProvider, performanceTrackerProvider, analyticsTrackerProvider,
        permissionsManagerProvider, databaseManagerProvider);
  }
}
