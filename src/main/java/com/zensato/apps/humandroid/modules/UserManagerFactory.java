/*
 * Wraps ManagerModule's NotificationManager2 construction for Dagger. The constructor and create
 * store the module and database provider; each get() resolves the provider and passes the database
 * through proxyProvide to the module.
 */
package com.zensato.apps.humandroid.modules;

import com.zensato.app.core.database.DatabaseManager;
import com.zensato.app.core.manager.NotificationManager2;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Produces a NotificationManager2 from ManagerModule.provideNotificationManager2 using only the
 * DatabaseManager.
 */
public final class UserManagerFactory implements Factory<NotificationManager2> {
  public final ManagerModule module;

  public final Provider<DatabaseManager> databaseProvider;

  public UserManagerFactory(
      ManagerModule module, Provider<DatabaseManager> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  public static UserManagerFactory create(
      ManagerModule module, Provider<DatabaseManager> databaseProvider) {
    return new UserManagerFactory(module, databaseProvider);
  }

  /**
   * A null from provideNotificationManager2 throws NullPointerException instead of being returned.
   */
  public static NotificationManager2 proxyProvide(
      ManagerModule instance, DatabaseManager database) {
    return Preconditions.checkNotNullFromProvides(instance.provideNotificationManager2(database));
  }

  @Override
  public NotificationManager2 get() {
    // Resolves the database provider on every call; the factory keeps no instance.
    return proxyProvide(module, databaseProvider.get());
  }
}
