/*
 * Produces the AccountManager by resolving a RetrofitService, the DatabaseManager, a
 * PushTokenManager and the PermissionsManager, then calling ManagerModule.provideAccountManager
 * with them. The four providers are stored unresolved at construction and queried again on every
 * get(), so the factory keeps no AccountManager itself. proxyProvide offers the same construction
 * to callers that already hold the four objects.
 */
package com.zensato.apps.humandroid.modules;

import com.zensato.app.core.content.RetrofitService;
import com.zensato.app.core.database.DatabaseManager;
import com.zensato.app.core.manager.AccountManager;
import com.zensato.app.core.manager.PushTokenManager;
import com.zensato.app.core.permissions.PermissionsManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ManagerModuleAccountFactory implements Factory<AccountManager> {
  public final ManagerModule module;

  public final javax.inject.Provider<RetrofitService> retrofitServiceProvider;

  public final javax.inject.Provider<DatabaseManager> databaseProvider;

  public final javax.inject.Provider<PushTokenManager> pushTokenManagerProvider;

  public final javax.inject.Provider<PermissionsManager> permissionsProvider;

  public ManagerModuleAccountFactory(
      ManagerModule module,
      javax.inject.Provider<RetrofitService> retrofitServiceProvider,
      javax.inject.Provider<DatabaseManager> databaseProvider,
      javax.inject.Provider<PushTokenManager> pushTokenManagerProvider,
      javax.inject.Provider<PermissionsManager> permissionsProvider) {
    this.module = module;
    this.retrofitServiceProvider = retrofitServiceProvider;
    this.databaseProvider = databaseProvider;
    this.pushTokenManagerProvider = pushTokenManagerProvider;
    this.permissionsProvider = permissionsProvider;
  }

  @Override
  public AccountManager get() {
    // The providers are queried left to right. If databaseProvider throws, for example,
    // pushTokenManagerProvider and permissionsProvider are never asked.
    return proxyProvide(module, retrofitServiceProvider.get(), databaseProvider.get(), pushTokenManagerProvider.get(), permissionsProvider.get());
  }

  public static ManagerModuleAccountFactory create(
      ManagerModule module,
      javax.inject.Provider<RetrofitService> retrofitServiceProvider,
      javax.inject.Provider<DatabaseManager> databaseProvider,
      javax.inject.Provider<PushTokenManager> pushTokenManagerProvider,
      javax.inject.Provider<PermissionsManager> permissionsProvider) {
    return new ManagerModuleAccountFactory(module, retrofitServiceProvider, databaseProvider, pushTokenManagerProvider, permissionsProvider);
  }

  public static AccountManager proxyProvide(
      ManagerModule instance,
      RetrofitService retrofitService,
      DatabaseManager databaseManager,
      PushTokenManager pushTokenManager,
      PermissionsManager permissionsManager) {
    // The null check turns a null AccountManager into a NullPointerException here, rather than at
    // a later point of use.
    return Preconditions.checkNotNullFromProvides(instance.provideAccountManager(retrofitService, databaseManager, pushTokenManager, permissionsManager));
  }
}
