/*
 * Injects SignUpActivity's inherited LoginPresenter and TokenRegisterManager fields. It takes one
 * value from each Provider per injectMembers call and passes it to BaseActivity_MembersInjector's
 * static setters, presenter first.
 */
package com.zensato.apps.humandroid.activity;

import com.zensato.app.core.manager.TokenRegisterManager;
import com.zensato.apps.humandroid.presenter.LoginPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SignUpActivity_MembersInjector implements MembersInjector<SignUpActivity> {
  private final Provider<LoginPresenter> presenterProvider;

  private final Provider<TokenRegisterManager> mTokenRegisterManagerProvider;

  public SignUpActivity_MembersInjector(
      Provider<LoginPresenter> presenterProvider,
      Provider<TokenRegisterManager> mTokenRegisterManagerProvider) {
    this.presenterProvider = presenterProvider;
    this.mTokenRegisterManagerProvider = mTokenRegisterManagerProvider;
  }

  /**
   * Returns the new injector as the MembersInjector interface type, and keeps the two Providers
   * for later injectMembers calls.
   */
  public static MembersInjector<SignUpActivity> create(
      Provider<LoginPresenter> presenterProvider,
      Provider<TokenRegisterManager> mTokenRegisterManagerProvider) {  return new SignUpActivity_MembersInjector(presenterProvider, mTokenRegisterManagerProvider);
  }

  @Override
  public void injectMembers(SignUpActivity instance) {
    BaseActivity_MembersInjector.injectPresenter(instance, presenterProvider.get());
    BaseActivity_MembersInjector.injectMTokenRegisterManager(instance, mTokenRegisterManagerProvider.get());
  }
}
