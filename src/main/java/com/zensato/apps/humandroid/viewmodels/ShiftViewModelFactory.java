/*
 * Creates ShiftViewModel instances from five stored providers. get resolves each provider once per
 * call, in the order database, shifts presenter, shift sync manager, analytics, permissions. It
 * then forwards the values to newInstance, which calls the view model constructor. create is a
 * static counterpart of the constructor.
 */
package com.zensato.apps.humandroid.viewmodels;

import com.zensato.app.core.database.DatabaseManager;
import com.zensato.app.core.manager.ShiftSyncManager;
import com.zensato.app.core.permissions.PermissionsManager;
import com.zensato.apps.humandroid.analytics.AnalyticsTracker;
import com.zensato.apps.humandroid.presenter.ShiftsPresenter;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ShiftViewModelFactory implements Factory<ShiftViewModel> {
  /**
   * Held as a provider so the database manager is obtained only when a view model is requested.
   */
  public final Provider<DatabaseManager> databaseProvider;

  public final Provider<ShiftsPresenter> shiftsPresenterProvider;

  /**
   * Supplies the ShiftSyncManager passed as the third constructor argument.
   */
  public final Provider<ShiftSyncManager> shiftSyncManagerProvider;

  public final Provider<AnalyticsTracker> analyticsProvider;

  public final Provider<PermissionsManager> permissionsProvider;

  public ShiftViewModelFactory(Provider<DatabaseManager> databaseProvider,
      Provider<ShiftsPresenter> shiftsPresenterProvider, Provider<ShiftSyncManager> shiftSyncManagerProvider,
      Provider<AnalyticsTracker> analyticsProvider,
      Provider<PermissionsManager> permissionsProvider) {
    this.databaseProvider = databaseProvider;
    this.shiftsPresenterProvider = shiftsPresenterProvider;
    this.shiftSyncManagerProvider = shiftSyncManagerProvider;
    this.analyticsProvider = analyticsProvider;
    this.permissionsProvider = permissionsProvider;
  }

  @Override
  public ShiftViewModel get() {
    // A new view model is made on each call. Argument positions must line up with newInstance.
    return newInstance(databaseProvider.get(), shiftsPresenterProvider.get(), shiftSyncManagerProvider.get(), analyticsProvider.get(), permissionsProvider.get());
  }

  public static ShiftViewModelFactory create(Provider<DatabaseManager> databaseProvider,
      Provider<ShiftsPresenter> shiftsPresenterProvider, Provider<ShiftSyncManager> shiftSyncManagerProvider,
      Provider<AnalyticsTracker> analyticsProvider,
      Provider<PermissionsManager> permissionsProvider) {
    // Same effect as calling the constructor with these arguments.
    return new ShiftViewModelFactory(databaseProvider, shiftsPresenterProvider, shiftSyncManagerProvider, analyticsProvider, permissionsProvider);
  }

  public static ShiftViewModel newInstance(DatabaseManager databaseManager,
      ShiftsPresenter shiftsPresenter, ShiftSyncManager shiftSyncManager,
      AnalyticsTracker analyticsTracker, PermissionsManager permissionsManager) {
    // Builds directly from ready dependencies, bypassing providers.
    return new ShiftViewModel(databaseManager, shiftsPresenter, shiftSyncManager, analyticsTracker, permissionsManager);
  }
}
