/*
 * Supplies PreferencesManager instances from ManagerModule.providePreferencesManager, given a
 * RetrofitService and a DatabaseManager taken from providers. get() forwards to the static
 * provideInstance, which resolves both and calls proxyProvidePreferencesManager, where the module
 * runs and a null result is turned into a NullPointerException. The factory stores only final
 * references and caches nothing, so every get() reaches the module again; the SalesManager factory
 * takes a provider of this same type.
 */
package com.zensato.apps.humandroid.modules;

import com.zensato.app.core.content.RetrofitService;
import com.zensato.app.core.database.DatabaseManager;
import com.zensato.app.core.manager.PreferencesManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ManagerModule_ProvidePreferencesManagerFactory implements Factory<PreferencesManager> {
  private final ManagerModule module;

  private final Provider<RetrofitService> retrofitServiceProvider;

  private final Provider<DatabaseManager> databaseManagerProvider;

  public ManagerModule_ProvidePreferencesManagerFactory(ManagerModule module,
      Provider<RetrofitService> retrofitServiceProvider,
      Provider<DatabaseManager> databaseManagerProvider) {
    this.module = module;
    this.retrofitServiceProvider = retrofitServiceProvider;
    this.databaseManagerProvider = databaseManagerProvider;
  }

  @Override
  public PreferencesManager get() {
    return provideInstance(module, retrofitServiceProvider, databaseManagerProvider);
  }

  public static PreferencesManager provideInstance(ManagerModule module,
      Provider<RetrofitService> retrofitServiceProvider,
      Provider<DatabaseManager> databaseManagerProvider) {
    // Resolves the service, then the database, in the module method's parameter order. If either
    // provider throws, the module is not called.
    return proxyProvidePreferencesManager(module, retrofitServiceProvider.get(), databaseManagerProvider.get());
  }

  /**
   * Builds a factory exactly as the public constructor does, without checking for null providers.
   */
  public static ManagerModule_ProvidePreferencesManagerFactory create(ManagerModule module,
      Provider<RetrofitService> retrofitServiceProvider,
      Provider<DatabaseManager> databaseManagerProvider) {
    return new ManagerModule_ProvidePreferencesManagerFactory(module, retrofitServiceProvider, databaseManagerProvider);
  }

  /**
   * Arguments keep the order of providePreferencesManager, service then database, and a null
   * return throws with the message below.
   */
  public static PreferencesManager proxyProvidePreferencesManager(ManagerModule instance,
      RetrofitService retrofitService, DatabaseManager databaseManager) {
    return Preconditions.checkNotNull(instance.providePreferencesManager(retrofitService, databaseManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
