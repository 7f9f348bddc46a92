/*
 * Yields a TimeClockManager built by ManagerModule.provideTimeClockManager from a RetrofitService
 * and a DatabaseManager. get() delegates to provideInstance, which resolves both providers and
 * passes the values to proxyProvideTimeClockManager. That method calls the module and throws if it
 * returns null. The factory holds only the module and the two providers, so every get() resolves
 * them again and asks the module for a new result.
 */
package com.zensato.apps.humandroid.modules;

import com.zensato.app.core.content.RetrofitService;
import com.zensato.app.core.database.DatabaseManager;
import com.zensato.app.core.manager.TimeClockManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ManagerModule_ProvideTimeClockManagerFactory
    implements Factory<TimeClockManager> {
  private final ManagerModule module;

  private final Provider<RetrofitService> retrofitServiceProvider;

  private final Provider<DatabaseManager> databaseManagerProvider;

  /**
   * References are stored as given; no provider is queried during construction.
   */
  public ManagerModule_ProvideTimeClockManagerFactory(ManagerModule module,
      Provider<RetrofitService> retrofitServiceProvider,
      Provider<DatabaseManager> databaseManagerProvider) {
    this.module = module;
    this.retrofitServiceProvider = retrofitServiceProvider;
    this.databaseManagerProvider = databaseManagerProvider;
  }

  @Override
  public TimeClockManager get() {
    return provideInstance(module, retrofitServiceProvider, databaseManagerProvider);
  }

  public static TimeClockManager provideInstance(ManagerModule module,
      Provider<RetrofitService> retrofitServiceProvider,
      Provider<DatabaseManager> databaseManagerProvider) {
    // RetrofitService is resolved before DatabaseManager because Java evaluates arguments left to
    // right.
    return proxyProvideTimeClockManager(module, retrofitServiceProvider.get(), databaseManagerProvider.get());
  }

  public static ManagerModule_ProvideTimeClockManagerFactory create(ManagerModule module,
      Provider<RetrofitService> retrofitServiceProvider,
      Provider<DatabaseManager> databaseManagerProvider) {
    return new ManagerModule_ProvideTimeClockManagerFactory(module, retrofitServiceProvider, databaseManagerProvider);
  }

  public static TimeClockManager proxyProvideTimeClockManager(ManagerModule instance,
      RetrofitService retrofitService, DatabaseManager databaseManager) {
    // Preconditions.checkNotNull returns the manager unchanged when it is non-null and otherwise
    // throws a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideTimeClockManager(retrofitService, databaseManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
