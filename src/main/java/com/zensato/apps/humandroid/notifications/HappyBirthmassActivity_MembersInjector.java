/*
 * Fills a HappyBirthmassActivity's injected fields from two providers, the login presenter and the
 * token register manager. No activity-specific field is set here. injectMembers only hands each
 * value it obtains to BaseActivity_MembersInjector's static setters, presenter first.
 */
package com.zensato.apps.humandroid.notifications;

import com.zensato.app.core.manager.TokenRegisterManager;
import com.zensato.apps.humandroid.activity.BaseActivity_MembersInjector;
import com.zensato.apps.humandroid.presenter.LoginPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HappyBirthmassActivity_MembersInjector
    implements MembersInjector<HappyBirthmassActivity> {
  private final Provider<LoginPresenter> presenterProvider;

  private final Provider<TokenRegisterManager> mTokenRegisterManagerProvider;

  public HappyBirthmassActivity_MembersInjector(
      Provider<LoginPresenter> presenterProvider,
      Provider<TokenRegisterManager> mTokenRegisterManagerProvider) {
    this.presenterProvider = presenterProvider;
    this.mTokenRegisterManagerProvider = mTokenRegisterManagerProvider;
  }

  public static MembersInjector<HappyBirthmassActivity> create(
      Provider<LoginPresenter> presenterProvider,
      Provider<TokenRegisterManager> mTokenRegisterManagerProvider) {
    return new HappyBirthmassActivity_MembersInjector(
        presenterProvider, mTokenRegisterManagerProvider);
  }

  @Override
  public void injectMembers(HappyBirthmassActivity instance) {
    // Each get runs once per injection, so injecting two activities asks each provider twice;
    // whether both activities receive the same object depends on the provider.
    BaseActivity_MembersInjector.injectPresenter(instance, presenterProvider.get());
    BaseActivity_MembersInjector.injectMTokenRegisterManager(
        instance, mTokenRegisterManagerProvider.get());
  }
}
