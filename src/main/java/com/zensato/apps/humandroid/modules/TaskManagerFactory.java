/*
 * Supplies a TaskManager made by ManagerModule.provideTaskManager from a RetrofitService. get()
 * resolves the service each time and routes it through the static provide, which throws on a null
 * result.
 */
package com.zensato.apps.humandroid.modules;

import com.zensato.app.core.content.RetrofitService;
import com.zensato.app.core.manager.TaskManager;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class TaskManagerFactory implements Factory {
    public final ManagerModule module;
    public final Provider<RetrofitService> retrofitServiceProvider;

    public TaskManagerFactory(ManagerModule managerModule, Provider<RetrofitService> retrofitServiceProvider) {
        this.module = managerModule;
        this.retrofitServiceProvider = retrofitServiceProvider;
    }

    public static TaskManagerFactory create(ManagerModule managerModule, Provider<RetrofitService> retrofitServiceProvider) {
        return new TaskManagerFactory(managerModule, retrofitServiceProvider);
    }

    /**
     * Callable without a factory. checkNotNullFromProvides turns a null module result into a
     * NullPointerException.
     */
    public static TaskManager provide(ManagerModule managerModule, RetrofitService retrofitService) {
        return Preconditions.checkNotNullFromProvides(managerModule.provideTaskManager(retrofitService));
    }

    @Override
    public TaskManager get() {
        // The provider is queried on every call; its scoping decides whether the service is
        // shared.
        return provide(module, retrofitServiceProvider.get());
    }
}
