/*
 * Supplies a ShiftPresenter built by PresenterModule.provideShiftPresenter from seven
 * dependencies: a DatabaseManager, ShiftManager2, ShiftSyncManager, TaskManager, StaffManager,
 * IntegrationChecker and ChangeMediator. The factory holds only the module and the providers until
 * get(). get() resolves all seven on each call and passes them to the static provide, where a null
 * presenter is rejected.
 */
package com.zensato.apps.humandroid.modules;

import com.zensato.app.core.database.DatabaseManager;
import com.zensato.app.core.manager.IntegrationChecker;
import com.zensato.app.core.manager.ShiftManager2;
import com.zensato.app.core.manager.ShiftSyncManager;
import com.zensato.app.core.manager.StaffManager;
import com.zensato.app.core.manager.TaskManager;
import com.zensato.apps.humandroid.change_mediator.ChangeMediator;
import com.zensato.apps.humandroid.presenter.ShiftPresenter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ShiftPresenterFactory implements Factory {
    public final PresenterModule module;
    public final Provider<DatabaseManager> databaseProvider;
    /**
     * The five numbered providers map in order to ShiftManager2, ShiftSyncManager, TaskManager,
     * StaffManager and IntegrationChecker. The same field names hold different types in the other
     * presenter factories, so check the declared type before reusing one.
     */
    public final Provider<ShiftManager2> managerProvider;
    public final Provider<ShiftSyncManager> managerProvider2;
    public final Provider<TaskManager> managerProvider3;
    public final Provider<StaffManager> managerProvider4;
    public final Provider<IntegrationChecker> managerProvider5;
    public final Provider<ChangeMediator> changeMediatorProvider;

    public ShiftPresenterFactory(PresenterModule presenterModule, Provider<DatabaseManager> databaseProvider, Provider<ShiftManager2> managerProvider, Provider<ShiftSyncManager> managerProvider2, Provider<TaskManager> managerProvider3, Provider<StaffManager> managerProvider4, Provider<IntegrationChecker> managerProvider5, Provider<ChangeMediator> changeMediatorProvider) {
        this.module = presenterModule;
        this.databaseProvider = databaseProvider;
        this.managerProvider = managerProvider;
        this.managerProvider2 = managerProvider2;
        this.managerProvider3 = managerProvider3;
        this.managerProvider4 = managerProvider4;
        this.managerProvider5 = managerProvider5;
        this.changeMediatorProvider = changeMediatorProvider;
    }

    /**
     * Static twin of the constructor, with the same parameter order.
     */
    public static ShiftPresenterFactory create(PresenterModule presenterModule, Provider<DatabaseManager> databaseProvider, Provider<ShiftManager2> managerProvider, Provider<ShiftSyncManager> managerProvider2, Provider<TaskManager> managerProvider3, Provider<StaffManager> managerProvider4, Provider<IntegrationChecker> managerProvider5, Provider<ChangeMediator> changeMediatorProvider) {
        return new ShiftPresenterFactory(presenterModule, databaseProvider, managerProvider, managerProvider2, managerProvider3, managerProvider4, managerProvider5, changeMediatorProvider);
    }

    /**
     * Usable directly when all seven dependencies are already resolved. checkNotNullFromProvides
     * throws a NullPointerException if the module method returns null.
     */
    public static ShiftPresenter provide(PresenterModule presenterModule, DatabaseManager databaseManager, ShiftManager2 shiftManager2, ShiftSyncManager shiftSyncManager, TaskManager taskManager, StaffManager staffManager, IntegrationChecker integrationChecker, ChangeMediator changeMediator) {
        return Preconditions.checkNotNullFromProvides(presenterModule.provideShiftPresenter(databaseManager, shiftManager2, shiftSyncManager, taskManager, staffManager, integrationChecker, changeMediator));
    }

    @Override
    public ShiftPresenter get() {
        // All seven providers are queried on every call, left to right from the database manager
        // to the change mediator. Each parameter type is distinct, so a swapped argument would
        // fail to compile.
        return provide(module, databaseProvider.get(), managerProvider.get(), managerProvider2.get(), managerProvider3.get(), managerProvider4.get(), managerProvider5.get(), changeMediatorProvider.get());
    }
}
