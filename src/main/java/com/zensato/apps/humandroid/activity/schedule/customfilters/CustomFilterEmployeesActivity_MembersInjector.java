/*
 * Injects a custom filter employees activity with four values: a login presenter and a token
 * register manager that belong to its base activity, and a position-employee presenter and a staff
 * presenter of its own. Each injectMembers call reads all four providers once and fills the base
 * fields through the base injector. It then sets the two local fields through the static helpers
 * below.
 */
package com.zensato.apps.humandroid.activity.schedule.customfilters;

import com.zensato.app.core.manager.TokenRegisterManager;
import com.zensato.apps.humandroid.activity.BaseActivity_MembersInjector;
import com.zensato.apps.humandroid.presenter.LoginPresenter;
import com.zensato.apps.humandroid.presenter.PositionEmployeePresenter;
import com.zensato.apps.humandroid.presenter.StaffPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CustomFilterEmployeesActivity_MembersInjector implements MembersInjector<CustomFilterEmployeesActivity> {
  private final Provider<LoginPresenter> presenterProvider;

  private final Provider<TokenRegisterManager> mTokenRegisterManagerProvider;

  private final Provider<PositionEmployeePresenter> mPositionEmployeePresenterProvider;

  private final Provider<StaffPresenter> mStaffPresenterProvider;

  public CustomFilterEmployeesActivity_MembersInjector(
      Provider<LoginPresenter> presenterProvider,
      Provider<TokenRegisterManager> mTokenRegisterManagerProvider,
      Provider<PositionEmployeePresenter> mPositionEmployeePresenterProvider,
      Provider<StaffPresenter> mStaffPresenterProvider) {
    this.presenterProvider = presenterProvider;
    this.mTokenRegisterManagerProvider = mTokenRegisterManagerProvider;
    this.mPositionEmployeePresenterProvider = mPositionEmployeePresenterProvider;
    this.mStaffPresenterProvider = mStaffPresenterProvider;
  }

  /**
   * Builds an injector from the same four providers, in constructor order.
   */
  public static MembersInjector<CustomFilterEmployeesActivity> create(
      Provider<LoginPresenter> presenterProvider,
      Provider<TokenRegisterManager> mTokenRegisterManagerProvider,
      Provider<PositionEmployeePresenter> mPositionEmployeePresenterProvider,
      Provider<StaffPresenter> mStaffPresenterProvider) {
    return new CustomFilterEmployeesActivity_MembersInjector(presenterProvider, mTokenRegisterManagerProvider, mPositionEmployeePresenterProvider, mStaffPresenterProvider);
  }

  @Override
  public void injectMembers(CustomFilterEmployeesActivity instance) {
    // Base fields are set before the local ones, and a provider that fails leaves every later
    // field unset.
    BaseActivity_MembersInjector.injectPresenter(instance, presenterProvider.get());
    BaseActivity_MembersInjector.injectMTokenRegisterManager(instance, mTokenRegisterManagerProvider.get());
    injectMPositionEmployeePresenter(instance, mPositionEmployeePresenterProvider.get());
    injectMStaffPresenter(instance, mStaffPresenterProvider.get());
  }

  /**
   * Assigns the field with no null check, so a null value passes straight into the activity.
   */
  public static void injectMPositionEmployeePresenter(
      CustomFilterEmployeesActivity instance, PositionEmployeePresenter mPositionEmployeePresenter) {
    instance.mPositionEmployeePresenter = mPositionEmployeePresenter;
  }

  /**
   * Sets only the staff presenter and leaves every other field untouched. It can be called on its
   * own without a provider.
   */
  public static void injectMStaffPresenter(CustomFilterEmployeesActivity instance,
      StaffPresenter mStaffPresenter) {
    instance.mStaffPresenter = mStaffPresenter;
  }
}
