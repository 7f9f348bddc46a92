/*
 * Builds ShiftTaskListViewModel objects for Dagger from four javax.inject providers: a database
 * manager, a shifts manager, an analytics tracker and a change mediator. The constructor and
 * create() only store the providers, so nothing is looked up until get() runs. Each get() call
 * asks every provider for its object and then passes them to newInstance, which builds a new view
 * model with new. Callers that already hold the four objects can call newInstance directly and
 * skip the providers.
 */
package com.zensato.apps.humandroid.viewmodels.shifts.tasks;

import com.zensato.app.core.database.DatabaseManager;
import com.zensato.app.core.manager.ShiftsManager;
import com.zensato.apps.humandroid.analytics.AnalyticsTracker;
import com.zensato.apps.humandroid.change_mediator.ChangeMediator;

public final class TaskDetailViewModelFactory implements dagger.internal.Factory<ShiftTaskListViewModel> {
  public final javax.inject.Provider<DatabaseManager> databaseProvider;

  public final javax.inject.Provider<ShiftsManager> managerProvider;

  public final javax.inject.Provider<AnalyticsTracker> analyticsProvider;

  public final javax.inject.Provider<ChangeMediator> changeMediatorProvider;

  public TaskDetailViewModelFactory(
      javax.inject.Provider<DatabaseManager> databaseProvider,
      javax.inject.Provider<ShiftsManager> managerProvider,
      javax.inject.Provider<AnalyticsTracker> analyticsProvider,
      javax.inject.Provider<ChangeMediator> changeMediatorProvider) {
    this.databaseProvider = databaseProvider;
    this.managerProvider = managerProvider;
    this.analyticsProvider = analyticsProvider;
    this.changeMediatorProvider = changeMediatorProvider;
  }

  /**
   * Static route to the constructor with the same argument order. It performs no null checks, so a
   * null provider is only noticed when get() dereferences it and throws NullPointerException.
   */
  public static TaskDetailViewModelFactory create(
      javax.inject.Provider<DatabaseManager> databaseProvider,
      javax.inject.Provider<ShiftsManager> managerProvider,
      javax.inject.Provider<AnalyticsTracker> analyticsProvider,
      javax.inject.Provider<ChangeMediator> changeMediatorProvider) {
    return new TaskDetailViewModelFactory(databaseProvider, managerProvider, analyticsProvider, changeMediatorProvider);
  }

  public static ShiftTaskListViewModel newInstance(DatabaseManager databaseManager,
      ShiftsManager shiftsManager, AnalyticsTracker analyticsTracker, ChangeMediator changeMediator) {
    return new ShiftTaskListViewModel(databaseManager, shiftsManager, analyticsTracker, changeMediator);
  }

  @Override
  public ShiftTaskListViewModel get() {
    // Providers are resolved left to right in the constructor's parameter order. If any provider
    // throws, the exception propagates and no view model is built.
    return newInstance(databaseProvider.get(), managerProvider.get(), analyticsProvider.get(), changeMediatorProvider.get());
  }
}
