/*
 * Builds a RequestsPresenter by resolving six dependencies, among them a TradeManager, a
 * ShiftSyncManager and a ShiftsManager, and passing them to
 * PresenterModule.provideRequestsPresenter. The constructor and create only store the providers.
 * Each get() resolves all of them and goes through the static provide, which refuses a null
 * presenter. The ShiftsManager provider comes last here, after permissions, unlike in
 * ApprovalPresenterFactory.
 */
package com.zensato.apps.humandroid.modules;

import com.zensato.app.core.database.DatabaseManager;
import com.zensato.app.core.manager.ShiftSyncManager;
import com.zensato.app.core.manager.ShiftsManager;
import com.zensato.app.core.manager.TradeManager;
import com.zensato.app.core.permissions.PermissionsManager;
import com.zensato.apps.humandroid.change_mediator.ChangeMediator;
import com.zensato.apps.humandroid.presenter.RequestsPresenter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class RequestsPresenterFactory implements Factory {
    public final PresenterModule module;
    public final Provider<DatabaseManager> databaseProvider;
    /**
     * Here managerProvider is the TradeManager, managerProvider2 the ShiftSyncManager and
     * managerProvider3 the ShiftsManager. The same names carry other types in the sibling
     * presenter factories.
     */
    public final Provider<TradeManager> managerProvider;
    public final Provider<ShiftSyncManager> managerProvider2;
    public final Provider<ChangeMediator> changeMediatorProvider;
    public final Provider<PermissionsManager> permissionsProvider;
    public final Provider<ShiftsManager> managerProvider3;

    public RequestsPresenterFactory(PresenterModule presenterModule, Provider<DatabaseManager> databaseProvider, Provider<TradeManager> managerProvider, Provider<ShiftSyncManager> managerProvider2, Provider<ChangeMediator> changeMediatorProvider, Provider<PermissionsManager> permissionsProvider, Provider<ShiftsManager> managerProvider3) {
        this.module = presenterModule;
        this.databaseProvider = databaseProvider;
        this.managerProvider = managerProvider;
        this.managerProvider2 = managerProvider2;
        this.changeMediatorProvider = changeMediatorProvider;
        this.permissionsProvider = permissionsProvider;
        this.managerProvider3 = managerProvider3;
    }

    public static RequestsPresenterFactory create(PresenterModule presenterModule, Provider<DatabaseManager> databaseProvider, Provider<TradeManager> managerProvider, Provider<ShiftSyncManager> managerProvider2, Provider<ChangeMediator> changeMediatorProvider, Provider<PermissionsManager> permissionsProvider, Provider<ShiftsManager> managerProvider3) {
        return new RequestsPresenterFactory(presenterModule, databaseProvider, managerProvider, managerProvider2, changeMediatorProvider, permissionsProvider, managerProvider3);
    }

    /**
     * Can be called directly when the dependencies are already in hand. A null from
     * provideRequestsPresenter becomes a NullPointerException via checkNotNullFromProvides.
     */
    public static RequestsPresenter provide(PresenterModule presenterModule, DatabaseManager databaseManager, TradeManager tradeManager, ShiftSyncManager shiftSyncManager, ChangeMediator changeMediator, PermissionsManager permissionsManager, ShiftsManager shiftsManager) {
        return Preconditions.checkNotNullFromProvides(presenterModule.provideRequestsPresenter(databaseManager, tradeManager, shiftSyncManager, changeMediator, permissionsManager, shiftsManager));
    }

    @Override
    public RequestsPresenter get() {
        // Providers are queried left to right in provide's parameter order on every call, ending
        // with the ShiftsManager.
        return provide(module, databaseProvider.get(), managerProvider.get(), managerProvider2.get(), changeMediatorProvider.get(), permissionsProvider.get(), managerProvider3.get());
    }
}
