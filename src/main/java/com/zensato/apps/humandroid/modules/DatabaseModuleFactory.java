/*
 * Hands out the DatabaseManager by calling AppModule.provideDatabase on each get(). It needs no
 * inputs of its own, and a null result becomes a NullPointerException.
 */
package com.zensato.apps.humandroid.modules;

import com.zensato.app.core.database.DatabaseManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DatabaseModuleFactory implements Factory<DatabaseManager> {
  public final AppModule module;

  public DatabaseModuleFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public DatabaseManager get() {
    // Nothing is cached here, so whether callers share one DatabaseManager depends on what
    // provideDatabase returns.
    return proxyProvide(module);
  }

  public static DatabaseModuleFactory create(AppModule module) {
    return new DatabaseModuleFactory(module);
  }

  public static DatabaseManager proxyProvide(AppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideDatabase());
  }
}
