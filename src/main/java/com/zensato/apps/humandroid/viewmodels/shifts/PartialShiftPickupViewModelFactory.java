/*
 * Creates PartialShiftPickupViewModel objects from providers of DatabaseManager, ShiftsManager,
 * PermissionsManager, ChangeMediator and AnalyticsTracker. The providers are captured through the
 * constructor or create, and each get call resolves them in that order. newInstance then feeds the
 * results to the view model constructor. The class keeps no state besides the five final provider
 * references.
 */
package com.zensato.apps.humandroid.viewmodels.shifts;

import com.zensato.app.core.database.DatabaseManager;
import com.zensato.app.core.manager.ShiftsManager;
import com.zensato.app.core.permissions.PermissionsManager;
import com.zensato.apps.humandroid.analytics.AnalyticsTracker;
import com.zensato.apps.humandroid.change_mediator.ChangeMediator;

import dagger.internal.Factory;

/**
 * Builds PartialShiftPickupViewModel instances; same five dependency types as OpenRequestsViewModelFactory,
 * but with ShiftsManager before PermissionsManager.
 */
public final class PartialShiftPickupViewModelFactory implements Factory<PartialShiftPickupViewModel> {
  public final javax.inject.Provider<DatabaseManager> databaseProvider;

  /**
   * Provider of the ShiftsManager, resolved second in get.
   */
  public final javax.inject.Provider<ShiftsManager> shiftManagerProvider;

  /**
   * Provider of the PermissionsManager, resolved third in get.
   */
  public final javax.inject.Provider<PermissionsManager> permissionsProvider;

  public final javax.inject.Provider<ChangeMediator> changeMediatorProvider;

  public final javax.inject.Provider<AnalyticsTracker> analyticsTrackerProvider;

  public PartialShiftPickupViewModelFactory(javax.inject.Provider<DatabaseManager> databaseProvider,
      javax.inject.Provider<ShiftsManager> shiftManagerProvider,
      javax.inject.Provider<PermissionsManager> permissionsProvider,
      javax.inject.Provider<ChangeMediator> changeMediatorProvider,
      javax.inject.Provider<AnalyticsTracker> analyticsTrackerProvider) {
    this.databaseProvider = databaseProvider;
    this.shiftManagerProvider = shiftManagerProvider;
    this.permissionsProvider = permissionsProvider;
    this.changeMediatorProvider = changeMediatorProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
  }

  @Override
  public PartialShiftPickupViewModel get() {
    // Resolves each provider once per call in parameter order and returns a fresh view model. A
    // throwing provider aborts the call, and a null result is passed on without checks.
    return newInstance(databaseProvider.get(), shiftManagerProvider.get(), permissionsProvider.get(), changeMediatorProvider.get(), analyticsTrackerProvider.get());
  }

  /**
   * Static wrapper that forwards the providers to the constructor unchanged, leaving them
   * unresolved.
   */
  public static PartialShiftPickupViewModelFactory create(javax.inject.Provider<DatabaseManager> databaseProvider,
      javax.inject.Provider<ShiftsManager> shiftManagerProvider,
      javax.inject.Provider<PermissionsManager> permissionsProvider,
      javax.inject.Provider<ChangeMediator> changeMediatorProvider,
      javax.inject.Provider<AnalyticsTracker> analyticsTrackerProvider) {
    return new PartialShiftPickupViewModelFactory(databaseProvider, shiftManagerProvider, permissionsProvider, changeMediatorProvider, analyticsTrackerProvider);
  }

  /**
   * Construction path for already resolved values. Callers must supply ShiftsManager before
   * PermissionsManager to match the constructor.
   */
  public static PartialShiftPickupViewModel newInstance(DatabaseManager database,
      ShiftsManager shiftManager, PermissionsManager permissions, ChangeMediator changeMediator,
      AnalyticsTracker analyticsTracker) {
    return new PartialShiftPickupViewModel(database, shiftManager, permissions, changeMediator, analyticsTracker);
  }
}
