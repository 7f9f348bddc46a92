/*
 * Injects a NotificationSettingsActivity with four provider-backed dependencies. The two shared
 * with other BaseActivity subclasses come first, then a StaffPresenter and a PermissionManager on
 * the activity itself. The constructor and create take the providers in that same order, and
 * injectMembers reads each one once per call before assigning it. The two static inject methods
 * let callers set either subclass field on its own with an instance they already have.
 */
package com.zensato.apps.humandroid.notifications;

import com.zensato.app.core.manager.PermissionManager;
import com.zensato.app.core.manager.TokenRegisterManager;
import com.zensato.apps.humandroid.activity.BaseActivity_MembersInjector;
import com.zensato.apps.humandroid.presenter.LoginPresenter;
import com.zensato.apps.humandroid.presenter.StaffPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NotificationSettingsActivity_MembersInjector
    implements MembersInjector<NotificationSettingsActivity> {
  private final Provider<LoginPresenter> presenterProvider;

  private final Provider<TokenRegisterManager> mTokenRegisterManagerProvider;

  private final Provider<StaffPresenter> mStaffPresenterProvider;

  /**
   * Held as a Provider so the PermissionManager is obtained only when injectMembers runs.
   */
  private final Provider<PermissionManager> mPermissionManagerProvider;

  public NotificationSettingsActivity_MembersInjector(
      Provider<LoginPresenter> presenterProvider,
      Provider<TokenRegisterManager> mTokenRegisterManagerProvider,
      Provider<StaffPresenter> mStaffPresenterProvider,
      Provider<PermissionManager> mPermissionManagerProvider) {
    this.presenterProvider = presenterProvider;
    this.mTokenRegisterManagerProvider = mTokenRegisterManagerProvider;
    this.mStaffPresenterProvider = mStaffPresenterProvider;
    this.mPermissionManagerProvider = mPermissionManagerProvider;
  }

  /**
   * Static factory that passes the four providers unchanged to the constructor.
   */
  public static MembersInjector<NotificationSettingsActivity> create(
      Provider<LoginPresenter> presenterProvider,
      Provider<TokenRegisterManager> mTokenRegisterManagerProvider,
      Provider<StaffPresenter> mStaffPresenterProvider,
      Provider<PermissionManager> mPermissionManagerProvider) {
    return new NotificationSettingsActivity_MembersInjector(
        presenterProvider,
        mTokenRegisterManagerProvider,
        mStaffPresenterProvider,
        mPermissionManagerProvider);
  }

  @Override
  public void injectMembers(NotificationSettingsActivity instance) {
    // Base-class fields come first, then mStaffPresenter, then mPermissionManager; a provider that
    // throws leaves the fields after it unset.
    BaseActivity_MembersInjector.injectPresenter(instance, presenterProvider.get());
    BaseActivity_MembersInjector.injectMTokenRegisterManager(
        instance, mTokenRegisterManagerProvider.get());
    injectMStaffPresenter(instance, mStaffPresenterProvider.get());
    injectMPermissionManager(instance, mPermissionManagerProvider.get());
  }

  public static void injectMStaffPresenter(
      NotificationSettingsActivity instance, StaffPresenter mStaffPresenter) {
    instance.mStaffPresenter = mStaffPresenter;
  }

  /**
   * Plain assignment, so calling it again replaces the earlier PermissionManager.
   */
  public static void injectMPermissionManager(
      NotificationSettingsActivity instance, PermissionManager mPermissionManager) {
    instance.mPermissionManager = mPermissionManager;
  }
}
