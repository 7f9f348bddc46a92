/*
 * Fills a RepeatActivity's injected fields from three providers: the login presenter and token
 * register manager that belong to the base activity class, and the activity's own shift edit
 * presenter. The injector stores only providers and no activity state, so one instance can serve
 * any number of activities. Each injectMembers call asks every provider again, so each provider
 * decides whether activities share an instance.
 */
package com.zensato.apps.humandroid.activity.schedule;

import com.zensato.app.core.manager.TokenRegisterManager;
import com.zensato.apps.humandroid.activity.BaseActivity_MembersInjector;
import com.zensato.apps.humandroid.presenter.LoginPresenter;
import com.zensato.apps.humandroid.presenter.ShiftEditPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RepeatActivity_MembersInjector
    implements MembersInjector<RepeatActivity> {
  private final Provider<LoginPresenter> presenterProvider;

  private final Provider<TokenRegisterManager> mTokenRegisterManagerProvider;

  private final Provider<ShiftEditPresenter> mEditPresenterProvider;

  public RepeatActivity_MembersInjector(
      Provider<LoginPresenter> presenterProvider,
      Provider<TokenRegisterManager> mTokenRegisterManagerProvider,
      Provider<ShiftEditPresenter> mEditPresenterProvider) {
    this.presenterProvider = presenterProvider;
    this.mTokenRegisterManagerProvider = mTokenRegisterManagerProvider;
    this.mEditPresenterProvider = mEditPresenterProvider;
  }

  public static MembersInjector<RepeatActivity> create(
      Provider<LoginPresenter> presenterProvider,
      Provider<TokenRegisterManager> mTokenRegisterManagerProvider,
      Provider<ShiftEditPresenter> mEditPresenterProvider) {
    return new RepeatActivity_MembersInjector(
        presenterProvider, mTokenRegisterManagerProvider, mEditPresenterProvider);
  }

  @Override
  public void injectMembers(RepeatActivity instance) {
    // Base-class members are set first, through BaseActivity_MembersInjector's static setters, and
    // then the activity's own field. If a provider's get throws, the fields after it stay unset.
    BaseActivity_MembersInjector.injectPresenter(instance, presenterProvider.get());
    BaseActivity_MembersInjector.injectMTokenRegisterManager(
        instance, mTokenRegisterManagerProvider.get());
    instance.mEditPresenter = mEditPresenterProvider.get();
  }

  /**
   * Sets only the edit presenter and leaves the base-class members as they are. It writes the
   * field directly, so mEditPresenter cannot be private to RepeatActivity.
   */
  public static void injectMEditPresenter(
      RepeatActivity instance, ShiftEditPresenter mEditPresenter) {
    instance.mEditPresenter = mEditPresenter;
  }
}
