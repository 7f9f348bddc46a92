/*
 * Supplies LeaveRequestDetailsActivity with the base activity's login presenter and token register
 * manager, then with its own StaffPresenter and LeavesPresenter. injectMembers draws one value
 * from each of the four providers per call. It writes them in that order through the static inject
 * methods, which assign the activity's fields directly.
 */
package com.zensato.apps.humandroid.activity.leaves;

import com.zensato.app.core.manager.TokenRegisterManager;
import com.zensato.apps.humandroid.activity.BaseActivity_MembersInjector;
import com.zensato.apps.humandroid.presenter.LeavesPresenter;
import com.zensato.apps.humandroid.presenter.LoginPresenter;
import com.zensato.apps.humandroid.presenter.StaffPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LeaveRequestDetailsActivity_MembersInjector implements MembersInjector<LeaveRequestDetailsActivity> {
  /**
   * Login presenter for the base activity's presenter field.
   */
  private final Provider<LoginPresenter> presenterProvider;

  private final Provider<TokenRegisterManager> mTokenRegisterManagerProvider;

  /**
   * Staff presenter for mStaffPresenter; mLeavesPresenterProvider below feeds mLeavesPresenter.
   */
  private final Provider<StaffPresenter> mStaffPresenterProvider;

  private final Provider<LeavesPresenter> mLeavesPresenterProvider;

  public LeaveRequestDetailsActivity_MembersInjector(Provider<LoginPresenter> presenterProvider,
      Provider<TokenRegisterManager> mTokenRegisterManagerProvider,
      Provider<StaffPresenter> mStaffPresenterProvider,
      Provider<LeavesPresenter> mLeavesPresenterProvider) {
    this.presenterProvider = presenterProvider;
    this.mTokenRegisterManagerProvider = mTokenRegisterManagerProvider;
    this.mStaffPresenterProvider = mStaffPresenterProvider;
    this.mLeavesPresenterProvider = mLeavesPresenterProvider;
  }

  /**
   * Static factory that returns the injector through the MembersInjector interface; its argument
   * order matches the constructor.
   */
  public static MembersInjector<LeaveRequestDetailsActivity> create(
      Provider<LoginPresenter> presenterProvider,
      Provider<TokenRegisterManager> mTokenRegisterManagerProvider,
      Provider<StaffPresenter> mStaffPresenterProvider,
      Provider<LeavesPresenter> mLeavesPresenterProvider) {
    return new LeaveRequestDetailsActivity_MembersInjector(presenterProvider, mTokenRegisterManagerProvider, mStaffPresenterProvider, mLeavesPresenterProvider);
  }

  @Override
  public void injectMembers(LeaveRequestDetailsActivity instance) {
    // Base-class fields come before the subclass's. A failing provider stops injection at that
    // point and leaves the rest unset.
    BaseActivity_MembersInjector.injectPresenter(instance, presenterProvider.get());
    BaseActivity_MembersInjector.injectMTokenRegisterManager(instance, mTokenRegisterManagerProvider.get());
    injectMStaffPresenter(instance, mStaffPresenterProvider.get());
    injectMLeavesPresenter(instance, mLeavesPresenterProvider.get());
  }

  /**
   * The static assigners let a single field be injected on its own, outside injectMembers.
   */
  public static void injectMStaffPresenter(LeaveRequestDetailsActivity instance,
      StaffPresenter mStaffPresenter) {
    instance.mStaffPresenter = mStaffPresenter;
  }

  public static void injectMLeavesPresenter(LeaveRequestDetailsActivity instance,
      LeavesPresenter mLeavesPresenter) {
    // Plain assignment that replaces any presenter already in the field.
    instance.mLeavesPresenter = mLeavesPresenter;
  }
}
