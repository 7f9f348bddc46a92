/*
 * Builds a PermissionsManager on demand from AppModule using a DatabaseManager. get() resolves the
 * database provider and passes it to proxyProvide, which calls providePermissions and rejects a
 * null result.
 */
package com.zensato.apps.humandroid.modules;

import com.zensato.app.core.database.DatabaseManager;
import com.zensato.app.core.permissions.PermissionsManager;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class PermissionsFactory implements Factory<PermissionsManager> {
  public final AppModule module;

  public final Provider<DatabaseManager> databaseProvider;

  public PermissionsFactory(AppModule module, Provider<DatabaseManager> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  public static PermissionsFactory create(AppModule module, Provider<DatabaseManager> databaseProvider) {
    return new PermissionsFactory(module, databaseProvider);
  }

  /**
   * A null from providePermissions throws NullPointerException instead of being returned.
   */
  public static PermissionsManager proxyProvide(AppModule instance, DatabaseManager database) {
    return Preconditions.checkNotNullFromProvides(instance.providePermissions(database));
  }

  @Override
  public PermissionsManager get() {
    // Resolves the database provider on each call before the module runs.
    return proxyProvide(module, databaseProvider.get());
  }
}
