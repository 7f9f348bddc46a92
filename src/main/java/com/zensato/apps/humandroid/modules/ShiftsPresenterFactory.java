/*
 * Builds a ShiftsPresenter through PresenterModule from eight collaborators: database access,
 * shift sync, trades, TimeClockManager2, the shifts manager, a ChangeMediator, permissions and
 * tasks. The constructor and create only store the providers. get() resolves all eight and hands
 * them to the static provide method, which calls the module and turns a null presenter into a
 * NullPointerException. With no caching here, every get() runs the module method again.
 */
package com.zensato.apps.humandroid.modules;

import com.zensato.app.core.database.DatabaseManager;
import com.zensato.app.core.manager.ShiftSyncManager;
import com.zensato.app.core.manager.ShiftsManager;
import com.zensato.app.core.manager.TaskManager;
import com.zensato.app.core.manager.TimeClockManager2;
import com.zensato.app.core.manager.TradeManager;
import com.zensato.app.core.permissions.PermissionsManager;
import com.zensato.apps.humandroid.change_mediator.ChangeMediator;
import com.zensato.apps.humandroid.presenter.ShiftsPresenter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ShiftsPresenterFactory implements Factory<ShiftsPresenter> {
  public final PresenterModule module;

  public final Provider<DatabaseManager> databaseManagerProvider;

  public final Provider<ShiftSyncManager> shiftSyncManagerProvider;

  public final Provider<TradeManager> tradeManagerProvider;

  /**
   * Holds a TimeClockManager2 provider; the field name drops the 2, but the type is what the
   * module receives.
   */
  public final Provider<TimeClockManager2> timeClockManagerProvider;

  /**
   * A ShiftsManager, a type that ShiftsManagerFactory in this package supplies from five other
   * dependencies.
   */
  public final Provider<ShiftsManager> shiftsManagerProvider;

  /**
   * The same ChangeMediator type that ChangeMediatorFactory provides from AppModule.
   */
  public final Provider<ChangeMediator> changeMediatorProvider;

  public final Provider<PermissionsManager> permissionsManagerProvider;

  public final Provider<TaskManager> taskManagerProvider;

  /**
   * No provider is called here, so a missing or null provider only shows when get() runs.
   */
  public ShiftsPresenterFactory(PresenterModule module, Provider<DatabaseManager> databaseManagerProvider,
      Provider<ShiftSyncManager> shiftSyncManagerProvider,
      Provider<TradeManager> tradeManagerProvider,
      Provider<TimeClockManager2> timeClockManagerProvider,
      Provider<ShiftsManager> shiftsManagerProvider,
      Provider<ChangeMediator> changeMediatorProvider,
      Provider<PermissionsManager> permissionsManagerProvider,
      Provider<TaskManager> taskManagerProvider) {
    this.module = module;
    this.databaseManagerProvider = databaseManagerProvider;
    this.shiftSyncManagerProvider = shiftSyncManagerProvider;
    this.tradeManagerProvider = tradeManagerProvider;
    this.timeClockManagerProvider = timeClockManagerProvider;
    this.shiftsManagerProvider = shiftsManagerProvider;
    this.changeMediatorProvider = changeMediatorProvider;
    this.permissionsManagerProvider = permissionsManagerProvider;
    this.taskManagerProvider = taskManagerProvider;
  }

  public static ShiftsPresenterFactory create(PresenterModule module,
      Provider<DatabaseManager> databaseManagerProvider,
      Provider<ShiftSyncManager> shiftSyncManagerProvider,
      Provider<TradeManager> tradeManagerProvider,
      Provider<TimeClockManager2> timeClockManagerProvider,
      Provider<ShiftsManager> shiftsManagerProvider,
      Provider<ChangeMediator> changeMediatorProvider,
      Provider<PermissionsManager> permissionsManagerProvider,
      Provider<TaskManager> taskManagerProvider) {
    return new ShiftsPresenterFactory(module, databaseManagerProvider, shiftSyncManagerProvider, tradeManagerProvider, timeClockManagerProvider, shiftsManagerProvider, changeMediatorProvider, permissionsManagerProvider, taskManagerProvider);
  }

  /**
   * Eight distinct parameter types in the module method's order, so a misplaced argument fails to
   * compile; only the result is null-checked.
   */
  public static ShiftsPresenter provideShiftsPresenter(PresenterModule module, DatabaseManager databaseManager,
      ShiftSyncManager shiftSyncManager, TradeManager tradeManager,
      TimeClockManager2 timeClockManager, ShiftsManager shiftsManager,
      ChangeMediator changeMediator, PermissionsManager permissionsManager,
      TaskManager taskManager) {
    return Preconditions.checkNotNullFromProvides(module.provideShiftsPresenter(databaseManager, shiftSyncManager, tradeManager, timeClockManager, shiftsManager, changeMediator, permissionsManager, taskManager));
  }

  @Override
  public ShiftsPresenter get() {
    // Providers run left to right, database manager first and task manager last, each once per
    // call. An exception from any of them stops the remaining ones.
    return provideShiftsPresenter(module, databaseManagerProvider.get(), shiftSyncManagerProvider.get(), tradeManagerProvider.get(), timeClockManagerProvider.get(), shiftsManagerProvider.get(), changeMediatorProvider.get(), permissionsManagerProvider.get(), taskManagerProvider.get());
  }
}
