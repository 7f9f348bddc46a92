package com.zensato.apps.humandroid.modules;

import com.zensato.app.core.content.RetrofitService;
import com.zensato.app.core.database.AppPersistence;
import com.zensato.app.core.manager.TokenRegisterManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies TokenRegisterManager through ManagerModule.provideTokenRegisterManager. No result is
 * stored, so repeated get() calls each go back to the module with freshly resolved dependencies.
 */
public final class ManagerModule_ProvideTokenRegisterManagerFactory
    implements Factory<TokenRegisterManager> {
  private final ManagerModule module;

  private final Provider<RetrofitService> retrofitServiceProvider;

  private final Provider<AppPersistence> persistenceProvider;

  public ManagerModule_ProvideTokenRegisterManagerFactory(ManagerModule module,
      Provider<RetrofitService> retrofitServiceProvider,
      Provider<AppPersistence> persistenceProvider) {
    this.module = module;
    this.retrofitServiceProvider = retrofitServiceProvider;
    this.persistenceProvider = persistenceProvider;
  }

  @Override
  public TokenRegisterManager get() {
    return provideInstance(module, retrofitServiceProvider, persistenceProvider);
  }

  public static TokenRegisterManager provideInstance(ManagerModule module,
      Provider<RetrofitService> retrofitServiceProvider,
      Provider<AppPersistence> persistenceProvider) {
    // persistenceProvider fills the AppPersistence parameter. RetrofitService is fetched first, as
    // the arguments are evaluated left to right.
    return proxyProvideTokenRegisterManager(module, retrofitServiceProvider.get(), persistenceProvider.get());
  }

  public static ManagerModule_ProvideTokenRegisterManagerFactory create(ManagerModule module,
      Provider<RetrofitService> retrofitServiceProvider,
      Provider<AppPersistence> persistenceProvider) {
    return new ManagerModule_ProvideTokenRegisterManagerFactory(module, retrofitServiceProvider, persistenceProvider);
  }

  public static TokenRegisterManager proxyProvideTokenRegisterManager(ManagerModule instance,
      RetrofitService retrofitService, AppPersistence appPersistence) {
    // A null from the module is turned into a NullPointerException carrying this message.
    return Preconditions.checkNotNull(instance.provideTokenRegisterManager(retrofitService, appPersistence), "Cannot return null from a non-@Nullable @Provides method");
  }
}
