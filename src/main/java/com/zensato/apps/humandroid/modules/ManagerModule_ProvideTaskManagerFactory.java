/*
 * Creates a TaskManager through ManagerModule.provideTaskManager, feeding it a RetrofitService and
 * an AppPersistence read from two providers. get() hands off to provideInstance, which resolves
 * RetrofitService before AppPersistence and passes both to proxyProvideTaskManager for the module
 * call and null check. Nothing is cached here, so each get() yields whatever the module method
 * returns for a fresh pair of provider values.
 */
package com.zensato.apps.humandroid.modules;

import com.zensato.app.core.content.RetrofitService;
import com.zensato.app.core.database.AppPersistence;
import com.zensato.app.core.manager.TaskManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ManagerModule_ProvideTaskManagerFactory
    implements Factory<TaskManager> {
  private final ManagerModule module;

  private final Provider<RetrofitService> retrofitServiceProvider;

  /**
   * Named persistenceProvider here, but it supplies the appPersistence parameter of
   * provideTaskManager.
   */
  private final Provider<AppPersistence> persistenceProvider;

  public ManagerModule_ProvideTaskManagerFactory(ManagerModule module,
      Provider<RetrofitService> retrofitServiceProvider,
      Provider<AppPersistence> persistenceProvider) {
    this.module = module;
    this.retrofitServiceProvider = retrofitServiceProvider;
    this.persistenceProvider = persistenceProvider;
  }

  @Override
  public TaskManager get() {
    return provideInstance(module, retrofitServiceProvider, persistenceProvider);
  }

  public static TaskManager provideInstance(ManagerModule module,
      Provider<RetrofitService> retrofitServiceProvider,
      Provider<AppPersistence> persistenceProvider) {
    return proxyProvideTaskManager(module, retrofitServiceProvider.get(), persistenceProvider.get());
  }

  public static ManagerModule_ProvideTaskManagerFactory create(ManagerModule module,
      Provider<RetrofitService> retrofitServiceProvider,
      Provider<AppPersistence> persistenceProvider) {
    return new ManagerModule_ProvideTaskManagerFactory(module, retrofitServiceProvider, persistenceProvider);
  }

  public static TaskManager proxyProvideTaskManager(ManagerModule instance,
      RetrofitService retrofitService, AppPersistence appPersistence) {
    // If provideTaskManager returns null, checkNotNull throws a NullPointerException with this
    // message.
    return Preconditions.checkNotNull(instance.provideTaskManager(retrofitService, appPersistence), "Cannot return null from a non-@Nullable @Provides method");
  }
}
