package com.zensato.apps.humandroid.modules;

import com.zensato.app.core.content.RetrofitService;
import com.zensato.app.core.database.AppPersistence;
import com.zensato.app.core.manager.PermissionManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds a PermissionManager through ManagerModule.providePermissionManager. Nothing is cached, so
 * each get() calls the module again.
 */
public final class ManagerModule_ProvidePermissionManagerFactory implements Factory<PermissionManager> {
  private final ManagerModule module;

  private final Provider<RetrofitService> retrofitServiceProvider;

  private final Provider<AppPersistence> persistenceProvider;

  public ManagerModule_ProvidePermissionManagerFactory(ManagerModule module,
      Provider<RetrofitService> retrofitServiceProvider,
      Provider<AppPersistence> persistenceProvider) {
    this.module = module;
    this.retrofitServiceProvider = retrofitServiceProvider;
    this.persistenceProvider = persistenceProvider;
  }

  @Override
  public PermissionManager get() {
    return provideInstance(module, retrofitServiceProvider, persistenceProvider);
  }

  public static PermissionManager provideInstance(ManagerModule module,
      Provider<RetrofitService> retrofitServiceProvider,
      Provider<AppPersistence> persistenceProvider) {
    // Resolves the service, then persistence, matching the module parameters. If either provider
    // throws, the module is never called.
    return proxyProvidePermissionManager(module, retrofitServiceProvider.get(), persistenceProvider.get());
  }

  public static ManagerModule_ProvidePermissionManagerFactory create(ManagerModule module,
      Provider<RetrofitService> retrofitServiceProvider,
      Provider<AppPersistence> persistenceProvider) {
    // Only stores the providers until get().
    return new ManagerModule_ProvidePermissionManagerFactory(module, retrofitServiceProvider, persistenceProvider);
  }

  public static PermissionManager proxyProvidePermissionManager(ManagerModule instance,
      RetrofitService retrofitService, AppPersistence persistence) {
    // A null from the module throws NullPointerException with this message.
    return Preconditions.checkNotNull(instance.providePermissionManager(retrofitService, persistence), "Cannot return null from a non-@Nullable @Provides method");
  }
}
