/*
 * Fills the injectable fields of a TimeClockEventActivity for Dagger. It holds one provider per
 * dependency, pulls a LoginPresenter and a TokenRegisterManager from them, and hands both to the
 * base-activity injector, which owns those fields. The activity adds no injected fields of its
 * own.
 */
package com.zensato.apps.humandroid.activity.timeclock;

import com.zensato.app.core.manager.TokenRegisterManager;
import com.zensato.apps.humandroid.activity.BaseActivity_MembersInjector;
import com.zensato.apps.humandroid.presenter.LoginPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TimeClockEventActivity_MembersInjector implements MembersInjector<TimeClockEventActivity> {
  private final Provider<LoginPresenter> presenterProvider;

  private final Provider<TokenRegisterManager> mTokenRegisterManagerProvider;

  public TimeClockEventActivity_MembersInjector(Provider<LoginPresenter> presenterProvider,
      Provider<TokenRegisterManager> mTokenRegisterManagerProvider) {
    this.presenterProvider = presenterProvider;
    this.mTokenRegisterManagerProvider = mTokenRegisterManagerProvider;
  }

  public static MembersInjector<TimeClockEventActivity> create(
      Provider<LoginPresenter> presenterProvider,
      Provider<TokenRegisterManager> mTokenRegisterManagerProvider) {
    return new TimeClockEventActivity_MembersInjector(presenterProvider, mTokenRegisterManagerProvider);
  }

  /**
   * Values are fetched from the providers at injection time, not at construction, so each call to
   * injectMembers asks both providers again.
   */
  @Override
  public void injectMembers(TimeClockEventActivity instance) {
    BaseActivity_MembersInjector.injectPresenter(instance, presenterProvider.get());
    BaseActivity_MembersInjector.injectMTokenRegisterManager(instance, mTokenRegisterManagerProvider.get());
  }
}
