/*
 * Supplies a TerminalManager by resolving a RetrofitService, an AppPersistence and a
 * PositionManager and passing them to ManagerModule.provideTerminalManager. get() calls the static
 * provideInstance, which asks each provider once, in that order. It then calls
 * proxyProvideTerminalManager, where the module result is checked for null. Because the
 * PositionManager is itself an injected dependency, each get() here also triggers whatever its
 * provider does to supply one. No result is stored, so each get() repeats the chain.
 */
package com.zensato.apps.humandroid.modules;

import com.zensato.app.core.content.RetrofitService;
import com.zensato.app.core.database.AppPersistence;
import com.zensato.app.core.manager.PositionManager;
import com.zensato.app.core.manager.TerminalManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ManagerModule_ProvideTerminalManagerFactory
    implements Factory<TerminalManager> {
  private final ManagerModule module;

  private final Provider<RetrofitService> retrofitServiceProvider;

  private final Provider<AppPersistence> appPersistenceProvider;

  private final Provider<PositionManager> positionManagerProvider;

  public ManagerModule_ProvideTerminalManagerFactory(ManagerModule module,
      Provider<RetrofitService> retrofitServiceProvider,
      Provider<AppPersistence> appPersistenceProvider,
      Provider<PositionManager> positionManagerProvider) {
    this.module = module;
    this.retrofitServiceProvider = retrofitServiceProvider;
    this.appPersistenceProvider = appPersistenceProvider;
    this.positionManagerProvider = positionManagerProvider;
  }

  @Override
  public TerminalManager get() {
    return provideInstance(module, retrofitServiceProvider, appPersistenceProvider, positionManagerProvider);
  }

  public static TerminalManager provideInstance(ManagerModule module,
      Provider<RetrofitService> retrofitServiceProvider,
      Provider<AppPersistence> appPersistenceProvider,
      Provider<PositionManager> positionManagerProvider) {
    // Arguments are evaluated left to right, so a failure in the AppPersistence or PositionManager
    // provider occurs after RetrofitService has already been resolved.
    return proxyProvideTerminalManager(module, retrofitServiceProvider.get(), appPersistenceProvider.get(), positionManagerProvider.get());
  }

  public static ManagerModule_ProvideTerminalManagerFactory create(ManagerModule module,
      Provider<RetrofitService> retrofitServiceProvider,
      Provider<AppPersistence> appPersistenceProvider,
      Provider<PositionManager> positionManagerProvider) {
    return new ManagerModule_ProvideTerminalManagerFactory(module, retrofitServiceProvider, appPersistenceProvider, positionManagerProvider);
  }

  public static TerminalManager proxyProvideTerminalManager(ManagerModule instance,
      RetrofitService retrofitService, AppPersistence appPersistence,
      PositionManager positionManager) {
    // A null TerminalManager from the module is turned into a NullPointerException here.
    return Preconditions.checkNotNull(instance.provideTerminalManager(retrofitService, appPersistence, positionManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
