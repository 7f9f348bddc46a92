/*
 * Yields a ShiftManager2 built by ManagerModule.provideShiftManager2 from a RetrofitService and a
 * DatabaseManager. The providers are stored at construction and resolved only when get() runs,
 * which then calls the static provide with its null check.
 */
package com.zensato.apps.humandroid.modules;

import com.zensato.app.core.content.RetrofitService;
import com.zensato.app.core.database.DatabaseManager;
import com.zensato.app.core.manager.ShiftManager2;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class SyncManagerFactory implements Factory {
    public final ManagerModule module;
    public final Provider<RetrofitService> retrofitServiceProvider;
    public final Provider<DatabaseManager> databaseProvider;

    public SyncManagerFactory(ManagerModule managerModule, Provider<RetrofitService> retrofitServiceProvider, Provider<DatabaseManager> databaseProvider) {
        this.module = managerModule;
        this.retrofitServiceProvider = retrofitServiceProvider;
        this.databaseProvider = databaseProvider;
    }

    public static SyncManagerFactory create(ManagerModule managerModule, Provider<RetrofitService> retrofitServiceProvider, Provider<DatabaseManager> databaseProvider) {
        return new SyncManagerFactory(managerModule, retrofitServiceProvider, databaseProvider);
    }

    /**
     * Returns the module's ShiftManager2, or throws a NullPointerException via
     * checkNotNullFromProvides if the module returned null.
     */
    public static ShiftManager2 provide(ManagerModule managerModule, RetrofitService retrofitService, DatabaseManager databaseManager) {
        return Preconditions.checkNotNullFromProvides(managerModule.provideShiftManager2(retrofitService, databaseManager));
    }

    @Override
    public ShiftManager2 get() {
        // Both providers are queried on each call, Retrofit service first, so whether instances
        // are reused depends on their scoping.
        return provide(module, retrofitServiceProvider.get(), databaseProvider.get());
    }
}
