package com.zensato.apps.humandroid.modules;

import com.zensato.app.core.content.RetrofitService;
import com.zensato.app.core.database.AppPersistence;
import com.zensato.app.core.manager.DTRManager;
import com.zensato.app.core.manager.ShiftsManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies DTRManager. The class and proxy names follow the module method provideTDRManager, not
 * the returned type. No instance is kept, so every get() calls the module again.
 */
public final class ManagerModule_ProvideTDRManagerFactory
    implements Factory<DTRManager> {
  private final ManagerModule module;

  private final Provider<AppPersistence> appPersistenceProvider;

  private final Provider<RetrofitService> retrofitServiceProvider;

  private final Provider<ShiftsManager> shiftsManagerProvider;

  public ManagerModule_ProvideTDRManagerFactory(ManagerModule module,
      Provider<AppPersistence> appPersistenceProvider,
      Provider<RetrofitService> retrofitServiceProvider,
      Provider<ShiftsManager> shiftsManagerProvider) {
    this.module = module;
    this.appPersistenceProvider = appPersistenceProvider;
    this.retrofitServiceProvider = retrofitServiceProvider;
    this.shiftsManagerProvider = shiftsManagerProvider;
  }

  @Override
  public DTRManager get() {
    return provideInstance(module, appPersistenceProvider, retrofitServiceProvider, shiftsManagerProvider);
  }

  public static DTRManager provideInstance(ManagerModule module,
      Provider<AppPersistence> appPersistenceProvider,
      Provider<RetrofitService> retrofitServiceProvider,
      Provider<ShiftsManager> shiftsManagerProvider) {
    // All three providers are asked on every call: AppPersistence first, then RetrofitService,
    // then ShiftsManager. This matches the parameter order of provideTDRManager, which differs
    // from the factories that take RetrofitService first.
    return proxyProvideTDRManager(module, appPersistenceProvider.get(), retrofitServiceProvider.get(), shiftsManagerProvider.get());
  }

  public static ManagerModule_ProvideTDRManagerFactory create(ManagerModule module,
      Provider<AppPersistence> appPersistenceProvider,
      Provider<RetrofitService> retrofitServiceProvider,
      Provider<ShiftsManager> shiftsManagerProvider) {
    return new ManagerModule_ProvideTDRManagerFactory(module, appPersistenceProvider, retrofitServiceProvider, shiftsManagerProvider);
  }

  public static DTRManager proxyProvideTDRManager(ManagerModule instance,
      AppPersistence persistence, RetrofitService retrofitService, ShiftsManager shiftsManager) {
    // A null result from the module fails here with NullPointerException and this message.
    return Preconditions.checkNotNull(instance.provideTDRManager(persistence, retrofitService, shiftsManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
