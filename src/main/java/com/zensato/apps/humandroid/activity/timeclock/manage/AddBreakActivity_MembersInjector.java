/*
 * Fills the dependency fields of an AddBreakActivity from three Dagger providers that are stored
 * at construction and not read until injectMembers runs. injectMembers calls get() on each
 * provider in turn. It passes the login presenter and token register manager to the static setters
 * of BaseActivity_MembersInjector and assigns the time clock presenter through its own static
 * setter, so each call to injectMembers asks the providers again.
 */
package com.zensato.apps.humandroid.activity.timeclock.manage;

import com.zensato.app.core.manager.TokenRegisterManager;
import com.zensato.apps.humandroid.activity.BaseActivity_MembersInjector;
import com.zensato.apps.humandroid.presenter.LoginPresenter;
import com.zensato.apps.humandroid.presenter.TimeClockPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddBreakActivity_MembersInjector implements MembersInjector<AddBreakActivity> {
  private final Provider<LoginPresenter> presenterProvider;

  private final Provider<TokenRegisterManager> mTokenRegisterManagerProvider;

  private final Provider<TimeClockPresenter> mTimeClockPresenterProvider;

  public AddBreakActivity_MembersInjector(Provider<LoginPresenter> presenterProvider,
      Provider<TokenRegisterManager> mTokenRegisterManagerProvider,
      Provider<TimeClockPresenter> mTimeClockPresenterProvider) {
    this.presenterProvider = presenterProvider;
    this.mTokenRegisterManagerProvider = mTokenRegisterManagerProvider;
    this.mTimeClockPresenterProvider = mTimeClockPresenterProvider;
  }

  /**
   * Static factory that only forwards to the constructor. The providers must be given in the same
   * order as the constructor's parameters, because all three are plain Provider instances and a
   * swap would go unnoticed until get() returns the wrong type.
   */
  public static MembersInjector<AddBreakActivity> create(Provider<LoginPresenter> presenterProvider,
      Provider<TokenRegisterManager> mTokenRegisterManagerProvider,
      Provider<TimeClockPresenter> mTimeClockPresenterProvider) {
    return new AddBreakActivity_MembersInjector(presenterProvider, mTokenRegisterManagerProvider, mTimeClockPresenterProvider);
  }

  @Override
  public void injectMembers(AddBreakActivity instance) {
    // The first two values land in base-activity fields, so they go through the base injector's
    // helpers rather than being assigned here.
    BaseActivity_MembersInjector.injectPresenter(instance, presenterProvider.get());
    BaseActivity_MembersInjector.injectMTokenRegisterManager(instance, mTokenRegisterManagerProvider.get());
    injectMTimeClockPresenter(instance, mTimeClockPresenterProvider.get());
  }

  /**
   * Static so the field can be set without an injector instance; it writes the field directly, so
   * mTimeClockPresenter must stay visible to this package.
   */
  public static void injectMTimeClockPresenter(AddBreakActivity instance,
      TimeClockPresenter mTimeClockPresenter) {
    instance.mTimeClockPresenter = mTimeClockPresenter;
  }
}
