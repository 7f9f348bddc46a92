/*
 * Builds ShiftTaskDetailsViewModel objects for Dagger from providers of a database manager,
 * analytics tracker, shifts manager and change mediator. The providers are stored untouched until
 * get() is called. get() then resolves each one and passes the results to newInstance, which
 * creates a new view model on every call. The argument order here puts the tracker before the
 * shifts manager, which is not the order the ShiftTaskListViewModel factory uses.
 */
package com.zensato.apps.humandroid.viewmodels.shifts.tasks;

import com.zensato.app.core.database.DatabaseManager;
import com.zensato.app.core.manager.ShiftsManager;
import com.zensato.apps.humandroid.analytics.AnalyticsTracker;
import com.zensato.apps.humandroid.change_mediator.ChangeMediator;

public final class TaskViewModelFactory implements dagger.internal.Factory<ShiftTaskDetailsViewModel> {
  public final javax.inject.Provider<DatabaseManager> databaseProvider;

  public final javax.inject.Provider<AnalyticsTracker> analyticsProvider;

  public final javax.inject.Provider<ShiftsManager> managerProvider;

  public final javax.inject.Provider<ChangeMediator> changeMediatorProvider;

  public TaskViewModelFactory(
      javax.inject.Provider<DatabaseManager> databaseProvider,
      javax.inject.Provider<AnalyticsTracker> analyticsProvider,
      javax.inject.Provider<ShiftsManager> managerProvider,
      javax.inject.Provider<ChangeMediator> changeMediatorProvider) {
    this.databaseProvider = databaseProvider;
    this.analyticsProvider = analyticsProvider;
    this.managerProvider = managerProvider;
    this.changeMediatorProvider = changeMediatorProvider;
  }

  public static TaskViewModelFactory create(
      javax.inject.Provider<DatabaseManager> databaseProvider,
      javax.inject.Provider<AnalyticsTracker> analyticsProvider,
      javax.inject.Provider<ShiftsManager> managerProvider,
      javax.inject.Provider<ChangeMediator> changeMediatorProvider) {
    return new TaskViewModelFactory(databaseProvider, analyticsProvider, managerProvider, changeMediatorProvider);
  }

  /**
   * Argument order must follow the ShiftTaskDetailsViewModel constructor. All four types differ,
   * so a wrong order fails to compile instead of silently swapping dependencies.
   */
  public static ShiftTaskDetailsViewModel newInstance(DatabaseManager databaseManager,
      AnalyticsTracker analyticsTracker, ShiftsManager shiftsManager, ChangeMediator changeMediator) {
    return new ShiftTaskDetailsViewModel(databaseManager, analyticsTracker, shiftsManager, changeMediator);
  }

  @Override
  public ShiftTaskDetailsViewModel get() {
    // Resolves the providers in this order: database, analytics, shifts manager, change mediator.
    // An exception from any provider stops construction.
    return newInstance(databaseProvider.get(), analyticsProvider.get(), managerProvider.get(), changeMediatorProvider.get());
  }
}
