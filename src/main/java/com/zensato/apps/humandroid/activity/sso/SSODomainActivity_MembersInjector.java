/*
 * Injects SSODomainActivity with Dagger. create stores two providers. injectMembers feeds a
 * presenter and a token manager into the base activity's fields through
 * BaseActivity_MembersInjector, then sets the activity's own mLoginPresenter.
 * injectMLoginPresenter sets just that one field, for callers that already hold a presenter.
 */
package com.zensato.apps.humandroid.activity.sso;

import com.zensato.app.core.manager.TokenRegisterManager;
import com.zensato.apps.humandroid.activity.BaseActivity_MembersInjector;
import com.zensato.apps.humandroid.presenter.LoginPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SSODomainActivity_MembersInjector implements MembersInjector<SSODomainActivity> {
  private final Provider<LoginPresenter> loginPresenterProvider;

  private final Provider<TokenRegisterManager> mTokenRegisterManagerProvider;

  public SSODomainActivity_MembersInjector(Provider<LoginPresenter> loginPresenterProvider,
      Provider<TokenRegisterManager> mTokenRegisterManagerProvider) {
    this.loginPresenterProvider = loginPresenterProvider;
    this.mTokenRegisterManagerProvider = mTokenRegisterManagerProvider;
  }

  public static MembersInjector<SSODomainActivity> create(Provider<LoginPresenter> loginPresenterProvider,
      Provider<TokenRegisterManager> mTokenRegisterManagerProvider) {
    return new SSODomainActivity_MembersInjector(loginPresenterProvider, mTokenRegisterManagerProvider);}

  @Override
  public void injectMembers(SSODomainActivity instance) {
    BaseActivity_MembersInjector.injectPresenter(instance, loginPresenterProvider.get());
    BaseActivity_MembersInjector.injectMTokenRegisterManager(instance, mTokenRegisterManagerProvider.get());
    // Calls get() a second time, so this field and the base presenter are the same object only if
    // the provider hands out a shared instance.
    instance.mLoginPresenter = loginPresenterProvider.get();}

  /**
   * Skips the provider entirely and assigns whatever it is given, including null.
   */
  public static void injectMLoginPresenter(SSODomainActivity instance, LoginPresenter mLoginPresenter) {
    instance.mLoginPresenter = mLoginPresenter;
  }
}
