package com.zensato.apps.humandroid.modules;

import com.zensato.app.core.content.RetrofitService;
import com.zensato.app.core.database.AppPersistence;
import com.zensato.app.core.manager.PreferencesManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds a PreferencesManager through ManagerModule.providePreferencesManager. No instance is kept
 * here, so each get() asks the module again.
 */
public final class ManagerModule_ProvidePreferencesManagerFactory implements Factory<PreferencesManager> {
  private final ManagerModule module;

  private final Provider<RetrofitService> retrofitServiceProvider;

  private final Provider<AppPersistence> appPersistenceProvider;

  public ManagerModule_ProvidePreferencesManagerFactory(ManagerModule module,
      Provider<RetrofitService> retrofitServiceProvider,
      Provider<AppPersistence> appPersistenceProvider) {
    this.module = module;
    this.retrofitServiceProvider = retrofitServiceProvider;
    this.appPersistenceProvider = appPersistenceProvider;
  }

  @Override
  public PreferencesManager get() {
    return provideInstance(module, retrofitServiceProvider, appPersistenceProvider);
  }

  public static PreferencesManager provideInstance(ManagerModule module,
      Provider<RetrofitService> retrofitServiceProvider,
      Provider<AppPersistence> appPersistenceProvider) {
    // Resolves the service, then persistence, in the module method's parameter order. If either
    // provider throws, the module is not called.
    return proxyProvidePreferencesManager(module, retrofitServiceProvider.get(), appPersistenceProvider.get());
  }

  public static ManagerModule_ProvidePreferencesManagerFactory create(ManagerModule module,
      Provider<RetrofitService> retrofitServiceProvider,
      Provider<AppPersistence> appPersistenceProvider) {
    // Only stores the providers. Nothing is created until get().
    return new ManagerModule_ProvidePreferencesManagerFactory(module, retrofitServiceProvider, appPersistenceProvider);
  }

  public static PreferencesManager proxyProvidePreferencesManager(ManagerModule instance,
      RetrofitService retrofitService, AppPersistence appPersistence) {
    // A null from the module throws NullPointerException with this message.
    return Preconditions.checkNotNull(instance.providePreferencesManager(retrofitService, appPersistence), "Cannot return null from a non-@Nullable @Provides method");
  }
}
