/*
 * Creates GridShiftsViewModel objects from nine providers, the largest set among these factories:
 * DatabaseManager, ShiftsPresenter, FilterPresenter, ShiftSyncManager, AnalyticsTracker,
 * PermissionsManager, LeaveManager, AvailabilityManager and ShiftsManager. The constructor or
 * create captures the providers without calling them. Each get call resolves all nine in that
 * order and passes the results to newInstance, which invokes the view model constructor. Apart
 * from the nine final provider references, the class holds no state.
 */
package com.zensato.apps.humandroid.viewmodels.shifts;

import com.zensato.app.core.database.DatabaseManager;
import com.zensato.app.core.manager.AvailabilityManager;
import com.zensato.app.core.manager.LeaveManager;
import com.zensato.app.core.manager.ShiftSyncManager;
import com.zensato.app.core.manager.ShiftsManager;
import com.zensato.app.core.permissions.PermissionsManager;
import com.zensato.apps.humandroid.analytics.AnalyticsTracker;
import com.zensato.apps.humandroid.presenter.FilterPresenter;
import com.zensato.apps.humandroid.presenter.ShiftsPresenter;

import dagger.internal.Factory;

public final class GridShiftsViewModelFactory implements Factory<GridShiftsViewModel> {
  /**
   * Provider of the DatabaseManager, resolved first on each get call.
   */
  public final javax.inject.Provider<DatabaseManager> databaseProvider;

  public final javax.inject.Provider<ShiftsPresenter> presenterProvider;

  /**
   * Provider of the FilterPresenter, passed as the third constructor argument after the
   * ShiftsPresenter.
   */
  public final javax.inject.Provider<FilterPresenter> dialogPresenterProvider;

  /**
   * Provider of the ShiftSyncManager, passed as the fourth constructor argument.
   */
  public final javax.inject.Provider<ShiftSyncManager> employeeManagerProvider;

  public final javax.inject.Provider<AnalyticsTracker> analyticsTrackerProvider;

  public final javax.inject.Provider<PermissionsManager> permissionsProvider;

  /**
   * Provider of the LeaveManager, passed as the seventh constructor argument.
   */
  public final javax.inject.Provider<LeaveManager> rateManagerProvider;

  /**
   * Provider of the AvailabilityManager, passed as the eighth constructor argument.
   */
  public final javax.inject.Provider<AvailabilityManager> teamManagerProvider;

  public final javax.inject.Provider<ShiftsManager> shiftManagerProvider;

  public GridShiftsViewModelFactory(javax.inject.Provider<DatabaseManager> databaseProvider,
      javax.inject.Provider<ShiftsPresenter> presenterProvider,
      javax.inject.Provider<FilterPresenter> dialogPresenterProvider,
      javax.inject.Provider<ShiftSyncManager> employeeManagerProvider,
      javax.inject.Provider<AnalyticsTracker> analyticsTrackerProvider,
      javax.inject.Provider<PermissionsManager> permissionsProvider,
      javax.inject.Provider<LeaveManager> rateManagerProvider,
      javax.inject.Provider<AvailabilityManager> teamManagerProvider,
      javax.inject.Provider<ShiftsManager> shiftManagerProvider) {
    this.databaseProvider = databaseProvider;
    this.presenterProvider = presenterProvider;
    this.dialogPresenterProvider = dialogPresenterProvider;
    this.employeeManagerProvider = employeeManagerProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.permissionsProvider = permissionsProvider;
    this.rateManagerProvider = rateManagerProvider;
    this.teamManagerProvider = teamManagerProvider;
    this.shiftManagerProvider = shiftManagerProvider;
  }

  @Override
  public GridShiftsViewModel get() {
    // Resolves all nine providers on each call in parameter order and returns a new view model. If
    // any provider throws, the ones listed before it have already been resolved and the exception
    // propagates; a null result is passed on unchecked.
    return newInstance(databaseProvider.get(), presenterProvider.get(), dialogPresenterProvider.get(), employeeManagerProvider.get(), analyticsTrackerProvider.get(), permissionsProvider.get(), rateManagerProvider.get(), teamManagerProvider.get(), shiftManagerProvider.get());
  }

  /**
   * Static alternative to the constructor. The nine providers are forwarded unchanged and stay
   * unresolved until get.
   */
  public static GridShiftsViewModelFactory create(javax.inject.Provider<DatabaseManager> databaseProvider,
      javax.inject.Provider<ShiftsPresenter> presenterProvider,
      javax.inject.Provider<FilterPresenter> dialogPresenterProvider,
      javax.inject.Provider<ShiftSyncManager> employeeManagerProvider,
      javax.inject.Provider<AnalyticsTracker> analyticsTrackerProvider,
      javax.inject.Provider<PermissionsManager> permissionsProvider,
      javax.inject.Provider<LeaveManager> rateManagerProvider,
      javax.inject.Provider<AvailabilityManager> teamManagerProvider,
      javax.inject.Provider<ShiftsManager> shiftManagerProvider) {
    return new GridShiftsViewModelFactory(databaseProvider, presenterProvider, dialogPresenterProvider, employeeManagerProvider, analyticsTrackerProvider, permissionsProvider, rateManagerProvider, teamManagerProvider, shiftManagerProvider);
  }

  /**
   * Builds the view model from already resolved values, passing them to the constructor in the
   * order received.
   */
  public static GridShiftsViewModel newInstance(DatabaseManager database,
      ShiftsPresenter presenter, FilterPresenter dialogPresenter,
      ShiftSyncManager employeeManager, AnalyticsTracker analyticsTracker,
      PermissionsManager permissions, LeaveManager rateManager, AvailabilityManager teamManager,
      ShiftsManager shiftManager) {
    return new GridShiftsViewModel(database, presenter, dialogPresenter, employeeManager, analyticsTracker, permissions, rateManager, teamManager, shiftManager);
  }
}
