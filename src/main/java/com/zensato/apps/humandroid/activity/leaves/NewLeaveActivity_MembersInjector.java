/*
 * Dagger members injector for NewLeaveActivity, which needs four dependencies. It keeps one
 * provider per dependency. injectMembers takes an instance from each provider in a fixed order:
 * first the login presenter and token register manager through BaseActivity_MembersInjector's
 * static setters, then the leaves presenter and staff presenter through this class's own static
 * setters. The static setters also let code that already holds an instance assign a single field
 * without building an injector.
 */
package com.zensato.apps.humandroid.activity.leaves;

import com.zensato.app.core.manager.TokenRegisterManager;
import com.zensato.apps.humandroid.activity.BaseActivity_MembersInjector;
import com.zensato.apps.humandroid.presenter.LeavesPresenter;
import com.zensato.apps.humandroid.presenter.LoginPresenter;
import com.zensato.apps.humandroid.presenter.StaffPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NewLeaveActivity_MembersInjector implements MembersInjector<NewLeaveActivity> {
  /**
   * Each provider is read once per injectMembers call, so whether two activities share a presenter
   * depends only on how that provider is scoped.
   */
  private final Provider<LoginPresenter> presenterProvider;
  private final Provider<TokenRegisterManager> mTokenRegisterManagerProvider;
  private final Provider<LeavesPresenter> mLeavesPresenterProvider;
  private final Provider<StaffPresenter> mStaffPresenterProvider;

  public NewLeaveActivity_MembersInjector(Provider<LoginPresenter> presenterProvider,
      Provider<TokenRegisterManager> mTokenRegisterManagerProvider,
      Provider<LeavesPresenter> mLeavesPresenterProvider,
      Provider<StaffPresenter> mStaffPresenterProvider) {
    this.presenterProvider = presenterProvider;
    this.mTokenRegisterManagerProvider = mTokenRegisterManagerProvider;
    this.mLeavesPresenterProvider = mLeavesPresenterProvider;
    this.mStaffPresenterProvider = mStaffPresenterProvider;
  }

  public static MembersInjector<NewLeaveActivity> create(Provider<LoginPresenter> presenterProvider,
      Provider<TokenRegisterManager> mTokenRegisterManagerProvider,
      Provider<LeavesPresenter> mLeavesPresenterProvider,
      Provider<StaffPresenter> mStaffPresenterProvider) {
    return new NewLeaveActivity_MembersInjector(presenterProvider, mTokenRegisterManagerProvider, mLeavesPresenterProvider, mStaffPresenterProvider);
  }

  @Override
  public void injectMembers(NewLeaveActivity instance) {
    // The fields are assigned in sequence, so if a get() throws, the fields listed after it stay
    // unset on the activity.
    BaseActivity_MembersInjector.injectPresenter(instance, presenterProvider.get());
    BaseActivity_MembersInjector.injectMTokenRegisterManager(instance, mTokenRegisterManagerProvider.get());
    injectMLeavesPresenter(instance, mLeavesPresenterProvider.get());
    injectMStaffPresenter(instance, mStaffPresenterProvider.get());
  }

  /**
   * Assigns the field directly, so mLeavesPresenter must not be private and must be visible from
   * this package.
   */
  public static void injectMLeavesPresenter(NewLeaveActivity instance,
      LeavesPresenter mLeavesPresenter) {
    instance.mLeavesPresenter = mLeavesPresenter;
  }

  /**
   * Same direct assignment as above, so mStaffPresenter must be visible from this package.
   */
  public static void injectMStaffPresenter(NewLeaveActivity instance,
      StaffPresenter mStaffPresenter) {
    instance.mStaffPresenter = mStaffPresenter;
  }
}
