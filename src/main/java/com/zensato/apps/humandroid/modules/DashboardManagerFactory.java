/*
 * Supplies a DashboardManager built by ManagerModule.provideDashboardManager from a
 * RetrofitService and a PermissionsManager. Nothing is resolved when the factory is made. get()
 * pulls both dependencies from their providers and routes them through the static provide.
 */
package com.zensato.apps.humandroid.modules;

import com.zensato.app.core.content.RetrofitService;
import com.zensato.app.core.manager.DashboardManager;
import com.zensato.app.core.permissions.PermissionsManager;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class DashboardManagerFactory implements Factory {
    public final ManagerModule module;
    public final Provider<RetrofitService> retrofitServiceProvider;
    public final Provider<PermissionsManager> permissionsProvider;

    public DashboardManagerFactory(ManagerModule managerModule, Provider<RetrofitService> retrofitServiceProvider, Provider<PermissionsManager> permissionsProvider) {
        this.module = managerModule;
        this.retrofitServiceProvider = retrofitServiceProvider;
        this.permissionsProvider = permissionsProvider;
    }

    public static DashboardManagerFactory create(ManagerModule managerModule, Provider<RetrofitService> retrofitServiceProvider, Provider<PermissionsManager> permissionsProvider) {
        return new DashboardManagerFactory(managerModule, retrofitServiceProvider, permissionsProvider);
    }

    /**
     * Callable directly with dependencies that are already resolved. A null from the module method
     * is turned into a NullPointerException by checkNotNullFromProvides.
     */
    public static DashboardManager provide(ManagerModule managerModule, RetrofitService retrofitService, PermissionsManager permissionsManager) {
        return Preconditions.checkNotNullFromProvides(managerModule.provideDashboardManager(retrofitService, permissionsManager));
    }

    @Override
    public DashboardManager get() {
        // Argument order must match provide's signature, Retrofit service then permissions. Both
        // providers are queried on every call.
        return provide(module, retrofitServiceProvider.get(), permissionsProvider.get());
    }
}
