/*
 * Supplies HumanityNotificationManager objects via ManagerModule.provideNotificationManager, which
 * takes a RetrofitService and a DatabaseManager. get() hands the stored module and providers to
 * the static provideInstance. That method resolves both dependencies and calls
 * proxyProvideNotificationManager, where the module runs and a null result is rejected with a
 * NullPointerException. All fields are final and no result is stored, so each get() makes a fresh
 * module call.
 */
package com.zensato.apps.humandroid.modules;

import com.zensato.app.core.content.RetrofitService;
import com.zensato.app.core.database.DatabaseManager;
import com.zensato.app.core.manager.HumanityNotificationManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ManagerModule_ProvideNotificationManagerFactory implements Factory<HumanityNotificationManager> {
  private final ManagerModule module;

  private final Provider<RetrofitService> retrofitServiceProvider;

  private final Provider<DatabaseManager> databaseManagerProvider;

  public ManagerModule_ProvideNotificationManagerFactory(ManagerModule module,
      Provider<RetrofitService> retrofitServiceProvider,
      Provider<DatabaseManager> databaseManagerProvider) {
    this.module = module;
    this.retrofitServiceProvider = retrofitServiceProvider;
    this.databaseManagerProvider = databaseManagerProvider;
  }

  @Override
  public HumanityNotificationManager get() {
    return provideInstance(module, retrofitServiceProvider, databaseManagerProvider);
  }

  public static HumanityNotificationManager provideInstance(ManagerModule module,
      Provider<RetrofitService> retrofitServiceProvider,
      Provider<DatabaseManager> databaseManagerProvider) {
    // Service first, then the database, matching the module method's order. A throwing provider
    // stops the call before the module runs.
    return proxyProvideNotificationManager(module, retrofitServiceProvider.get(), databaseManagerProvider.get());
  }

  /**
   * Equivalent to the public constructor. Neither validates its arguments, so a null module or
   * provider shows up only at the first get().
   */
  public static ManagerModule_ProvideNotificationManagerFactory create(ManagerModule module,
      Provider<RetrofitService> retrofitServiceProvider,
      Provider<DatabaseManager> databaseManagerProvider) {
    return new ManagerModule_ProvideNotificationManagerFactory(module, retrofitServiceProvider, databaseManagerProvider);
  }

  /**
   * Static so a caller holding both dependencies can skip the providers; the message below becomes
   * the text of the NullPointerException thrown on a null return.
   */
  public static HumanityNotificationManager proxyProvideNotificationManager(ManagerModule instance,
      RetrofitService retrofitService, DatabaseManager databaseManager) {
    return Preconditions.checkNotNull(instance.provideNotificationManager(retrofitService, databaseManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
