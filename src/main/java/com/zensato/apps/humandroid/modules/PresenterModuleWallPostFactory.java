/*
 * Builds a WallPostPresenter by resolving a WallMessageManager and a ChangeMediator on every get()
 * and handing them to PresenterModule.provideWallPostPresenter. That method needs no context and
 * returns a new presenter each time. proxyProvide performs the same construction from objects that
 * are already resolved.
 */
package com.zensato.apps.humandroid.modules;

import com.zensato.app.core.manager.WallMessageManager;
import com.zensato.apps.humandroid.change_mediator.ChangeMediator;
import com.zensato.apps.humandroid.presenter.WallPostPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PresenterModuleWallPostFactory implements Factory<WallPostPresenter> {
  public final PresenterModule module;

  public final javax.inject.Provider<WallMessageManager> wallMessageManagerProvider;

  public final javax.inject.Provider<ChangeMediator> changeMediatorProvider;

  public PresenterModuleWallPostFactory(
      PresenterModule module,
      javax.inject.Provider<WallMessageManager> wallMessageManagerProvider,
      javax.inject.Provider<ChangeMediator> changeMediatorProvider) {
    this.module = module;
    this.wallMessageManagerProvider = wallMessageManagerProvider;
    this.changeMediatorProvider = changeMediatorProvider;
  }

  @Override
  public WallPostPresenter get() {
    // wallMessageManagerProvider is asked first. If it throws, the ChangeMediator is never
    // requested.
    return proxyProvide(module, wallMessageManagerProvider.get(), changeMediatorProvider.get());
  }

  public static PresenterModuleWallPostFactory create(
      PresenterModule module,
      javax.inject.Provider<WallMessageManager> wallMessageManagerProvider,
      javax.inject.Provider<ChangeMediator> changeMediatorProvider) {
    return new PresenterModuleWallPostFactory(module, wallMessageManagerProvider, changeMediatorProvider);
  }

  public static WallPostPresenter proxyProvide(
      PresenterModule instance,
      WallMessageManager wallMessageManager,
      ChangeMediator changeMediator) {
    // The presenter from provideWallPostPresenter is returned unchanged after the null check.
    return Preconditions.checkNotNullFromProvides(instance.provideWallPostPresenter(wallMessageManager, changeMediator));
  }
}
