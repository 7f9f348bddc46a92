/*
 * Supplies a PushTokenManager built by ManagerModule.providePushTokenManager from a single
 * RetrofitService. get() resolves that service from its provider on each call and passes it
 * through the static provide, which throws rather than return null.
 */
package com.zensato.apps.humandroid.modules;

import com.zensato.app.core.content.RetrofitService;
import com.zensato.app.core.manager.PushTokenManager;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class PushTokenManagerFactory implements Factory {
    public final ManagerModule module;
    public final Provider<RetrofitService> retrofitServiceProvider;

    public PushTokenManagerFactory(ManagerModule managerModule, Provider<RetrofitService> retrofitServiceProvider) {
        this.module = managerModule;
        this.retrofitServiceProvider = retrofitServiceProvider;
    }

    public static PushTokenManagerFactory create(ManagerModule managerModule, Provider<RetrofitService> retrofitServiceProvider) {
        return new PushTokenManagerFactory(managerModule, retrofitServiceProvider);
    }

    /**
     * Works without a factory instance. checkNotNullFromProvides throws a NullPointerException if
     * the module returns null.
     */
    public static PushTokenManager provide(ManagerModule managerModule, RetrofitService retrofitService) {
        return Preconditions.checkNotNullFromProvides(managerModule.providePushTokenManager(retrofitService));
    }

    @Override
    public PushTokenManager get() {
        // The Retrofit provider is queried each time; whether the service is shared depends on its
        // scoping.
        return provide(module, retrofitServiceProvider.get());
    }
}
