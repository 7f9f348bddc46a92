/*
 * Supplies CreateShiftManager instances by asking ManagerModule.provideCreateShiftManager for one,
 * fed with a RetrofitService and a DatabaseManager taken from their providers. get() hands the
 * stored module and providers to the static provideInstance, which resolves both dependencies and
 * passes them to proxyProvideCreateShiftManager. That method calls the module and rejects a null
 * result. The class keeps no instance of its own, so every get() returns whatever the module
 * produces on that call.
 */
package com.zensato.apps.humandroid.modules;

import com.zensato.app.core.content.RetrofitService;
import com.zensato.app.core.database.DatabaseManager;
import com.zensato.app.core.manager.CreateShiftManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ManagerModule_ProvideCreateShiftManagerFactory implements Factory<CreateShiftManager> {
  /**
   * Stored by reference and invoked on every get(). A null module is not caught here: it fails
   * only when proxyProvideCreateShiftManager dereferences it, after both providers have already
   * been resolved.
   */
  private final ManagerModule module;

  private final Provider<RetrofitService> retrofitServiceProvider;

  private final Provider<DatabaseManager> databaseManagerProvider;

  public ManagerModule_ProvideCreateShiftManagerFactory(ManagerModule module,
      Provider<RetrofitService> retrofitServiceProvider,
      Provider<DatabaseManager> databaseManagerProvider) {
    this.module = module;
    this.retrofitServiceProvider = retrofitServiceProvider;
    this.databaseManagerProvider = databaseManagerProvider;
  }

  @Override
  public CreateShiftManager get() {
    return provideInstance(module, retrofitServiceProvider, databaseManagerProvider);
  }

  public static CreateShiftManager provideInstance(ManagerModule module,
      Provider<RetrofitService> retrofitServiceProvider,
      Provider<DatabaseManager> databaseManagerProvider) {
    // Resolves the service, then the database. If either provider throws, the module is never
    // called.
    return proxyProvideCreateShiftManager(module, retrofitServiceProvider.get(), databaseManagerProvider.get());
  }

  /**
   * Static alternative to the public constructor that adds no checks, so null providers show up
   * only at the first get().
   */
  public static ManagerModule_ProvideCreateShiftManagerFactory create(ManagerModule module,
      Provider<RetrofitService> retrofitServiceProvider,
      Provider<DatabaseManager> databaseManagerProvider) {
    return new ManagerModule_ProvideCreateShiftManagerFactory(module, retrofitServiceProvider, databaseManagerProvider);
  }

  /**
   * Throws NullPointerException with the message below when the module returns null, so this path
   * never yields a null CreateShiftManager. Arguments keep the module method's own order, service
   * then database.
   */
  public static CreateShiftManager proxyProvideCreateShiftManager(ManagerModule instance,
      RetrofitService retrofitService, DatabaseManager databaseManager) {
    return Preconditions.checkNotNull(instance.provideCreateShiftManager(retrofitService, databaseManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
