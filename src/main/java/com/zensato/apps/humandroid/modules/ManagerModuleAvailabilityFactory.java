/*
 * Resolves a RetrofitService and a DatabaseManager whenever get() runs, passes both to
 * ManagerModule.provideAvailabilityManager, and returns the result after a null check.
 * Construction and create() only record the module and the two providers, so nothing is resolved
 * before the first get().
 */
package com.zensato.apps.humandroid.modules;

import com.zensato.app.core.content.RetrofitService;
import com.zensato.app.core.database.DatabaseManager;
import com.zensato.app.core.manager.AvailabilityManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Provides AvailabilityManager, not VOneAvailabilityManager, from the Retrofit service and the
 * database. PresenterModule hands this type to KtAvailabilityPresenter.
 */
public final class ManagerModuleAvailabilityFactory implements Factory<AvailabilityManager> {
  public final ManagerModule module;

  public final javax.inject.Provider<RetrofitService> retrofitServiceProvider;

  public final javax.inject.Provider<DatabaseManager> databaseProvider;

  public ManagerModuleAvailabilityFactory(
      ManagerModule module,
      javax.inject.Provider<RetrofitService> retrofitServiceProvider,
      javax.inject.Provider<DatabaseManager> databaseProvider) {
    this.module = module;
    this.retrofitServiceProvider = retrofitServiceProvider;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public AvailabilityManager get() {
    // retrofitServiceProvider is asked before databaseProvider, which matches the parameter order
    // of provideAvailabilityManager.
    return proxyProvide(module, retrofitServiceProvider.get(), databaseProvider.get());
  }

  public static ManagerModuleAvailabilityFactory create(
      ManagerModule module,
      javax.inject.Provider<RetrofitService> retrofitServiceProvider,
      javax.inject.Provider<DatabaseManager> databaseProvider) {
    return new ManagerModuleAvailabilityFactory(module, retrofitServiceProvider, databaseProvider);
  }

  public static AvailabilityManager proxyProvide(
      ManagerModule instance,
      RetrofitService retrofitService,
      DatabaseManager databaseManager) {
    // A null from provideAvailabilityManager becomes a NullPointerException, so no consumer
    // receives a null manager through this path.
    return Preconditions.checkNotNullFromProvides(instance.provideAvailabilityManager(retrofitService, databaseManager));
  }
}
