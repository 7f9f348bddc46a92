/*
 * Supplies a NotificationDialogActivity with the login presenter, the token register manager and a
 * StaffPresenter. The first two go through BaseActivity_MembersInjector's static helpers and the
 * last through injectMStaffPresenter. Each is fetched from its provider when injectMembers runs,
 * so one injector instance can serve many activities.
 */
package com.zensato.apps.humandroid.notifications;

import com.zensato.app.core.manager.TokenRegisterManager;
import com.zensato.apps.humandroid.activity.BaseActivity_MembersInjector;
import com.zensato.apps.humandroid.presenter.LoginPresenter;
import com.zensato.apps.humandroid.presenter.StaffPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NotificationDialogActivity_MembersInjector
    implements MembersInjector<NotificationDialogActivity> {
  private final Provider<LoginPresenter> presenterProvider;

  private final Provider<TokenRegisterManager> mTokenRegisterManagerProvider;

  /**
   * It holds a Provider rather than a value, so constructing the injector does not create a
   * StaffPresenter.
   */
  private final Provider<StaffPresenter> mStaffPresenterProvider;

  public NotificationDialogActivity_MembersInjector(
      Provider<LoginPresenter> presenterProvider,
      Provider<TokenRegisterManager> mTokenRegisterManagerProvider,
      Provider<StaffPresenter> mStaffPresenterProvider) {
    this.presenterProvider = presenterProvider;
    this.mTokenRegisterManagerProvider = mTokenRegisterManagerProvider;
    this.mStaffPresenterProvider = mStaffPresenterProvider;
  }

  public static MembersInjector<NotificationDialogActivity> create(
      Provider<LoginPresenter> presenterProvider,
      Provider<TokenRegisterManager> mTokenRegisterManagerProvider,
      Provider<StaffPresenter> mStaffPresenterProvider) {
    return new NotificationDialogActivity_MembersInjector(
        presenterProvider, mTokenRegisterManagerProvider, mStaffPresenterProvider);
  }

  @Override
  public void injectMembers(NotificationDialogActivity instance) {
    // Fetching and assigning follow field order; if a provider throws, the fields after it stay
    // unset.
    BaseActivity_MembersInjector.injectPresenter(instance, presenterProvider.get());
    BaseActivity_MembersInjector.injectMTokenRegisterManager(
        instance, mTokenRegisterManagerProvider.get());
    injectMStaffPresenter(instance, mStaffPresenterProvider.get());
  }

  /**
   * Direct assignment that overwrites any presenter already set on the instance.
   */
  public static void injectMStaffPresenter(
      NotificationDialogActivity instance, StaffPresenter mStaffPresenter) {
    instance.mStaffPresenter = mStaffPresenter;
  }
}
