/*
 * Supplies LeaveDetailsViewModel instances from five providers: DatabaseManager, LeaveManager,
 * PermissionsManager, AnalyticsTracker and ChangeMediator. The constructor and create only store
 * them in public final fields and resolve nothing. Each get call resolves all five, left to right
 * in that order, and hands them to newInstance, which passes them unchanged to the
 * LeaveDetailsViewModel constructor.
 */
package com.zensato.apps.humandroid.viewmodels.leave;

import com.zensato.app.core.database.DatabaseManager;
import com.zensato.app.core.manager.LeaveManager;
import com.zensato.app.core.permissions.PermissionsManager;
import com.zensato.apps.humandroid.analytics.AnalyticsTracker;
import com.zensato.apps.humandroid.change_mediator.ChangeMediator;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class LeaveDetailsViewModelFactory implements Factory<LeaveDetailsViewModel> {
  public final Provider<DatabaseManager> databaseProvider;

  public final Provider<LeaveManager> managerProvider;

  public final Provider<PermissionsManager> permissionsProvider;

  public final Provider<AnalyticsTracker> analyticsProvider;

  public final Provider<ChangeMediator> changeMediatorProvider;

  public LeaveDetailsViewModelFactory(Provider<DatabaseManager> databaseProvider,
      Provider<LeaveManager> managerProvider, Provider<PermissionsManager> permissionsProvider,
      Provider<AnalyticsTracker> analyticsProvider,
      Provider<ChangeMediator> changeMediatorProvider) {
    this.databaseProvider = databaseProvider;
    this.managerProvider = managerProvider;
    this.permissionsProvider = permissionsProvider;
    this.analyticsProvider = analyticsProvider;
    this.changeMediatorProvider = changeMediatorProvider;
  }

  /**
   * The parameter order is the same here, in the constructor and in newInstance. Every parameter
   * has a distinct type, so reordering them in one place makes existing callers fail to compile
   * instead of silently miswiring them.
   */
  public static LeaveDetailsViewModelFactory create(Provider<DatabaseManager> databaseProvider,
      Provider<LeaveManager> managerProvider, Provider<PermissionsManager> permissionsProvider,
      Provider<AnalyticsTracker> analyticsProvider,
      Provider<ChangeMediator> changeMediatorProvider) {
    return new LeaveDetailsViewModelFactory(databaseProvider, managerProvider, permissionsProvider, analyticsProvider, changeMediatorProvider);
  }

  public static LeaveDetailsViewModel newInstance(DatabaseManager database,
      LeaveManager manager, PermissionsManager permissions, AnalyticsTracker analyticsTracker,
      ChangeMediator changeMediator) {
    return new LeaveDetailsViewModel(database, manager, permissions, analyticsTracker, changeMediator);
  }

  @Override
  public LeaveDetailsViewModel get() {
    // Builds a new view model on every call; if any provider throws, the exception stops the call
    // before the constructor runs.
    return newInstance(databaseProvider.get(), managerProvider.get(), permissionsProvider.get(), analyticsProvider.get(), changeMediatorProvider.get());
  }
}
