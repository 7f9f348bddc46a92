/*
 * Creates an IpManager through ManagerModule.provideIpManager from a RetrofitService and a
 * DatabaseManager, both fetched from providers on each get(). The static provide method holds the
 * module call and the null check. get() only resolves the providers and delegates to it.
 */
package com.zensato.apps.humandroid.modules;

import com.zensato.app.core.content.RetrofitService;
import com.zensato.app.core.database.DatabaseManager;
import com.zensato.app.core.manager.IpManager;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class IpManagerFactory implements Factory<IpManager> {
  public final ManagerModule module;

  public final Provider<RetrofitService> retrofitServiceProvider;

  public final Provider<DatabaseManager> databaseManagerProvider;

  public IpManagerFactory(ManagerModule module,
      Provider<RetrofitService> retrofitServiceProvider, Provider<DatabaseManager> databaseManagerProvider) {
    this.module = module;
    this.retrofitServiceProvider = retrofitServiceProvider;
    this.databaseManagerProvider = databaseManagerProvider;
  }

  public static IpManagerFactory create(ManagerModule module,
      Provider<RetrofitService> retrofitServiceProvider, Provider<DatabaseManager> databaseManagerProvider) {
    return new IpManagerFactory(module, retrofitServiceProvider, databaseManagerProvider);
  }

  /**
   * Parameters follow the module method's order, with the retrofit service first. Because the two
   * types differ, swapping them fails to compile rather than failing at run time.
   */
  public static IpManager provideIpManager(ManagerModule module, RetrofitService retrofitService,
      DatabaseManager databaseManager) {
    return Preconditions.checkNotNullFromProvides(module.provideIpManager(retrofitService, databaseManager));
  }

  @Override
  public IpManager get() {
    return provideIpManager(module, retrofitServiceProvider.get(), databaseManagerProvider.get());
  }
}
