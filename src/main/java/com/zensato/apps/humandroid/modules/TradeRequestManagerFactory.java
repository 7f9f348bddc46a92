/*
 * Creates a TradeRequestManager by passing a DatabaseManager and a RetrofitService, resolved from
 * providers on each get(), to ManagerModule.provideTradeRequestManager. A null result is rejected
 * with a NullPointerException.
 */
package com.zensato.apps.humandroid.modules;

import com.zensato.app.core.content.RetrofitService;
import com.zensato.app.core.database.DatabaseManager;
import com.zensato.app.core.manager.TradeRequestManager;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class TradeRequestManagerFactory implements Factory<TradeRequestManager> {
  public final ManagerModule module;

  public final Provider<DatabaseManager> databaseManagerProvider;

  public final Provider<RetrofitService> retrofitServiceProvider;

  /**
   * No provider is called here; a null module or provider only fails inside get().
   */
  public TradeRequestManagerFactory(ManagerModule module, Provider<DatabaseManager> databaseManagerProvider,
      Provider<RetrofitService> retrofitServiceProvider) {
    this.module = module;
    this.databaseManagerProvider = databaseManagerProvider;
    this.retrofitServiceProvider = retrofitServiceProvider;
  }

  public static TradeRequestManagerFactory create(ManagerModule module,
      Provider<DatabaseManager> databaseManagerProvider,
      Provider<RetrofitService> retrofitServiceProvider) {
    return new TradeRequestManagerFactory(module, databaseManagerProvider, retrofitServiceProvider);
  }

  /**
   * Takes the database manager first, the reverse of IpManagerFactory's provide method; the
   * distinct types keep the compiler checking the order.
   */
  public static TradeRequestManager provideTradeRequestManager(ManagerModule module, DatabaseManager databaseManager,
      RetrofitService retrofitService) {
    return Preconditions.checkNotNullFromProvides(module.provideTradeRequestManager(databaseManager, retrofitService));
  }

  @Override
  public TradeRequestManager get() {
    // Resolves both providers anew on each call; the factory caches nothing.
    return provideTradeRequestManager(module, databaseManagerProvider.get(), retrofitServiceProvider.get());
  }
}
