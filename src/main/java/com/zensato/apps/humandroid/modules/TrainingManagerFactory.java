/*
 * Supplies a TrainingManager built by ManagerModule.provideTrainingManager from one
 * RetrofitService. get() resolves the service from its provider on each call and hands it to the
 * static provide, which refuses a null result.
 */
package com.zensato.apps.humandroid.modules;

import com.zensato.app.core.content.RetrofitService;
import com.zensato.app.core.manager.TrainingManager;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class TrainingManagerFactory implements Factory {
    public final ManagerModule module;
    public final Provider<RetrofitService> retrofitServiceProvider;

    public TrainingManagerFactory(ManagerModule managerModule, Provider<RetrofitService> retrofitServiceProvider) {
        this.module = managerModule;
        this.retrofitServiceProvider = retrofitServiceProvider;
    }

    public static TrainingManagerFactory create(ManagerModule managerModule, Provider<RetrofitService> retrofitServiceProvider) {
        return new TrainingManagerFactory(managerModule, retrofitServiceProvider);
    }

    /**
     * Usable without a factory instance. A null from the module becomes a NullPointerException
     * through checkNotNullFromProvides.
     */
    public static TrainingManager provide(ManagerModule managerModule, RetrofitService retrofitService) {
        return Preconditions.checkNotNullFromProvides(managerModule.provideTrainingManager(retrofitService));
    }

    @Override
    public TrainingManager get() {
        // The scoping of the Retrofit provider decides whether repeated calls share one service.
        return provide(module, retrofitServiceProvider.get());
    }
}
