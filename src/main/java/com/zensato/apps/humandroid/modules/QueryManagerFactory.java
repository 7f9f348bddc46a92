/*
 * Yields a TimeClockManager2, built by ManagerModule.provideTimeClockManager2 from a
 * RetrofitService and a DatabaseManager. Both providers are kept until get(), which resolves them
 * and calls the static provide with its null check.
 */
package com.zensato.apps.humandroid.modules;

import com.zensato.app.core.content.RetrofitService;
import com.zensato.app.core.database.DatabaseManager;
import com.zensato.app.core.manager.TimeClockManager2;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class QueryManagerFactory implements Factory {
    public final ManagerModule module;
    public final Provider<RetrofitService> retrofitServiceProvider;
    public final Provider<DatabaseManager> databaseProvider;

    public QueryManagerFactory(ManagerModule managerModule, Provider<RetrofitService> retrofitServiceProvider, Provider<DatabaseManager> databaseProvider) {
        this.module = managerModule;
        this.retrofitServiceProvider = retrofitServiceProvider;
        this.databaseProvider = databaseProvider;
    }

    public static QueryManagerFactory create(ManagerModule managerModule, Provider<RetrofitService> retrofitServiceProvider, Provider<DatabaseManager> databaseProvider) {
        return new QueryManagerFactory(managerModule, retrofitServiceProvider, databaseProvider);
    }

    /**
     * Returns the module's TimeClockManager2 unchanged. If it is null, checkNotNullFromProvides
     * throws a NullPointerException.
     */
    public static TimeClockManager2 provide(ManagerModule managerModule, RetrofitService retrofitService, DatabaseManager databaseManager) {
        return Preconditions.checkNotNullFromProvides(managerModule.provideTimeClockManager2(retrofitService, databaseManager));
    }

    @Override
    public TimeClockManager2 get() {
        // The Retrofit service is resolved before the database manager, matching provide's
        // parameter order, and both are queried again on each call.
        return provide(module, retrofitServiceProvider.get(), databaseProvider.get());
    }
}
