/*
 * Builds an EmployeeManager on demand from ManagerModule using a RetrofitService, a
 * DatabaseManager and a LoginManager. The constructor and create only store providers; get()
 * resolves them and passes them through proxyProvide, which calls provideEmployeeManager and
 * rejects a null result.
 */
package com.zensato.apps.humandroid.modules;

import com.zensato.app.core.content.RetrofitService;
import com.zensato.app.core.database.DatabaseManager;
import com.zensato.app.core.manager.EmployeeManager;
import com.zensato.app.core.manager.LoginManager;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class EmployeeManagerFactory implements Factory<EmployeeManager> {
  public final ManagerModule module;

  public final Provider<RetrofitService> retrofitServiceProvider;

  public final Provider<DatabaseManager> databaseProvider;

  /**
   * Supplies the LoginManager passed as provideEmployeeManager's third argument.
   */
  public final Provider<LoginManager> sessionManagerProvider;

  public EmployeeManagerFactory(
      ManagerModule module,
      Provider<RetrofitService> retrofitServiceProvider,
      Provider<DatabaseManager> databaseProvider,
      Provider<LoginManager> sessionManagerProvider) {
    this.module = module;
    this.retrofitServiceProvider = retrofitServiceProvider;
    this.databaseProvider = databaseProvider;
    this.sessionManagerProvider = sessionManagerProvider;
  }

  public static EmployeeManagerFactory create(
      ManagerModule module,
      Provider<RetrofitService> retrofitServiceProvider,
      Provider<DatabaseManager> databaseProvider,
      Provider<LoginManager> sessionManagerProvider) {
    return new EmployeeManagerFactory(
        module, retrofitServiceProvider, databaseProvider, sessionManagerProvider);
  }

  /**
   * The parameter order, Retrofit service before database, must match provideEmployeeManager. A
   * null result throws NullPointerException from checkNotNullFromProvides.
   */
  public static EmployeeManager proxyProvide(
      ManagerModule instance,
      RetrofitService retrofitService,
      DatabaseManager database,
      LoginManager sessionManager) {
    return Preconditions.checkNotNullFromProvides(
        instance.provideEmployeeManager(retrofitService, database, sessionManager));
  }

  @Override
  public EmployeeManager get() {
    // Providers are resolved in argument order on each call; nothing is kept between calls.
    return proxyProvide(
        module,
        retrofitServiceProvider.get(),
        databaseProvider.get(),
        sessionManagerProvider.get());
  }
}
