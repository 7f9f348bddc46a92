/*
 * Fills the injectable fields of a StaffDetailsActivity from four providers. The login presenter
 * and token register manager go into base-activity fields through the base injector's static
 * helpers. The staff presenter and permission manager are written straight into the activity's own
 * fields. The constructor or create stores the providers once, and each injectMembers call takes
 * one object from each provider, so the activity's fields stay null until injection runs.
 */
package com.zensato.apps.humandroid.activity.staff;

import com.zensato.app.core.manager.PermissionManager;
import com.zensato.app.core.manager.TokenRegisterManager;
import com.zensato.apps.humandroid.activity.BaseActivity_MembersInjector;
import com.zensato.apps.humandroid.presenter.LoginPresenter;
import com.zensato.apps.humandroid.presenter.StaffPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StaffDetailsActivity_MembersInjector implements MembersInjector<StaffDetailsActivity> {
  private final Provider<LoginPresenter> presenterProvider;

  private final Provider<TokenRegisterManager> mTokenRegisterManagerProvider;

  private final Provider<StaffPresenter> mStaffPresenterProvider;

  private final Provider<PermissionManager> mPermissionManagerProvider;

  public StaffDetailsActivity_MembersInjector(
      Provider<LoginPresenter> presenterProvider,
      Provider<TokenRegisterManager> mTokenRegisterManagerProvider,
      Provider<StaffPresenter> mStaffPresenterProvider,
      Provider<PermissionManager> mPermissionManagerProvider) {
    this.presenterProvider = presenterProvider;
    this.mTokenRegisterManagerProvider = mTokenRegisterManagerProvider;
    this.mStaffPresenterProvider = mStaffPresenterProvider;
    this.mPermissionManagerProvider = mPermissionManagerProvider;
  }

  public static MembersInjector<StaffDetailsActivity> create(
      Provider<LoginPresenter> presenterProvider,
      Provider<TokenRegisterManager> mTokenRegisterManagerProvider,
      Provider<StaffPresenter> mStaffPresenterProvider,
      Provider<PermissionManager> mPermissionManagerProvider) {
    return new StaffDetailsActivity_MembersInjector(
        presenterProvider,
        mTokenRegisterManagerProvider,
        mStaffPresenterProvider,
        mPermissionManagerProvider);
  }

  @Override
  public void injectMembers(StaffDetailsActivity instance) {
    // Base-class fields are filled before the activity's own, and each provider's get() runs once
    // per call in this order. If a provider throws, the assignments after it do not happen.
    BaseActivity_MembersInjector.injectPresenter(instance, presenterProvider.get());
    BaseActivity_MembersInjector.injectMTokenRegisterManager(instance, mTokenRegisterManagerProvider.get());
    injectMStaffPresenter(instance, mStaffPresenterProvider.get());
    injectMPermissionManager(instance, mPermissionManagerProvider.get());
  }

  /**
   * Writes the field directly, which needs that field to be visible from this package. Being
   * static, it lets one dependency be set without building an injector.
   */
  public static void injectMStaffPresenter(StaffDetailsActivity instance, StaffPresenter mStaffPresenter) {
    instance.mStaffPresenter = mStaffPresenter;
  }

  public static void injectMPermissionManager(StaffDetailsActivity instance, PermissionManager mPermissionManager) {
    instance.mPermissionManager = mPermissionManager;
  }
}
