/*
 * Builds a ShiftPresenter2 on demand by resolving six dependencies from their providers and
 * handing them to PresenterModule.provideShiftPresenter2. Construction or create only stores the
 * module and the providers, and no dependency is resolved until get() runs. get() resolves every
 * provider and delegates to the static provide, which makes the module call and rejects a null
 * result.
 */
package com.zensato.apps.humandroid.modules;

import com.zensato.app.core.database.DatabaseManager;
import com.zensato.app.core.manager.ShiftManager2;
import com.zensato.app.core.manager.ShiftSyncManager;
import com.zensato.app.core.manager.ShiftsManager;
import com.zensato.app.core.permissions.PermissionsManager;
import com.zensato.apps.humandroid.change_mediator.ChangeMediator;
import com.zensato.apps.humandroid.presenter.ShiftPresenter2;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies a ShiftPresenter2. Field meanings differ from ShiftPresenterFactory: here managerProvider
 * is the ShiftSyncManager, managerProvider2 the ShiftManager2 and managerProvider3 the
 * ShiftsManager.
 */
public final class ApprovalPresenterFactory implements Factory {
    /**
     * The module whose provideShiftPresenter2 does the actual construction; the factory adds only
     * provider resolution and the null check.
     */
    public final PresenterModule module;
    public final Provider<DatabaseManager> databaseProvider;
    public final Provider<ShiftSyncManager> managerProvider;
    public final Provider<ShiftManager2> managerProvider2;
    public final Provider<ShiftsManager> managerProvider3;
    public final Provider<ChangeMediator> changeMediatorProvider;
    public final Provider<PermissionsManager> permissionsProvider;

    public ApprovalPresenterFactory(PresenterModule presenterModule, Provider<DatabaseManager> databaseProvider, Provider<ShiftSyncManager> managerProvider, Provider<ShiftManager2> managerProvider2, Provider<ShiftsManager> managerProvider3, Provider<ChangeMediator> changeMediatorProvider, Provider<PermissionsManager> permissionsProvider) {
        this.module = presenterModule;
        this.databaseProvider = databaseProvider;
        this.managerProvider = managerProvider;
        this.managerProvider2 = managerProvider2;
        this.managerProvider3 = managerProvider3;
        this.changeMediatorProvider = changeMediatorProvider;
        this.permissionsProvider = permissionsProvider;
    }

    /**
     * Static counterpart of the constructor, taking the module and providers in the same order.
     */
    public static ApprovalPresenterFactory create(PresenterModule presenterModule, Provider<DatabaseManager> databaseProvider, Provider<ShiftSyncManager> managerProvider, Provider<ShiftManager2> managerProvider2, Provider<ShiftsManager> managerProvider3, Provider<ChangeMediator> changeMediatorProvider, Provider<PermissionsManager> permissionsProvider) {
        return new ApprovalPresenterFactory(presenterModule, databaseProvider, managerProvider, managerProvider2, managerProvider3, changeMediatorProvider, permissionsProvider);
    }

    /**
     * Usable without a factory instance when the six dependencies are already at hand. Dagger's
     * checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
     * callers never receive null.
     */
    public static ShiftPresenter2 provide(PresenterModule presenterModule, DatabaseManager databaseManager, ShiftSyncManager shiftSyncManager, ShiftManager2 shiftManager2, ShiftsManager shiftsManager, ChangeMediator changeMediator, PermissionsManager permissionsManager) {
        return Preconditions.checkNotNullFromProvides(presenterModule.provideShiftPresenter2(databaseManager, shiftSyncManager, shiftManager2, shiftsManager, changeMediator, permissionsManager));
    }

    @Override
    public ShiftPresenter2 get() {
        // Java evaluates arguments left to right, so the providers are queried in field order on
        // every call, database first and permissions last. Whether repeated calls share instances
        // depends on how those providers are scoped.
        return provide(module, databaseProvider.get(), managerProvider.get(), managerProvider2.get(), managerProvider3.get(), changeMediatorProvider.get(), permissionsProvider.get());
    }
}
