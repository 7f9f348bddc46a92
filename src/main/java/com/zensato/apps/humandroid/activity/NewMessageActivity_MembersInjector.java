/*
 * Fills the injectable fields of a NewMessageActivity from three Providers that are held from
 * construction on. injectMembers asks each Provider for a value and assigns it. The LoginPresenter
 * and TokenRegisterManager go through BaseActivity_MembersInjector's static helpers, because those
 * fields belong to the base activity, and the WallPresenter goes through this class's own
 * injectMWallPresenter.
 */
package com.zensato.apps.humandroid.activity;

import com.zensato.app.core.manager.TokenRegisterManager;
import com.zensato.apps.humandroid.presenter.LoginPresenter;
import com.zensato.apps.humandroid.presenter.WallPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NewMessageActivity_MembersInjector implements MembersInjector<NewMessageActivity> {
  private final Provider<LoginPresenter> presenterProvider;

  private final Provider<TokenRegisterManager> mTokenRegisterManagerProvider;

  private final Provider<WallPresenter> mWallPresenterProvider;

  public NewMessageActivity_MembersInjector(
      Provider<LoginPresenter> presenterProvider,
      Provider<TokenRegisterManager> mTokenRegisterManagerProvider,
      Provider<WallPresenter> mWallPresenterProvider) {
    this.presenterProvider = presenterProvider;
    this.mTokenRegisterManagerProvider = mTokenRegisterManagerProvider;
    this.mWallPresenterProvider = mWallPresenterProvider;
  }

  public static MembersInjector<NewMessageActivity> create(
      Provider<LoginPresenter> presenterProvider,
      Provider<TokenRegisterManager> mTokenRegisterManagerProvider,
      Provider<WallPresenter> mWallPresenterProvider) {  return new NewMessageActivity_MembersInjector(presenterProvider, mTokenRegisterManagerProvider, mWallPresenterProvider);
  }

  @Override
  public void injectMembers(NewMessageActivity instance) {
    // get() runs once per injectMembers call, so a Provider that builds new objects gives each
    // injected activity its own instance. The base-class fields are set before mWallPresenter.
    BaseActivity_MembersInjector.injectPresenter(instance, presenterProvider.get());
    BaseActivity_MembersInjector.injectMTokenRegisterManager(instance, mTokenRegisterManagerProvider.get());
    injectMWallPresenter(instance, mWallPresenterProvider.get());
  }

  /**
   * Being static, this lets callers set the field directly without a Provider; it assigns whatever
   * it receives, null included.
   */
  public static void injectMWallPresenter(
      NewMessageActivity instance, WallPresenter mWallPresenter) {  instance.mWallPresenter = mWallPresenter;
  }
}
