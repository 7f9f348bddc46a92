/*
 * Fills the injectable fields of a TimeClockLocationActivity for Dagger, passing a LoginPresenter
 * and a TokenRegisterManager drawn from its two providers to the base-activity injector, which
 * owns those fields. The activity has no injected fields of its own.
 */
package com.zensato.apps.humandroid.activity.timeclock;

import com.zensato.app.core.manager.TokenRegisterManager;
import com.zensato.apps.humandroid.activity.BaseActivity_MembersInjector;
import com.zensato.apps.humandroid.presenter.LoginPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TimeClockLocationActivity_MembersInjector implements MembersInjector<TimeClockLocationActivity> {
  private final Provider<LoginPresenter> presenterProvider;

  private final Provider<TokenRegisterManager> mTokenRegisterManagerProvider;

  /**
   * Only keeps the providers; nothing is resolved until injectMembers is called.
   */
  public TimeClockLocationActivity_MembersInjector(Provider<LoginPresenter> presenterProvider,
      Provider<TokenRegisterManager> mTokenRegisterManagerProvider) {
    this.presenterProvider = presenterProvider;
    this.mTokenRegisterManagerProvider = mTokenRegisterManagerProvider;
  }

  public static MembersInjector<TimeClockLocationActivity> create(
      Provider<LoginPresenter> presenterProvider,
      Provider<TokenRegisterManager> mTokenRegisterManagerProvider) {
    return new TimeClockLocationActivity_MembersInjector(presenterProvider, mTokenRegisterManagerProvider);
  }

  /**
   * Presenter first, then the token manager; each injectMembers call asks both providers again.
   */
  @Override
  public void injectMembers(TimeClockLocationActivity instance) {
    BaseActivity_MembersInjector.injectPresenter(instance, presenterProvider.get());
    BaseActivity_MembersInjector.injectMTokenRegisterManager(instance, mTokenRegisterManagerProvider.get());
  }
}
