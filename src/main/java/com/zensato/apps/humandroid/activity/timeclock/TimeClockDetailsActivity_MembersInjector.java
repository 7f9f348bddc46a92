/*
 * Fills the five injectable fields of a TimeClockDetailsActivity. The login presenter and token
 * register manager land in base-activity fields through the base injector's static helpers. The
 * time clock presenter, permission manager and staff presenter are assigned to the activity's own
 * fields by this class's static setters. The constructor or create only stores the providers. Each
 * injectMembers call takes one object from every provider, so a repeated call replaces every field
 * with whatever the providers return at that time.
 */
package com.zensato.apps.humandroid.activity.timeclock;

import com.zensato.app.core.manager.PermissionManager;
import com.zensato.app.core.manager.TokenRegisterManager;
import com.zensato.apps.humandroid.activity.BaseActivity_MembersInjector;
import com.zensato.apps.humandroid.presenter.LoginPresenter;
import com.zensato.apps.humandroid.presenter.StaffPresenter;
import com.zensato.apps.humandroid.presenter.TimeClockPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TimeClockDetailsActivity_MembersInjector implements MembersInjector<TimeClockDetailsActivity> {
  private final Provider<LoginPresenter> presenterProvider;

  private final Provider<TokenRegisterManager> mTokenRegisterManagerProvider;

  private final Provider<TimeClockPresenter> mTimeClockPresenterProvider;

  private final Provider<PermissionManager> mPermissionManagerProvider;

  private final Provider<StaffPresenter> mStaffPresenterProvider;

  public TimeClockDetailsActivity_MembersInjector(
      Provider<LoginPresenter> presenterProvider,
      Provider<TokenRegisterManager> mTokenRegisterManagerProvider,
      Provider<TimeClockPresenter> mTimeClockPresenterProvider,
      Provider<PermissionManager> mPermissionManagerProvider,
      Provider<StaffPresenter> mStaffPresenterProvider) {
    this.presenterProvider = presenterProvider;
    this.mTokenRegisterManagerProvider = mTokenRegisterManagerProvider;
    this.mTimeClockPresenterProvider = mTimeClockPresenterProvider;
    this.mPermissionManagerProvider = mPermissionManagerProvider;
    this.mStaffPresenterProvider = mStaffPresenterProvider;
  }

  public static MembersInjector<TimeClockDetailsActivity> create(
      Provider<LoginPresenter> presenterProvider,
      Provider<TokenRegisterManager> mTokenRegisterManagerProvider,
      Provider<TimeClockPresenter> mTimeClockPresenterProvider,
      Provider<PermissionManager> mPermissionManagerProvider,
      Provider<StaffPresenter> mStaffPresenterProvider) {
    return new TimeClockDetailsActivity_MembersInjector(
        presenterProvider,
        mTokenRegisterManagerProvider,
        mTimeClockPresenterProvider,
        mPermissionManagerProvider,
        mStaffPresenterProvider);
  }

  @Override
  public void injectMembers(TimeClockDetailsActivity instance) {
    // Base-class fields are set first, then the activity's own fields in declaration order, with
    // one get() per provider per call. An exception from a provider leaves the fields after it
    // unset.
    BaseActivity_MembersInjector.injectPresenter(instance, presenterProvider.get());
    BaseActivity_MembersInjector.injectMTokenRegisterManager(instance, mTokenRegisterManagerProvider.get());
    injectMTimeClockPresenter(instance, mTimeClockPresenterProvider.get());
    injectMPermissionManager(instance, mPermissionManagerProvider.get());
    injectMStaffPresenter(instance, mStaffPresenterProvider.get());
  }

  /**
   * Each static setter assigns one field with no null check, so passing null clears it. Callers
   * can use these setters to set a single dependency without the other providers.
   */
  public static void injectMTimeClockPresenter(TimeClockDetailsActivity instance,
      TimeClockPresenter mTimeClockPresenter) {
    instance.mTimeClockPresenter = mTimeClockPresenter;
  }

  public static void injectMPermissionManager(TimeClockDetailsActivity instance,
      PermissionManager mPermissionManager) {
    instance.mPermissionManager = mPermissionManager;
  }

  public static void injectMStaffPresenter(TimeClockDetailsActivity instance,
      StaffPresenter mStaffPresenter) {
    instance.mStaffPresenter = mStaffPresenter;
  }
}
