/*
 * Builds a ConversationManager from a RetrofitService and a DatabaseManager by passing both to
 * ManagerModule.provideConversationManager. The providers are stored at construction and resolved
 * only when get() is called, which then goes through the static provide and its null check.
 */
package com.zensato.apps.humandroid.modules;

import com.zensato.app.core.content.RetrofitService;
import com.zensato.app.core.manager.ConversationManager;
import com.zensato.app.core.database.DatabaseManager;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ConversationManagerFactory implements Factory {
    public final ManagerModule module;
    public final Provider<RetrofitService> retrofitServiceProvider;
    public final Provider<DatabaseManager> databaseProvider;

    public ConversationManagerFactory(ManagerModule managerModule, Provider<RetrofitService> retrofitServiceProvider, Provider<DatabaseManager> databaseProvider) {
        this.module = managerModule;
        this.retrofitServiceProvider = retrofitServiceProvider;
        this.databaseProvider = databaseProvider;
    }

    public static ConversationManagerFactory create(ManagerModule managerModule, Provider<RetrofitService> retrofitServiceProvider, Provider<DatabaseManager> databaseProvider) {
        return new ConversationManagerFactory(managerModule, retrofitServiceProvider, databaseProvider);
    }

    /**
     * Throws a NullPointerException through Dagger's Preconditions if the module returns null,
     * rather than passing null on.
     */
    public static ConversationManager provide(ManagerModule managerModule, RetrofitService retrofitService, DatabaseManager databaseManager) {
        return Preconditions.checkNotNullFromProvides(managerModule.provideConversationManager(retrofitService, databaseManager));
    }

    @Override
    public ConversationManager get() {
        // Both providers are queried again on each call, Retrofit service first; whether instances
        // are reused depends on their scoping.
        return provide(module, retrofitServiceProvider.get(), databaseProvider.get());
    }
}
