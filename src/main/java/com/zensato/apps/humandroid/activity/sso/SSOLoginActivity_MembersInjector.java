/*
 * Supplies SSOLoginActivity's dependencies through Dagger. injectMembers takes a LoginPresenter
 * and a TokenRegisterManager from the providers given to create and passes them to the base
 * activity's static injectors. It then assigns a presenter to the activity's own mLoginPresenter
 * field.
 */
package com.zensato.apps.humandroid.activity.sso;

import com.zensato.app.core.manager.TokenRegisterManager;
import com.zensato.apps.humandroid.activity.BaseActivity_MembersInjector;
import com.zensato.apps.humandroid.presenter.LoginPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SSOLoginActivity_MembersInjector implements MembersInjector<SSOLoginActivity> {
  private final Provider<LoginPresenter> loginPresenterProvider;

  private final Provider<TokenRegisterManager> mTokenRegisterManagerProvider;

  public SSOLoginActivity_MembersInjector(Provider<LoginPresenter> loginPresenterProvider,
      Provider<TokenRegisterManager> mTokenRegisterManagerProvider) {
    this.loginPresenterProvider = loginPresenterProvider;
    this.mTokenRegisterManagerProvider = mTokenRegisterManagerProvider;
  }

  public static MembersInjector<SSOLoginActivity> create(Provider<LoginPresenter> loginPresenterProvider,
      Provider<TokenRegisterManager> mTokenRegisterManagerProvider) {
    return new SSOLoginActivity_MembersInjector(loginPresenterProvider, mTokenRegisterManagerProvider);}

  @Override
  public void injectMembers(SSOLoginActivity instance) {
    BaseActivity_MembersInjector.injectPresenter(instance, loginPresenterProvider.get());
    BaseActivity_MembersInjector.injectMTokenRegisterManager(instance, mTokenRegisterManagerProvider.get());
    // This is a second get() on the same provider, so mLoginPresenter matches the base class's
    // presenter only when that provider returns a shared instance.
    instance.mLoginPresenter = loginPresenterProvider.get();}

  /**
   * Assigns the given presenter directly, bypassing the provider.
   */
  public static void injectMLoginPresenter(SSOLoginActivity instance, LoginPresenter mLoginPresenter) {
    instance.mLoginPresenter = mLoginPresenter;
  }
}
