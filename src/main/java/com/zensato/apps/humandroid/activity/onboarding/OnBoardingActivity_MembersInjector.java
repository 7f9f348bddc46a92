/*
 * Dagger member injector for OnBoardingActivity with the same two dependencies as the
 * configuration screen: a LoginPresenter and a TokenRegisterManager, both written through the base
 * activity's static inject methods.
 */
package com.zensato.apps.humandroid.activity.onboarding;

import com.zensato.app.core.manager.TokenRegisterManager;
import com.zensato.apps.humandroid.activity.BaseActivity_MembersInjector;
import com.zensato.apps.humandroid.presenter.LoginPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OnBoardingActivity_MembersInjector implements MembersInjector<OnBoardingActivity> {
  private final Provider<LoginPresenter> presenterProvider;

  private final Provider<TokenRegisterManager> mTokenRegisterManagerProvider;

  public OnBoardingActivity_MembersInjector(Provider<LoginPresenter> presenterProvider,
      Provider<TokenRegisterManager> mTokenRegisterManagerProvider) {
    this.presenterProvider = presenterProvider;
    this.mTokenRegisterManagerProvider = mTokenRegisterManagerProvider;
  }

  public static MembersInjector<OnBoardingActivity> create(
      Provider<LoginPresenter> presenterProvider,
      Provider<TokenRegisterManager> mTokenRegisterManagerProvider) {
    // Static factory equal to calling the constructor, returning the result typed as a plain
    // MembersInjector.
    return new OnBoardingActivity_MembersInjector(presenterProvider, mTokenRegisterManagerProvider);
  }

  @Override
  public void injectMembers(OnBoardingActivity instance) {
    // Values are pulled from the providers at injection time, not at construction, so an injector
    // can be built before the objects it hands out exist.
    BaseActivity_MembersInjector.injectPresenter(instance, presenterProvider.get());
    BaseActivity_MembersInjector.injectMTokenRegisterManager(instance, mTokenRegisterManagerProvider.get());
  }
}
