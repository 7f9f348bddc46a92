/*
 * Factory for LoginManager. Each get call reads the service provider and then the database
 * provider, and passes both through the static proxy to ManagerModule.provideLoginManager, which
 * adds the application context. A null result from the module is rejected by
 * checkNotNullFromProvides.
 */
package com.zensato.apps.humandroid.modules;

import com.zensato.app.core.content.RetrofitService;
import com.zensato.app.core.database.DatabaseManager;
import com.zensato.app.core.manager.LoginManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProvideLoginManagerFactory implements Factory {
  public final ManagerModule module;

  public final Provider<RetrofitService> serviceProvider;

  public final Provider<DatabaseManager> databaseProvider;

  public ProvideLoginManagerFactory(ManagerModule module, Provider<RetrofitService> serviceProvider,
      Provider<DatabaseManager> databaseProvider) {
    this.module = module;
    this.serviceProvider = serviceProvider;
    this.databaseProvider = databaseProvider;
  }

  /**
   * Nothing is stored between calls, so each call returns a freshly constructed LoginManager.
   */
  @Override
  public LoginManager get() {
    return proxyProvideLoginManager(module, serviceProvider.get(), databaseProvider.get());
  }

  public static ProvideLoginManagerFactory create(ManagerModule module,
      Provider<RetrofitService> serviceProvider, Provider<DatabaseManager> databaseProvider) {
    return new ProvideLoginManagerFactory(module, serviceProvider, databaseProvider);
  }

  public static LoginManager proxyProvideLoginManager(ManagerModule instance,
      RetrofitService service, DatabaseManager db) {
    return Preconditions.checkNotNullFromProvides(instance.provideLoginManager(service, db));
  }
}
