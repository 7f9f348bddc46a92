/*
 * Creates OpenRequestsViewModel objects from five providers: DatabaseManager, PermissionsManager,
 * ShiftsManager, ChangeMediator and AnalyticsTracker. The constructor or create stores the
 * providers, and each get call resolves them in that order. newInstance then passes the results
 * straight to the view model constructor. Only the final provider references are kept as state.
 */
package com.zensato.apps.humandroid.viewmodels.shifts;

import com.zensato.app.core.database.DatabaseManager;
import com.zensato.app.core.manager.ShiftsManager;
import com.zensato.app.core.permissions.PermissionsManager;
import com.zensato.apps.humandroid.analytics.AnalyticsTracker;
import com.zensato.apps.humandroid.change_mediator.ChangeMediator;

import dagger.internal.Factory;

public final class OpenRequestsViewModelFactory implements Factory<OpenRequestsViewModel> {
  public final javax.inject.Provider<DatabaseManager> databaseProvider;

  public final javax.inject.Provider<PermissionsManager> permissionsProvider;

  public final javax.inject.Provider<ShiftsManager> shiftManagerProvider;

  /**
   * Provider of the ChangeMediator, the fourth constructor argument.
   */
  public final javax.inject.Provider<ChangeMediator> changeMediatorProvider;

  public final javax.inject.Provider<AnalyticsTracker> analyticsTrackerProvider;

  public OpenRequestsViewModelFactory(javax.inject.Provider<DatabaseManager> databaseProvider,
      javax.inject.Provider<PermissionsManager> permissionsProvider,
      javax.inject.Provider<ShiftsManager> shiftManagerProvider,
      javax.inject.Provider<ChangeMediator> changeMediatorProvider,
      javax.inject.Provider<AnalyticsTracker> analyticsTrackerProvider) {
    this.databaseProvider = databaseProvider;
    this.permissionsProvider = permissionsProvider;
    this.shiftManagerProvider = shiftManagerProvider;
    this.changeMediatorProvider = changeMediatorProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
  }

  @Override
  public OpenRequestsViewModel get() {
    // Resolves every provider on each call, left to right, and returns a new view model.
    // Exceptions from a provider propagate, and null values reach the constructor unchecked.
    return newInstance(databaseProvider.get(), permissionsProvider.get(), shiftManagerProvider.get(), changeMediatorProvider.get(), analyticsTrackerProvider.get());
  }

  /**
   * Static form of the constructor. The providers are stored, not resolved, until get runs.
   */
  public static OpenRequestsViewModelFactory create(javax.inject.Provider<DatabaseManager> databaseProvider,
      javax.inject.Provider<PermissionsManager> permissionsProvider,
      javax.inject.Provider<ShiftsManager> shiftManagerProvider,
      javax.inject.Provider<ChangeMediator> changeMediatorProvider,
      javax.inject.Provider<AnalyticsTracker> analyticsTrackerProvider) {
    return new OpenRequestsViewModelFactory(databaseProvider, permissionsProvider, shiftManagerProvider, changeMediatorProvider, analyticsTrackerProvider);
  }

  /**
   * Constructs the view model from resolved values in the same order.
   * PartialShiftPickupViewModelFactory takes these five types with ShiftsManager ahead of
   * PermissionsManager, so calls moved between the two must be reordered.
   */
  public static OpenRequestsViewModel newInstance(DatabaseManager database,
      PermissionsManager permissions, ShiftsManager shiftManager, ChangeMediator changeMediator,
      AnalyticsTracker analyticsTracker) {
    return new OpenRequestsViewModel(database, permissions, shiftManager, changeMediator, analyticsTracker);
  }
}
