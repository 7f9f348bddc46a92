package com.zensato.apps.humandroid.activity.schedule;

import com.zensato.app.core.manager.TokenRegisterManager;
import com.zensato.apps.humandroid.activity.BaseActivity_MembersInjector;
import com.zensato.apps.humandroid.presenter.LoginPresenter;
import com.zensato.apps.humandroid.presenter.ShiftsPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills ShiftDetailsActivity's injected fields: the two base-class members and the shifts
 * presenter. It keeps only providers, so one instance serves any number of activities.
 */
public final class ShiftDetailsActivity_MembersInjector
    implements MembersInjector<ShiftDetailsActivity> {
  private final Provider<LoginPresenter> presenterProvider;

  private final Provider<TokenRegisterManager> mTokenRegisterManagerProvider;

  private final Provider<ShiftsPresenter> mShiftsPresenterProvider;

  public ShiftDetailsActivity_MembersInjector(
      Provider<LoginPresenter> presenterProvider,
      Provider<TokenRegisterManager> mTokenRegisterManagerProvider,
      Provider<ShiftsPresenter> mShiftsPresenterProvider) {
    this.presenterProvider = presenterProvider;
    this.mTokenRegisterManagerProvider = mTokenRegisterManagerProvider;
    this.mShiftsPresenterProvider = mShiftsPresenterProvider;
  }

  public static MembersInjector<ShiftDetailsActivity> create(
      Provider<LoginPresenter> presenterProvider,
      Provider<TokenRegisterManager> mTokenRegisterManagerProvider,
      Provider<ShiftsPresenter> mShiftsPresenterProvider) {
    return new ShiftDetailsActivity_MembersInjector(
        presenterProvider, mTokenRegisterManagerProvider, mShiftsPresenterProvider);
  }

  /**
   * Base-class members are injected before mShiftsPresenter. Each provider is asked again on every
   * call, so it decides whether instances are shared.
   */
  @Override
  public void injectMembers(ShiftDetailsActivity instance) {
    BaseActivity_MembersInjector.injectPresenter(instance, presenterProvider.get());
    BaseActivity_MembersInjector.injectMTokenRegisterManager(
        instance, mTokenRegisterManagerProvider.get());
    instance.mShiftsPresenter = mShiftsPresenterProvider.get();
  }

  /**
   * Sets only mShiftsPresenter and leaves the base-class members as they are.
   */
  public static void injectMShiftsPresenter(
      ShiftDetailsActivity instance, ShiftsPresenter mShiftsPresenter) {
    instance.mShiftsPresenter = mShiftsPresenter;
  }
}
