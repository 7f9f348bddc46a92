/*
 * Fills the eight injectable fields of a TimeClockEditActivity. The login presenter and token
 * register manager go into base-activity fields via the base injector's static helpers. The
 * position, time clock, staff and position-employee presenters, plus the location and permission
 * managers, are assigned to the activity's own fields by this class's static setters. The
 * constructor and create take the providers in the same fixed order and only store them. No object
 * is obtained until injectMembers, which calls get() on each provider once per call.
 */
package com.zensato.apps.humandroid.activity.timeclock;

import com.zensato.app.core.manager.LocationManager;
import com.zensato.app.core.manager.PermissionManager;
import com.zensato.app.core.manager.TokenRegisterManager;
import com.zensato.apps.humandroid.activity.BaseActivity_MembersInjector;
import com.zensato.apps.humandroid.presenter.LoginPresenter;
import com.zensato.apps.humandroid.presenter.PositionEmployeePresenter;
import com.zensato.apps.humandroid.presenter.PositionPresenter;
import com.zensato.apps.humandroid.presenter.StaffPresenter;
import com.zensato.apps.humandroid.presenter.TimeClockPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TimeClockEditActivity_MembersInjector implements MembersInjector<TimeClockEditActivity> {
  private final Provider<LoginPresenter> presenterProvider;

  private final Provider<TokenRegisterManager> mTokenRegisterManagerProvider;

  private final Provider<PositionPresenter> mPositionPresenterProvider;

  private final Provider<TimeClockPresenter> mTimeClockPresenterProvider;

  private final Provider<LocationManager> mLocationManagerProvider;

  private final Provider<StaffPresenter> mStaffPresenterProvider;

  private final Provider<PositionEmployeePresenter> mPositionEmployeePresenterProvider;

  private final Provider<PermissionManager> mPermissionManagerProvider;

  /**
   * Stores the providers without calling them, so building the injector obtains no dependency.
   * They are resolved only when injectMembers runs.
   */
  public TimeClockEditActivity_MembersInjector(
      Provider<LoginPresenter> presenterProvider,
      Provider<TokenRegisterManager> mTokenRegisterManagerProvider,
      Provider<PositionPresenter> mPositionPresenterProvider,
      Provider<TimeClockPresenter> mTimeClockPresenterProvider,
      Provider<LocationManager> mLocationManagerProvider,
      Provider<StaffPresenter> mStaffPresenterProvider,
      Provider<PositionEmployeePresenter> mPositionEmployeePresenterProvider,
      Provider<PermissionManager> mPermissionManagerProvider) {
    this.presenterProvider = presenterProvider;
    this.mTokenRegisterManagerProvider = mTokenRegisterManagerProvider;
    this.mPositionPresenterProvider = mPositionPresenterProvider;
    this.mTimeClockPresenterProvider = mTimeClockPresenterProvider;
    this.mLocationManagerProvider = mLocationManagerProvider;
    this.mStaffPresenterProvider = mStaffPresenterProvider;
    this.mPositionEmployeePresenterProvider = mPositionEmployeePresenterProvider;
    this.mPermissionManagerProvider = mPermissionManagerProvider;
  }

  /**
   * Does the same as the constructor. Because all eight provider types differ, passing them in the
   * wrong order fails to compile rather than swapping dependencies.
   */
  public static MembersInjector<TimeClockEditActivity> create(
      Provider<LoginPresenter> presenterProvider,
      Provider<TokenRegisterManager> mTokenRegisterManagerProvider,
      Provider<PositionPresenter> mPositionPresenterProvider,
      Provider<TimeClockPresenter> mTimeClockPresenterProvider,
      Provider<LocationManager> mLocationManagerProvider,
      Provider<StaffPresenter> mStaffPresenterProvider,
      Provider<PositionEmployeePresenter> mPositionEmployeePresenterProvider,
      Provider<PermissionManager> mPermissionManagerProvider) {
    return new TimeClockEditActivity_MembersInjector(
        presenterProvider,
        mTokenRegisterManagerProvider,
        mPositionPresenterProvider,
        mTimeClockPresenterProvider,
        mLocationManagerProvider,
        mStaffPresenterProvider,
        mPositionEmployeePresenterProvider,
        mPermissionManagerProvider);
  }

  @Override
  public void injectMembers(TimeClockEditActivity instance) {
    // The two base-activity fields are set first, then the six own fields in the order the
    // providers were declared. If any get() throws, the fields after it stay unassigned. Calling
    // this again on the same instance overwrites every field. Whether each get() yields a new or a
    // shared object depends on how the providers are bound, not on this class.
    BaseActivity_MembersInjector.injectPresenter(instance, presenterProvider.get());
    BaseActivity_MembersInjector.injectMTokenRegisterManager(instance, mTokenRegisterManagerProvider.get());
    injectMPositionPresenter(instance, mPositionPresenterProvider.get());
    injectMTimeClockPresenter(instance, mTimeClockPresenterProvider.get());
    injectMLocationManager(instance, mLocationManagerProvider.get());
    injectMStaffPresenter(instance, mStaffPresenterProvider.get());
    injectMPositionEmployeePresenter(instance, mPositionEmployeePresenterProvider.get());
    injectMPermissionManager(instance, mPermissionManagerProvider.get());
  }

  /**
   * Each static setter writes one field directly with no null check. It needs the field to be
   * reachable from this package, and it lets a single dependency be replaced without touching the
   * others.
   */
  public static void injectMPositionPresenter(TimeClockEditActivity instance,
      PositionPresenter mPositionPresenter) {
    instance.mPositionPresenter = mPositionPresenter;
  }

  public static void injectMTimeClockPresenter(TimeClockEditActivity instance,
      TimeClockPresenter mTimeClockPresenter) {
    instance.mTimeClockPresenter = mTimeClockPresenter;
  }

  public static void injectMLocationManager(TimeClockEditActivity instance,
      LocationManager mLocationManager) {
    instance.mLocationManager = mLocationManager;
  }

  public static void injectMStaffPresenter(TimeClockEditActivity instance,
      StaffPresenter mStaffPresenter) {
    instance.mStaffPresenter = mStaffPresenter;
  }

  public static void injectMPositionEmployeePresenter(TimeClockEditActivity instance,
      PositionEmployeePresenter mPositionEmployeePresenter) {
    instance.mPositionEmployeePresenter = mPositionEmployeePresenter;
  }

  public static void injectMPermissionManager(TimeClockEditActivity instance,
      PermissionManager mPermissionManager) {
    instance.mPermissionManager = mPermissionManager;
  }
}
