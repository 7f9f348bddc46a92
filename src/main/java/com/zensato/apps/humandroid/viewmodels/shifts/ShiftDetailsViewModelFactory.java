/*
 * Creates ShiftDetailsViewModel objects from eight providers: PermissionsManager, ShiftsPresenter,
 * RequestsPresenter, AnalyticsTracker, ShiftSyncManager, ShiftsManager, DatabaseManager and
 * ChangeMediator. The constructor or create stores them without resolving them. Each get call
 * resolves all eight in that order and hands the results to newInstance, which calls the view
 * model constructor. The eight final provider references are the only state.
 */
package com.zensato.apps.humandroid.viewmodels.shifts;

import com.zensato.app.core.database.DatabaseManager;
import com.zensato.app.core.manager.ShiftSyncManager;
import com.zensato.app.core.manager.ShiftsManager;
import com.zensato.app.core.permissions.PermissionsManager;
import com.zensato.apps.humandroid.analytics.AnalyticsTracker;
import com.zensato.apps.humandroid.change_mediator.ChangeMediator;
import com.zensato.apps.humandroid.presenter.RequestsPresenter;
import com.zensato.apps.humandroid.presenter.ShiftsPresenter;

import dagger.internal.Factory;

public final class ShiftDetailsViewModelFactory implements Factory<ShiftDetailsViewModel> {
  /**
   * Provider of the PermissionsManager, resolved first in get.
   */
  public final javax.inject.Provider<PermissionsManager> permissionsProvider;

  public final javax.inject.Provider<ShiftsPresenter> presenterProvider;

  /**
   * Provider of the RequestsPresenter, passed third, after the ShiftsPresenter.
   */
  public final javax.inject.Provider<RequestsPresenter> fragmentPresenterProvider;

  public final javax.inject.Provider<AnalyticsTracker> analyticsTrackerProvider;

  /**
   * Provider of the ShiftSyncManager, the fifth constructor argument.
   */
  public final javax.inject.Provider<ShiftSyncManager> teamManagerProvider;

  /**
   * Provider of the ShiftsManager, the sixth constructor argument.
   */
  public final javax.inject.Provider<ShiftsManager> settingsManagerProvider;

  /**
   * Provider of the DatabaseManager, resolved seventh in get.
   */
  public final javax.inject.Provider<DatabaseManager> databaseProvider;

  public final javax.inject.Provider<ChangeMediator> changeMediatorProvider;

  public ShiftDetailsViewModelFactory(javax.inject.Provider<PermissionsManager> permissionsProvider,
      javax.inject.Provider<ShiftsPresenter> presenterProvider,
      javax.inject.Provider<RequestsPresenter> fragmentPresenterProvider,
      javax.inject.Provider<AnalyticsTracker> analyticsTrackerProvider,
      javax.inject.Provider<ShiftSyncManager> teamManagerProvider,
      javax.inject.Provider<ShiftsManager> settingsManagerProvider,
      javax.inject.Provider<DatabaseManager> databaseProvider,
      javax.inject.Provider<ChangeMediator> changeMediatorProvider) {
    this.permissionsProvider = permissionsProvider;
    this.presenterProvider = presenterProvider;
    this.fragmentPresenterProvider = fragmentPresenterProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.teamManagerProvider = teamManagerProvider;
    this.settingsManagerProvider = settingsManagerProvider;
    this.databaseProvider = databaseProvider;
    this.changeMediatorProvider = changeMediatorProvider;
  }

  @Override
  public ShiftDetailsViewModel get() {
    // Resolves all eight providers left to right on each call and returns a new view model. A
    // throwing provider stops the call before newInstance runs, and a null is passed on unchecked.
    return newInstance(permissionsProvider.get(), presenterProvider.get(), fragmentPresenterProvider.get(), analyticsTrackerProvider.get(), teamManagerProvider.get(), settingsManagerProvider.get(), databaseProvider.get(), changeMediatorProvider.get());
  }

  /**
   * Static form of the constructor. The eight providers are forwarded as given and stay unresolved
   * until get.
   */
  public static ShiftDetailsViewModelFactory create(
      javax.inject.Provider<PermissionsManager> permissionsProvider,
      javax.inject.Provider<ShiftsPresenter> presenterProvider,
      javax.inject.Provider<RequestsPresenter> fragmentPresenterProvider,
      javax.inject.Provider<AnalyticsTracker> analyticsTrackerProvider,
      javax.inject.Provider<ShiftSyncManager> teamManagerProvider,
      javax.inject.Provider<ShiftsManager> settingsManagerProvider,
      javax.inject.Provider<DatabaseManager> databaseProvider,
      javax.inject.Provider<ChangeMediator> changeMediatorProvider) {
    return new ShiftDetailsViewModelFactory(permissionsProvider, presenterProvider, fragmentPresenterProvider, analyticsTrackerProvider, teamManagerProvider, settingsManagerProvider, databaseProvider, changeMediatorProvider);
  }

  /**
   * Constructs the view model from resolved values, passing them in the received order, which
   * matches the constructor's.
   */
  public static ShiftDetailsViewModel newInstance(PermissionsManager permissions,
      ShiftsPresenter presenter, RequestsPresenter fragmentPresenter,
      AnalyticsTracker analyticsTracker, ShiftSyncManager teamManager,
      ShiftsManager settingsManager, DatabaseManager database, ChangeMediator changeMediator) {
    return new ShiftDetailsViewModel(permissions, presenter, fragmentPresenter, analyticsTracker, teamManager, settingsManager, database, changeMediator);
  }
}
