/*
 * Fills the two injectable fields that OneNoteToRuleThemAllActivity inherits from its base
 * activity, the LoginPresenter and the TokenRegisterManager, using Providers passed to the
 * constructor or to create. The class sets no fields of its own, so injectMembers only delegates
 * to BaseActivity_MembersInjector's static helpers.
 */
package com.zensato.apps.humandroid.activity;

import com.zensato.app.core.manager.TokenRegisterManager;
import com.zensato.apps.humandroid.presenter.LoginPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OneNoteToRuleThemAllActivity_MembersInjector implements MembersInjector<OneNoteToRuleThemAllActivity> {
  private final Provider<LoginPresenter> presenterProvider;

  private final Provider<TokenRegisterManager> mTokenRegisterManagerProvider;

  public OneNoteToRuleThemAllActivity_MembersInjector(
      Provider<LoginPresenter> presenterProvider,
      Provider<TokenRegisterManager> mTokenRegisterManagerProvider) {
    this.presenterProvider = presenterProvider;
    this.mTokenRegisterManagerProvider = mTokenRegisterManagerProvider;
  }

  public static MembersInjector<OneNoteToRuleThemAllActivity> create(
      Provider<LoginPresenter> presenterProvider,
      Provider<TokenRegisterManager> mTokenRegisterManagerProvider) {  return new OneNoteToRuleThemAllActivity_MembersInjector(presenterProvider, mTokenRegisterManagerProvider);
  }

  @Override
  public void injectMembers(OneNoteToRuleThemAllActivity instance) {
    // The presenter is set before the token manager, and each Provider is queried once for each
    // injected activity.
    BaseActivity_MembersInjector.injectPresenter(instance, presenterProvider.get());
    BaseActivity_MembersInjector.injectMTokenRegisterManager(instance, mTokenRegisterManagerProvider.get());
  }
}
