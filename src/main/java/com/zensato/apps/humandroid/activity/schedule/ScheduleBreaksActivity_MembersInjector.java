/*
 * Fills a ScheduleBreaksActivity's injected fields: the login presenter and token register manager
 * owned by the base activity class, plus the staff and shifts presenters the activity declares
 * itself. The injector keeps only its four providers, so it holds no per-activity state. Each
 * injectMembers call fetches fresh values from every provider. The static setters set one of the
 * activity's own fields at a time, without touching the rest.
 */
package com.zensato.apps.humandroid.activity.schedule;

import com.zensato.app.core.manager.TokenRegisterManager;
import com.zensato.apps.humandroid.activity.BaseActivity_MembersInjector;
import com.zensato.apps.humandroid.presenter.LoginPresenter;
import com.zensato.apps.humandroid.presenter.ShiftsPresenter;
import com.zensato.apps.humandroid.presenter.StaffPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ScheduleBreaksActivity_MembersInjector
    implements MembersInjector<ScheduleBreaksActivity> {
  /**
   * The first two providers feed base-class members and the last two feed fields declared on the
   * activity.
   */
  private final Provider<LoginPresenter> presenterProvider;

  private final Provider<TokenRegisterManager> mTokenRegisterManagerProvider;

  private final Provider<StaffPresenter> mStaffPresenterProvider;

  private final Provider<ShiftsPresenter> mShiftsPresenterProvider;

  public ScheduleBreaksActivity_MembersInjector(
      Provider<LoginPresenter> presenterProvider,
      Provider<TokenRegisterManager> mTokenRegisterManagerProvider,
      Provider<StaffPresenter> mStaffPresenterProvider,
      Provider<ShiftsPresenter> mShiftsPresenterProvider) {
    this.presenterProvider = presenterProvider;
    this.mTokenRegisterManagerProvider = mTokenRegisterManagerProvider;
    this.mStaffPresenterProvider = mStaffPresenterProvider;
    this.mShiftsPresenterProvider = mShiftsPresenterProvider;
  }

  public static MembersInjector<ScheduleBreaksActivity> create(
      Provider<LoginPresenter> presenterProvider,
      Provider<TokenRegisterManager> mTokenRegisterManagerProvider,
      Provider<StaffPresenter> mStaffPresenterProvider,
      Provider<ShiftsPresenter> mShiftsPresenterProvider) {
    return new ScheduleBreaksActivity_MembersInjector(
        presenterProvider,
        mTokenRegisterManagerProvider,
        mStaffPresenterProvider,
        mShiftsPresenterProvider);
  }

  @Override
  public void injectMembers(ScheduleBreaksActivity instance) {
    // Base-class members are set first, via BaseActivity_MembersInjector, then the staff presenter
    // and then the shifts presenter. A provider that throws leaves every later field unset.
    BaseActivity_MembersInjector.injectPresenter(instance, presenterProvider.get());
    BaseActivity_MembersInjector.injectMTokenRegisterManager(
        instance, mTokenRegisterManagerProvider.get());
    instance.mStaffPresenter = mStaffPresenterProvider.get();
    instance.mShiftsPresenter = mShiftsPresenterProvider.get();
  }

  /**
   * Sets only mStaffPresenter; the base-class members and mShiftsPresenter keep whatever they
   * held.
   */
  public static void injectMStaffPresenter(
      ScheduleBreaksActivity instance, StaffPresenter mStaffPresenter) {
    instance.mStaffPresenter = mStaffPresenter;
  }

  /**
   * Sets only mShiftsPresenter, with the same effect on the other fields as the staff setter.
   */
  public static void injectMShiftsPresenter(
      ScheduleBreaksActivity instance, ShiftsPresenter mShiftsPresenter) {
    instance.mShiftsPresenter = mShiftsPresenter;
  }
}
