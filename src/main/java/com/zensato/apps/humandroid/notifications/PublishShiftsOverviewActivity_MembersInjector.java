/*
 * Fills the injected fields of a PublishShiftsOverviewActivity from four Dagger providers. The
 * base-activity fields, the login presenter and the token register manager, are set first through
 * the base class's own injector. The shifts and staff presenters declared on this activity are set
 * after them. Each injectMembers call asks every provider once and writes the results straight
 * into fields with no null checks. The static inject methods let other code set a single field
 * without building the whole injector.
 */
package com.zensato.apps.humandroid.notifications;

import com.zensato.app.core.manager.TokenRegisterManager;
import com.zensato.apps.humandroid.presenter.LoginPresenter;
import com.zensato.apps.humandroid.presenter.ShiftsPresenter;
import com.zensato.apps.humandroid.presenter.StaffPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PublishShiftsOverviewActivity_MembersInjector implements MembersInjector<PublishShiftsOverviewActivity> {
  /**
   * Named presenterProvider because it feeds the base class's presenter field, which holds a
   * LoginPresenter.
   */
  private final Provider<LoginPresenter> presenterProvider;

  private final Provider<TokenRegisterManager> mTokenRegisterManagerProvider;

  private final Provider<ShiftsPresenter> mShiftsPresenterProvider;

  private final Provider<StaffPresenter> mStaffPresenterProvider;

  public PublishShiftsOverviewActivity_MembersInjector(Provider<LoginPresenter> presenterProvider, Provider<TokenRegisterManager> mTokenRegisterManagerProvider, Provider<ShiftsPresenter> mShiftsPresenterProvider, Provider<StaffPresenter> mStaffPresenterProvider) {
    this.presenterProvider = presenterProvider;
    this.mTokenRegisterManagerProvider = mTokenRegisterManagerProvider;
    this.mShiftsPresenterProvider = mShiftsPresenterProvider;
    this.mStaffPresenterProvider = mStaffPresenterProvider;
  }

  /**
   * Static factory taking the same arguments in the same order as the constructor; the shifts and
   * staff providers differ in type, so swapping them will not compile.
   */
  public static MembersInjector<PublishShiftsOverviewActivity> create(Provider<LoginPresenter> presenterProvider, Provider<TokenRegisterManager> mTokenRegisterManagerProvider, Provider<ShiftsPresenter> mShiftsPresenterProvider, Provider<StaffPresenter> mStaffPresenterProvider) {
    return new PublishShiftsOverviewActivity_MembersInjector(presenterProvider, mTokenRegisterManagerProvider, mShiftsPresenterProvider, mStaffPresenterProvider);
  }

  @Override
  public void injectMembers(PublishShiftsOverviewActivity instance) {
    // Superclass members are injected before this class's own members.
    com.zensato.apps.humandroid.activity.BaseActivity_MembersInjector.injectPresenter(instance, presenterProvider.get());
    com.zensato.apps.humandroid.activity.BaseActivity_MembersInjector.injectMTokenRegisterManager(instance, mTokenRegisterManagerProvider.get());
    injectMShiftsPresenter(instance, mShiftsPresenterProvider.get());
    injectMStaffPresenter(instance, mStaffPresenterProvider.get());
  }

  /**
   * Plain field write with no null check; the field must stay visible to this class's package.
   */
  public static void injectMShiftsPresenter(PublishShiftsOverviewActivity instance,
      ShiftsPresenter mShiftsPresenter) {
    instance.mShiftsPresenter = mShiftsPresenter;
  }

  public static void injectMStaffPresenter(PublishShiftsOverviewActivity instance,
      StaffPresenter mStaffPresenter) {
    instance.mStaffPresenter = mStaffPresenter;
  }
}
