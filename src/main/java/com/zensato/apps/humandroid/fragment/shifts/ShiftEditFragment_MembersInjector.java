/*
 * Fills the dependency fields of a ShiftEditFragment through Dagger's MembersInjector, in the same
 * store-providers-then-inject pattern. One ShiftEditPresenter provider feeds two fields,
 * mEditPresenter and mShiftEditPresenter, and get() is called once for each. The two fields
 * therefore hold the same object only if that provider returns one shared instance; otherwise each
 * gets its own. The remaining providers each fill exactly one field through a static inject
 * method.
 */
package com.zensato.apps.humandroid.fragment.shifts;

import com.zensato.app.core.manager.LocationManager;
import com.zensato.apps.humandroid.analytics.AnalyticsReporter;
import com.zensato.apps.humandroid.presenter.PositionEmployeePresenter;
import com.zensato.apps.humandroid.presenter.PositionPresenter;
import com.zensato.apps.humandroid.presenter.ShiftEditPresenter;
import com.zensato.apps.humandroid.presenter.ShiftsPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ShiftEditFragment_MembersInjector implements MembersInjector<ShiftEditFragment> {
  /**
   * Single provider serving both presenter fields; replacing it changes both.
   */
  private final Provider<ShiftEditPresenter> mEditPresenterAndMShiftEditPresenterProvider;

  private final Provider<ShiftsPresenter> mShiftsPresenterProvider;

  private final Provider<PositionPresenter> mPositionPresenterProvider;

  private final Provider<LocationManager> mLocationManagerProvider;

  private final Provider<PositionEmployeePresenter> mPositionEmployeePresenterProvider;

  private final Provider<AnalyticsReporter> mAnalyticsReporterProvider;

  /**
   * Stores the six providers without resolving them; nothing is requested until injectMembers.
   */
  public ShiftEditFragment_MembersInjector(
      Provider<ShiftEditPresenter> mEditPresenterAndMShiftEditPresenterProvider,
      Provider<ShiftsPresenter> mShiftsPresenterProvider,
      Provider<PositionPresenter> mPositionPresenterProvider,
      Provider<LocationManager> mLocationManagerProvider,
      Provider<PositionEmployeePresenter> mPositionEmployeePresenterProvider,
      Provider<AnalyticsReporter> mAnalyticsReporterProvider) {
    this.mEditPresenterAndMShiftEditPresenterProvider =
        mEditPresenterAndMShiftEditPresenterProvider;
    this.mShiftsPresenterProvider = mShiftsPresenterProvider;
    this.mPositionPresenterProvider = mPositionPresenterProvider;
    this.mLocationManagerProvider = mLocationManagerProvider;
    this.mPositionEmployeePresenterProvider = mPositionEmployeePresenterProvider;
    this.mAnalyticsReporterProvider = mAnalyticsReporterProvider;
  }

  /**
   * Passes the providers to the constructor in matching order; all their types differ, so
   * misordering fails to compile.
   */
  public static MembersInjector<ShiftEditFragment> create(
      Provider<ShiftEditPresenter> mEditPresenterAndMShiftEditPresenterProvider,
      Provider<ShiftsPresenter> mShiftsPresenterProvider,
      Provider<PositionPresenter> mPositionPresenterProvider,
      Provider<LocationManager> mLocationManagerProvider,
      Provider<PositionEmployeePresenter> mPositionEmployeePresenterProvider,
      Provider<AnalyticsReporter> mAnalyticsReporterProvider) {
    return new ShiftEditFragment_MembersInjector(
        mEditPresenterAndMShiftEditPresenterProvider,
        mShiftsPresenterProvider,
        mPositionPresenterProvider,
        mLocationManagerProvider,
        mPositionEmployeePresenterProvider,
        mAnalyticsReporterProvider);
  }

  @Override
  public void injectMembers(ShiftEditFragment instance) {
    injectMEditPresenter(instance, mEditPresenterAndMShiftEditPresenterProvider.get());
    injectMShiftsPresenter(instance, mShiftsPresenterProvider.get());
    injectMPositionPresenter(instance, mPositionPresenterProvider.get());
    injectMLocationManager(instance, mLocationManagerProvider.get());
    // A second get() on the same provider as the first line; with an unscoped provider this yields
    // a different ShiftEditPresenter from the one in mEditPresenter.
    injectMShiftEditPresenter(instance, mEditPresenterAndMShiftEditPresenterProvider.get());
    injectMPositionEmployeePresenter(instance, mPositionEmployeePresenterProvider.get());
    injectMAnalyticsReporter(instance, mAnalyticsReporterProvider.get());
  }

  /**
   * Sets only mEditPresenter; code that injects by hand must also call injectMShiftEditPresenter
   * to fill the other presenter field.
   */
  public static void injectMEditPresenter(
      ShiftEditFragment instance, ShiftEditPresenter mEditPresenter) {
    instance.mEditPresenter = mEditPresenter;
  }

  public static void injectMShiftsPresenter(
      ShiftEditFragment instance, ShiftsPresenter mShiftsPresenter) {
    instance.mShiftsPresenter = mShiftsPresenter;
  }

  public static void injectMPositionPresenter(
      ShiftEditFragment instance, PositionPresenter mPositionPresenter) {
    instance.mPositionPresenter = mPositionPresenter;
  }

  public static void injectMLocationManager(
      ShiftEditFragment instance, LocationManager mLocationManager) {
    instance.mLocationManager = mLocationManager;
  }

  /**
   * Separate from injectMEditPresenter even though both take a ShiftEditPresenter; passing the
   * same object to both keeps the two fields consistent.
   */
  public static void injectMShiftEditPresenter(
      ShiftEditFragment instance, ShiftEditPresenter mShiftEditPresenter) {
    instance.mShiftEditPresenter = mShiftEditPresenter;
  }

  public static void injectMPositionEmployeePresenter(
      ShiftEditFragment instance, PositionEmployeePresenter mPositionEmployeePresenter) {
    instance.mPositionEmployeePresenter = mPositionEmployeePresenter;
  }

  /**
   * Writes the field directly, with no null check on either argument; a null instance throws
   * NullPointerException.
   */
  public static void injectMAnalyticsReporter(
      ShiftEditFragment instance, AnalyticsReporter mAnalyticsReporter) {
    instance.mAnalyticsReporter = mAnalyticsReporter;
  }
}
