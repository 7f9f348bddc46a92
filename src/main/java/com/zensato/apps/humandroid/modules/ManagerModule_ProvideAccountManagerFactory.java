/*
 * Supplies an AccountManager from ManagerModule.provideAccountManager, which takes a
 * RetrofitService and an AppPersistence. Both come from providers that are called only inside
 * get(), through provideInstance, and the proxy method rejects a null result.
 */
package com.zensato.apps.humandroid.modules;

import com.zensato.app.core.content.RetrofitService;
import com.zensato.app.core.database.AppPersistence;
import com.zensato.app.core.manager.AccountManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ManagerModule_ProvideAccountManagerFactory implements Factory<AccountManager> {
  private final ManagerModule module;

  private final Provider<RetrofitService> retrofitServiceProvider;

  /**
   * Typed as AppPersistence, unlike the DatabaseManager providers that the other factories here
   * hold.
   */
  private final Provider<AppPersistence> persistenceProvider;

  public ManagerModule_ProvideAccountManagerFactory(ManagerModule module,
      Provider<RetrofitService> retrofitServiceProvider,
      Provider<AppPersistence> persistenceProvider) {
    this.module = module;
    this.retrofitServiceProvider = retrofitServiceProvider;
    this.persistenceProvider = persistenceProvider;
  }

  @Override
  public AccountManager get() {
    return provideInstance(module, retrofitServiceProvider, persistenceProvider);
  }

  public static AccountManager provideInstance(ManagerModule module,
      Provider<RetrofitService> retrofitServiceProvider,
      Provider<AppPersistence> persistenceProvider) {
    // The service provider is called before the persistence provider. If the service provider
    // throws, persistence is never resolved.
    return proxyProvideAccountManager(module, retrofitServiceProvider.get(), persistenceProvider.get());
  }

  public static ManagerModule_ProvideAccountManagerFactory create(ManagerModule module,
      Provider<RetrofitService> retrofitServiceProvider,
      Provider<AppPersistence> persistenceProvider) {
    return new ManagerModule_ProvideAccountManagerFactory(module, retrofitServiceProvider, persistenceProvider);
  }

  public static AccountManager proxyProvideAccountManager(ManagerModule instance,
      RetrofitService retrofitService, AppPersistence persistence) {
    // Every get() reaches this call again, and a null AccountManager throws NullPointerException
    // with this message.
    return Preconditions.checkNotNull(instance.provideAccountManager(retrofitService, persistence), "Cannot return null from a non-@Nullable @Provides method");
  }
}
