/*
 * Builds TimeClockDetailsViewModel objects for Dagger from six providers: PermissionsManager,
 * TimeClockManager, LocationManager2, ShiftsManager, DatabaseManager and AnalyticsTracker. The
 * constructor and create() only store them. get() resolves the providers in that order and passes
 * the results to newInstance, which creates a new view model each time. The dependency order here
 * starts with permissions, unlike several sibling factories that start with the database manager.
 */
package com.zensato.apps.humandroid.viewmodels.timeclock;

import com.zensato.app.core.database.DatabaseManager;
import com.zensato.app.core.manager.LocationManager2;
import com.zensato.app.core.manager.ShiftsManager;
import com.zensato.app.core.manager.TimeClockManager;
import com.zensato.app.core.permissions.PermissionsManager;
import com.zensato.apps.humandroid.analytics.AnalyticsTracker;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TimeClockDetailsViewModelFactory implements Factory<TimeClockDetailsViewModel> {
  public final Provider<PermissionsManager> permissionsProvider;

  /**
   * Supplies the TimeClockManager passed second.
   */
  public final Provider<TimeClockManager> clockManagerProvider;

  /**
   * Supplies the LocationManager2 passed third to the view model.
   */
  public final Provider<LocationManager2> staffManagerProvider;

  /**
   * Supplies the ShiftsManager passed fourth.
   */
  public final Provider<ShiftsManager> shiftManagerProvider;

  /**
   * The DatabaseManager comes fifth here, not first as in other factories in this package set.
   */
  public final Provider<DatabaseManager> databaseProvider;

  public final Provider<AnalyticsTracker> analyticsProvider;

  /**
   * Keeps the six providers without calling get() on any of them, so no dependency is created
   * while the factory is being built.
   */
  public TimeClockDetailsViewModelFactory(Provider<PermissionsManager> permissionsProvider,
      Provider<TimeClockManager> clockManagerProvider, Provider<LocationManager2> staffManagerProvider,
      Provider<ShiftsManager> shiftManagerProvider, Provider<DatabaseManager> databaseProvider,
      Provider<AnalyticsTracker> analyticsProvider) {
    this.permissionsProvider = permissionsProvider;
    this.clockManagerProvider = clockManagerProvider;
    this.staffManagerProvider = staffManagerProvider;
    this.shiftManagerProvider = shiftManagerProvider;
    this.databaseProvider = databaseProvider;
    this.analyticsProvider = analyticsProvider;
  }

  public static TimeClockDetailsViewModelFactory create(Provider<PermissionsManager> permissionsProvider,
      Provider<TimeClockManager> clockManagerProvider, Provider<LocationManager2> staffManagerProvider,
      Provider<ShiftsManager> shiftManagerProvider, Provider<DatabaseManager> databaseProvider,
      Provider<AnalyticsTracker> analyticsProvider) {
    return new TimeClockDetailsViewModelFactory(permissionsProvider, clockManagerProvider, staffManagerProvider, shiftManagerProvider, databaseProvider, analyticsProvider);
  }

  /**
   * Argument order must match the TimeClockDetailsViewModel constructor. All six types are
   * distinct, so a misplaced argument fails to compile.
   */
  public static TimeClockDetailsViewModel newInstance(PermissionsManager permissionsManager,
      TimeClockManager clockManager, LocationManager2 staffManager, ShiftsManager shiftManager,
      DatabaseManager databaseManager, AnalyticsTracker analyticsTracker) {
    return new TimeClockDetailsViewModel(permissionsManager, clockManager, staffManager, shiftManager, databaseManager, analyticsTracker);
  }

  @Override
  public TimeClockDetailsViewModel get() {
    // Resolves permissions first and analytics last. An exception from any provider aborts the
    // call before the view model is constructed.
    return newInstance(permissionsProvider.get(), clockManagerProvider.get(), staffManagerProvider.get(), shiftManagerProvider.get(), databaseProvider.get(), analyticsProvider.get());
  }
}
