/*
 * Supplies a ConfigManager from ManagerModule.provideConfigManager, which needs a DatabaseManager
 * and a RetrofitService. get() passes the stored providers to provideInstance, which resolves them
 * and hands the instances to proxyProvideConfigManager; that method rejects a null result. No
 * result is kept, so each get() resolves both providers again.
 */
package com.zensato.apps.humandroid.modules;

import com.zensato.app.core.content.RetrofitService;
import com.zensato.app.core.database.DatabaseManager;
import com.zensato.app.core.manager.ConfigManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds a ConfigManager. The providers follow the module method's order, database first and
 * retrofit second, which is the reverse of the ConfigManager constructor.
 */
public final class ManagerModule_ProvideConfigManagerFactory implements Factory<ConfigManager> {
  /**
   * Receiver for provideConfigManager, used on every get().
   */
  private final ManagerModule module;

  private final Provider<DatabaseManager> databaseManagerProvider;

  private final Provider<RetrofitService> retrofitServiceProvider;

  /**
   * Only stores the arguments; neither provider is called and nulls are not checked, so a null
   * provider fails with NullPointerException at get().
   */
  public ManagerModule_ProvideConfigManagerFactory(ManagerModule module,
      Provider<DatabaseManager> databaseManagerProvider,
      Provider<RetrofitService> retrofitServiceProvider) {
    this.module = module;
    this.databaseManagerProvider = databaseManagerProvider;
    this.retrofitServiceProvider = retrofitServiceProvider;
  }

  @Override
  public ConfigManager get() {
    return provideInstance(module, databaseManagerProvider, retrofitServiceProvider);
  }

  public static ConfigManager provideInstance(ManagerModule module,
      Provider<DatabaseManager> databaseManagerProvider,
      Provider<RetrofitService> retrofitServiceProvider) {
    // The database is resolved before RetrofitService. If the database provider throws, the
    // service provider is never called.
    return proxyProvideConfigManager(module, databaseManagerProvider.get(), retrofitServiceProvider.get());
  }

  /**
   * Equivalent to calling the constructor with the same arguments in the same order.
   */
  public static ManagerModule_ProvideConfigManagerFactory create(ManagerModule module,
      Provider<DatabaseManager> databaseManagerProvider,
      Provider<RetrofitService> retrofitServiceProvider) {
    return new ManagerModule_ProvideConfigManagerFactory(module, databaseManagerProvider, retrofitServiceProvider);
  }

  public static ConfigManager proxyProvideConfigManager(ManagerModule instance,
      DatabaseManager databaseManager, RetrofitService retrofitService) {
    // A null ConfigManager from the module becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideConfigManager(databaseManager, retrofitService), "Cannot return null from a non-@Nullable @Provides method");
  }
}
