/*
 * Dagger factory for CompanyManager. get reads the service provider and then the database
 * provider, and routes both through the static proxy into ManagerModule.provideCompanyManager,
 * which adds the application context itself.
 */
package com.zensato.apps.humandroid.modules;

import com.zensato.app.core.content.RetrofitService;
import com.zensato.app.core.database.DatabaseManager;
import com.zensato.app.core.manager.CompanyManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProvideCompanyManagerFactory implements Factory {
  public final ManagerModule module;

  public final Provider<RetrofitService> serviceProvider;

  public final Provider<DatabaseManager> databaseProvider;

  public ProvideCompanyManagerFactory(ManagerModule module, Provider<RetrofitService> serviceProvider,
      Provider<DatabaseManager> databaseProvider) {
    this.module = module;
    this.serviceProvider = serviceProvider;
    this.databaseProvider = databaseProvider;
  }

  /**
   * Both providers are queried on each call, so every call yields a separately constructed
   * CompanyManager.
   */
  @Override
  public CompanyManager get() {
    return proxyProvideCompanyManager(module, serviceProvider.get(), databaseProvider.get());
  }

  public static ProvideCompanyManagerFactory create(ManagerModule module,
      Provider<RetrofitService> serviceProvider, Provider<DatabaseManager> databaseProvider) {
    return new ProvideCompanyManagerFactory(module, serviceProvider, databaseProvider);
  }

  /**
   * Raises a NullPointerException through checkNotNullFromProvides if the module returns null.
   * Otherwise it returns the module's object unchanged.
   */
  public static CompanyManager proxyProvideCompanyManager(ManagerModule instance,
      RetrofitService service, DatabaseManager db) {
    return Preconditions.checkNotNullFromProvides(instance.provideCompanyManager(service, db));
  }
}
