/*
 * Supplies a ChangeMediator by calling AppModule.provideChangeMediator on each get(). A null
 * result from the module is turned into a NullPointerException.
 */
package com.zensato.apps.humandroid.modules;

import com.zensato.apps.humandroid.change_mediator.ChangeMediator;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ChangeMediatorFactory implements Factory<ChangeMediator> {
  public final AppModule module;

  public ChangeMediatorFactory(AppModule module) {
    this.module = module;
  }

  public static ChangeMediatorFactory create(AppModule module) {
    return new ChangeMediatorFactory(module);
  }

  public static ChangeMediator provideChangeMediator(AppModule module) {
    return Preconditions.checkNotNullFromProvides(module.provideChangeMediator());
  }

  @Override
  public ChangeMediator get() {
    // No instance is cached here, so every get() calls the module method again.
    return provideChangeMediator(module);
  }
}
