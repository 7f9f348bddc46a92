/*
 * Fills the four dependency fields of a CustomFilterManageTimeClocksActivity from Dagger providers
 * held since construction. injectMembers calls get() on each provider, one after another. The
 * login presenter and token register manager go to the base activity's fields through
 * BaseActivity_MembersInjector. The custom filter and position-employee presenters are assigned
 * through two static setters here, which touch only the instance they are given. Nothing is
 * fetched until injectMembers runs, and every call to it reads all four providers again.
 */
package com.zensato.apps.humandroid.activity.timeclock.manage;

import com.zensato.app.core.manager.TokenRegisterManager;
import com.zensato.apps.humandroid.activity.BaseActivity_MembersInjector;
import com.zensato.apps.humandroid.presenter.CustomFilterPresenter;
import com.zensato.apps.humandroid.presenter.LoginPresenter;
import com.zensato.apps.humandroid.presenter.PositionEmployeePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CustomFilterManageTimeClocksActivity_MembersInjector implements MembersInjector<CustomFilterManageTimeClocksActivity> {
  private final Provider<LoginPresenter> presenterProvider;

  private final Provider<TokenRegisterManager> mTokenRegisterManagerProvider;

  private final Provider<CustomFilterPresenter> mCustomFilterPresenterProvider;

  private final Provider<PositionEmployeePresenter> mPositionEmployeePresenterProvider;

  public CustomFilterManageTimeClocksActivity_MembersInjector(
      Provider<LoginPresenter> presenterProvider,
      Provider<TokenRegisterManager> mTokenRegisterManagerProvider,
      Provider<CustomFilterPresenter> mCustomFilterPresenterProvider,
      Provider<PositionEmployeePresenter> mPositionEmployeePresenterProvider) {
    this.presenterProvider = presenterProvider;
    this.mTokenRegisterManagerProvider = mTokenRegisterManagerProvider;
    this.mCustomFilterPresenterProvider = mCustomFilterPresenterProvider;
    this.mPositionEmployeePresenterProvider = mPositionEmployeePresenterProvider;
  }

  /**
   * Provider arguments must follow the constructor's order exactly; the generic types keep a swap
   * between two different presenters from compiling, but the order itself must still match.
   */
  public static MembersInjector<CustomFilterManageTimeClocksActivity> create(
      Provider<LoginPresenter> presenterProvider,
      Provider<TokenRegisterManager> mTokenRegisterManagerProvider,
      Provider<CustomFilterPresenter> mCustomFilterPresenterProvider,
      Provider<PositionEmployeePresenter> mPositionEmployeePresenterProvider) {
    return new CustomFilterManageTimeClocksActivity_MembersInjector(presenterProvider, mTokenRegisterManagerProvider, mCustomFilterPresenterProvider, mPositionEmployeePresenterProvider);
  }

  @Override
  public void injectMembers(CustomFilterManageTimeClocksActivity instance) {
    // The two base-activity values are set before the subclass's own presenters, through the base
    // injector's helpers rather than direct field writes.
    BaseActivity_MembersInjector.injectPresenter(instance, presenterProvider.get());
    BaseActivity_MembersInjector.injectMTokenRegisterManager(instance, mTokenRegisterManagerProvider.get());
    injectMCustomFilterPresenter(instance, mCustomFilterPresenterProvider.get());
    injectMPositionEmployeePresenter(instance, mPositionEmployeePresenterProvider.get());
  }

  /**
   * Writes the field directly without checks, so a null from the provider is stored as is; the
   * field must stay visible to this package.
   */
  public static void injectMCustomFilterPresenter(
      CustomFilterManageTimeClocksActivity instance,
      CustomFilterPresenter mCustomFilterPresenter) {
    instance.mCustomFilterPresenter = mCustomFilterPresenter;
  }

  /**
   * Works like injectMCustomFilterPresenter, and is public and static so it can be called without
   * building a whole injector.
   */
  public static void injectMPositionEmployeePresenter(
      CustomFilterManageTimeClocksActivity instance,
      PositionEmployeePresenter mPositionEmployeePresenter) {
    instance.mPositionEmployeePresenter = mPositionEmployeePresenter;
  }
}
