package com.zensato.apps.humandroid.modules;

import com.zensato.app.core.content.RetrofitService;
import com.zensato.app.core.database.AppPersistence;
import com.zensato.app.core.manager.LeaveManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds a LeaveManager through ManagerModule.provideLeaveManager with persistence and service.
 * Nothing is cached, so each get() calls the module.
 */
public final class ManagerModule_ProvideLeaveManagerFactory implements Factory<LeaveManager> {
  private final ManagerModule module;

  private final Provider<AppPersistence> appPersistenceProvider;

  private final Provider<RetrofitService> retrofitServiceProvider;

  public ManagerModule_ProvideLeaveManagerFactory(ManagerModule module,
      Provider<AppPersistence> appPersistenceProvider,
      Provider<RetrofitService> retrofitServiceProvider) {
    this.module = module;
    this.appPersistenceProvider = appPersistenceProvider;
    this.retrofitServiceProvider = retrofitServiceProvider;
  }

  @Override
  public LeaveManager get() {
    return provideInstance(module, appPersistenceProvider, retrofitServiceProvider);
  }

  public static LeaveManager provideInstance(ManagerModule module,
      Provider<AppPersistence> appPersistenceProvider,
      Provider<RetrofitService> retrofitServiceProvider) {
    // Persistence is resolved before the service, following the module method's parameter order. A
    // throwing provider prevents the module call.
    return proxyProvideLeaveManager(module, appPersistenceProvider.get(), retrofitServiceProvider.get());
  }

  public static ManagerModule_ProvideLeaveManagerFactory create(ManagerModule module,
      Provider<AppPersistence> appPersistenceProvider,
      Provider<RetrofitService> retrofitServiceProvider) {
    // Stores the providers without resolving them.
    return new ManagerModule_ProvideLeaveManagerFactory(module, appPersistenceProvider, retrofitServiceProvider);
  }

  public static LeaveManager proxyProvideLeaveManager(ManagerModule instance,
      AppPersistence appPersistence, RetrofitService retrofitService) {
    // A null result throws NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideLeaveManager(appPersistence, retrofitService), "Cannot return null from a non-@Nullable @Provides method");
  }
}
