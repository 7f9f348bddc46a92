/*
 * Builds a TradeManager through ManagerModule.provideTradeManager from a DatabaseManager,
 * RetrofitService, ShiftSyncManager, ShiftsManager and PermissionsManager. Construction only
 * stores the providers. get() resolves all five on each call and passes them to the static
 * provide, which rejects a null manager. Because the ShiftSyncManager and ShiftsManager come from
 * providers, building a TradeManager also runs whatever those providers do to produce them.
 */
package com.zensato.apps.humandroid.modules;

import com.zensato.app.core.content.RetrofitService;
import com.zensato.app.core.database.DatabaseManager;
import com.zensato.app.core.manager.ShiftSyncManager;
import com.zensato.app.core.manager.ShiftsManager;
import com.zensato.app.core.manager.TradeManager;
import com.zensato.app.core.permissions.PermissionsManager;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class TradeManagerFactory implements Factory {
    public final ManagerModule module;
    public final Provider<DatabaseManager> databaseProvider;
    public final Provider<RetrofitService> retrofitServiceProvider;
    /**
     * managerProvider supplies the ShiftSyncManager and managerProvider2 the ShiftsManager.
     */
    public final Provider<ShiftSyncManager> managerProvider;
    public final Provider<ShiftsManager> managerProvider2;
    public final Provider<PermissionsManager> permissionsProvider;

    public TradeManagerFactory(ManagerModule managerModule, Provider<DatabaseManager> databaseProvider, Provider<RetrofitService> retrofitServiceProvider, Provider<ShiftSyncManager> managerProvider, Provider<ShiftsManager> managerProvider2, Provider<PermissionsManager> permissionsProvider) {
        this.module = managerModule;
        this.databaseProvider = databaseProvider;
        this.retrofitServiceProvider = retrofitServiceProvider;
        this.managerProvider = managerProvider;
        this.managerProvider2 = managerProvider2;
        this.permissionsProvider = permissionsProvider;
    }

    public static TradeManagerFactory create(ManagerModule managerModule, Provider<DatabaseManager> databaseProvider, Provider<RetrofitService> retrofitServiceProvider, Provider<ShiftSyncManager> managerProvider, Provider<ShiftsManager> managerProvider2, Provider<PermissionsManager> permissionsProvider) {
        return new TradeManagerFactory(managerModule, databaseProvider, retrofitServiceProvider, managerProvider, managerProvider2, permissionsProvider);
    }

    /**
     * Unlike the other manager factories that take both, this signature puts the database manager
     * before the Retrofit service. A null from the module raises a NullPointerException via
     * checkNotNullFromProvides.
     */
    public static TradeManager provide(ManagerModule managerModule, DatabaseManager databaseManager, RetrofitService retrofitService, ShiftSyncManager shiftSyncManager, ShiftsManager shiftsManager, PermissionsManager permissionsManager) {
        return Preconditions.checkNotNullFromProvides(managerModule.provideTradeManager(databaseManager, retrofitService, shiftSyncManager, shiftsManager, permissionsManager));
    }

    @Override
    public TradeManager get() {
        // Providers are queried on every call in the same order, database first.
        return provide(module, databaseProvider.get(), retrofitServiceProvider.get(), managerProvider.get(), managerProvider2.get(), permissionsProvider.get());
    }
}
