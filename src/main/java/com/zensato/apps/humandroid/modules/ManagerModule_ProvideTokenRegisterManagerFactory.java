/*
 * Delivers a TokenRegisterManager by passing a RetrofitService and a DatabaseManager, drawn from
 * their providers, to ManagerModule.provideTokenRegisterManager. get() runs the static
 * provideInstance, which resolves both providers and forwards the values to
 * proxyProvideTokenRegisterManager for the module call and null check. create builds the same
 * factory as the constructor. No result is kept between calls, so each get() repeats the
 * resolution and the module call.
 */
package com.zensato.apps.humandroid.modules;

import com.zensato.app.core.content.RetrofitService;
import com.zensato.app.core.database.DatabaseManager;
import com.zensato.app.core.manager.TokenRegisterManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ManagerModule_ProvideTokenRegisterManagerFactory
    implements Factory<TokenRegisterManager> {
  private final ManagerModule module;

  private final Provider<RetrofitService> retrofitServiceProvider;

  private final Provider<DatabaseManager> databaseManagerProvider;

  public ManagerModule_ProvideTokenRegisterManagerFactory(ManagerModule module,
      Provider<RetrofitService> retrofitServiceProvider,
      Provider<DatabaseManager> databaseManagerProvider) {
    this.module = module;
    this.retrofitServiceProvider = retrofitServiceProvider;
    this.databaseManagerProvider = databaseManagerProvider;
  }

  @Override
  public TokenRegisterManager get() {
    return provideInstance(module, retrofitServiceProvider, databaseManagerProvider);
  }

  public static TokenRegisterManager provideInstance(ManagerModule module,
      Provider<RetrofitService> retrofitServiceProvider,
      Provider<DatabaseManager> databaseManagerProvider) {
    // databaseManagerProvider fills the DatabaseManager parameter. RetrofitService is fetched first, as
    // the arguments are evaluated left to right.
    return proxyProvideTokenRegisterManager(module, retrofitServiceProvider.get(), databaseManagerProvider.get());
  }

  /**
   * Static counterpart of the constructor, taking the same three arguments in the same order.
   */
  public static ManagerModule_ProvideTokenRegisterManagerFactory create(ManagerModule module,
      Provider<RetrofitService> retrofitServiceProvider,
      Provider<DatabaseManager> databaseManagerProvider) {
    return new ManagerModule_ProvideTokenRegisterManagerFactory(module, retrofitServiceProvider, databaseManagerProvider);
  }

  public static TokenRegisterManager proxyProvideTokenRegisterManager(ManagerModule instance,
      RetrofitService retrofitService, DatabaseManager databaseManager) {
    // The manager is returned as is when non-null; a null from the module method raises a
    // NullPointerException with the message shown.
    return Preconditions.checkNotNull(instance.provideTokenRegisterManager(retrofitService, databaseManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
