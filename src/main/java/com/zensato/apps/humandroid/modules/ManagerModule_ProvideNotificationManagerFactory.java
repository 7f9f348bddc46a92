package com.zensato.apps.humandroid.modules;

import com.zensato.app.core.content.RetrofitService;
import com.zensato.app.core.database.AppPersistence;
import com.zensato.app.core.manager.HumanityNotificationManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds a HumanityNotificationManager through ManagerModule.provideNotificationManager. No
 * instance is cached here, so each get() calls the module again.
 */
public final class ManagerModule_ProvideNotificationManagerFactory implements Factory<HumanityNotificationManager> {
  private final ManagerModule module;

  private final Provider<RetrofitService> retrofitServiceProvider;

  private final Provider<AppPersistence> persistenceProvider;

  public ManagerModule_ProvideNotificationManagerFactory(ManagerModule module,
      Provider<RetrofitService> retrofitServiceProvider,
      Provider<AppPersistence> persistenceProvider) {
    this.module = module;
    this.retrofitServiceProvider = retrofitServiceProvider;
    this.persistenceProvider = persistenceProvider;
  }

  @Override
  public HumanityNotificationManager get() {
    return provideInstance(module, retrofitServiceProvider, persistenceProvider);
  }

  public static HumanityNotificationManager provideInstance(ManagerModule module,
      Provider<RetrofitService> retrofitServiceProvider,
      Provider<AppPersistence> persistenceProvider) {
    // Service first, then persistence, matching the module method's order. A throwing provider
    // stops the call before the module runs.
    return proxyProvideNotificationManager(module, retrofitServiceProvider.get(), persistenceProvider.get());
  }

  public static ManagerModule_ProvideNotificationManagerFactory create(ManagerModule module,
      Provider<RetrofitService> retrofitServiceProvider,
      Provider<AppPersistence> persistenceProvider) {
    // Stores the providers without resolving them.
    return new ManagerModule_ProvideNotificationManagerFactory(module, retrofitServiceProvider, persistenceProvider);
  }

  public static HumanityNotificationManager proxyProvideNotificationManager(ManagerModule instance,
      RetrofitService retrofitService, AppPersistence persistence) {
    // A null result throws NullPointerException with this message rather than handing null to
    // callers.
    return Preconditions.checkNotNull(instance.provideNotificationManager(retrofitService, persistence), "Cannot return null from a non-@Nullable @Provides method");
  }
}
