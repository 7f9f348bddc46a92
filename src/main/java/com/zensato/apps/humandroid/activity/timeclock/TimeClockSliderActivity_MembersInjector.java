/*
 * Fills the injectable fields of a TimeClockSliderActivity for Dagger. Two of its three providers,
 * for LoginPresenter and TokenRegisterManager, feed the base-activity injector, which owns those
 * fields. The third supplies the TimeClockPresenter that the static helper here writes into the
 * activity's mTimeClockPresenter field. No provider is queried until injectMembers runs.
 */
package com.zensato.apps.humandroid.activity.timeclock;

import com.zensato.app.core.manager.TokenRegisterManager;
import com.zensato.apps.humandroid.activity.BaseActivity_MembersInjector;
import com.zensato.apps.humandroid.presenter.LoginPresenter;
import com.zensato.apps.humandroid.presenter.TimeClockPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TimeClockSliderActivity_MembersInjector implements MembersInjector<TimeClockSliderActivity> {
  private final Provider<LoginPresenter> presenterProvider;

  private final Provider<TokenRegisterManager> mTokenRegisterManagerProvider;

  private final Provider<TimeClockPresenter> mTimeClockPresenterProvider;

  public TimeClockSliderActivity_MembersInjector(Provider<LoginPresenter> presenterProvider,
      Provider<TokenRegisterManager> mTokenRegisterManagerProvider,
      Provider<TimeClockPresenter> mTimeClockPresenterProvider) {
    this.presenterProvider = presenterProvider;
    this.mTokenRegisterManagerProvider = mTokenRegisterManagerProvider;
    this.mTimeClockPresenterProvider = mTimeClockPresenterProvider;
  }

  public static MembersInjector<TimeClockSliderActivity> create(
      Provider<LoginPresenter> presenterProvider,
      Provider<TokenRegisterManager> mTokenRegisterManagerProvider,
      Provider<TimeClockPresenter> mTimeClockPresenterProvider) {
    return new TimeClockSliderActivity_MembersInjector(presenterProvider, mTokenRegisterManagerProvider, mTimeClockPresenterProvider);
  }

  /**
   * The inherited base-activity members are filled first and the activity's own presenter last,
   * each fresh from its provider on every call.
   */
  @Override
  public void injectMembers(TimeClockSliderActivity instance) {
    BaseActivity_MembersInjector.injectPresenter(instance, presenterProvider.get());
    BaseActivity_MembersInjector.injectMTokenRegisterManager(instance, mTokenRegisterManagerProvider.get());
    injectMTimeClockPresenter(instance, mTimeClockPresenterProvider.get());
  }

  /**
   * Static and public so the field can be set with no injector instance; the given presenter is
   * stored as is, even if null.
   */
  public static void injectMTimeClockPresenter(TimeClockSliderActivity instance,
      TimeClockPresenter mTimeClockPresenter) {
    instance.mTimeClockPresenter = mTimeClockPresenter;
  }
}
