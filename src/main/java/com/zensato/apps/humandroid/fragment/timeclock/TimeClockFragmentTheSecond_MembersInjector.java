/*
 * Fills six fields of TimeClockFragmentTheSecond from Dagger providers. The providers are stored
 * once, by create or the constructor. Each injectMembers call then takes a value from every
 * provider and passes it to a static helper that assigns one field. The helpers write the fields
 * directly, so the target fields must be visible from this package. Field names and types differ
 * in places, such as mPositionPresenter holding a PositionLoader, and the code goes by type.
 */
package com.zensato.apps.humandroid.fragment.timeclock;

import com.zensato.app.core.manager.LocationManager2;
import com.zensato.apps.humandroid.presenter.LocationPresenter;
import com.zensato.apps.humandroid.presenter.PositionLoader;
import com.zensato.apps.humandroid.presenter.PreferencesPresenter;
import com.zensato.apps.humandroid.presenter.ShiftPresenter2;
import com.zensato.apps.humandroid.presenter.TimeClockPresenter2;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TimeClockFragmentTheSecond_MembersInjector
    implements MembersInjector<TimeClockFragmentTheSecond> {
  /**
   * Each provider is held for the injector's lifetime and queried again on every injectMembers
   * call.
   */
  private final Provider<ShiftPresenter2> mShiftsPresenterProvider;

  private final Provider<TimeClockPresenter2> mTimeClockPresenterProvider;

  /**
   * The provider type is PositionLoader even though the field it fills is named
   * mPositionPresenter.
   */
  private final Provider<PositionLoader> mPositionPresenterProvider;

  private final Provider<PreferencesPresenter> mPreferencesPresenterProvider;

  private final Provider<LocationManager2> mLocationManagerProvider;

  private final Provider<LocationPresenter> mLocationPresenterProvider;

  /**
   * Parameter order must match the field order used by create, since all six arguments share the
   * Provider type only by generics and a swap of two same-typed ones would go unnoticed.
   */
  public TimeClockFragmentTheSecond_MembersInjector(
      Provider<ShiftPresenter2> mShiftsPresenterProvider,
      Provider<TimeClockPresenter2> mTimeClockPresenterProvider,
      Provider<PositionLoader> mPositionPresenterProvider,
      Provider<PreferencesPresenter> mPreferencesPresenterProvider,
      Provider<LocationManager2> mLocationManagerProvider,
      Provider<LocationPresenter> mLocationPresenterProvider) {
    this.mShiftsPresenterProvider = mShiftsPresenterProvider;
    this.mTimeClockPresenterProvider = mTimeClockPresenterProvider;
    this.mPositionPresenterProvider = mPositionPresenterProvider;
    this.mPreferencesPresenterProvider = mPreferencesPresenterProvider;
    this.mLocationManagerProvider = mLocationManagerProvider;
    this.mLocationPresenterProvider = mLocationPresenterProvider;
  }

  /**
   * Static factory that forwards its arguments unchanged to the constructor.
   */
  public static MembersInjector<TimeClockFragmentTheSecond> create(
      Provider<ShiftPresenter2> mShiftsPresenterProvider,
      Provider<TimeClockPresenter2> mTimeClockPresenterProvider,
      Provider<PositionLoader> mPositionPresenterProvider,
      Provider<PreferencesPresenter> mPreferencesPresenterProvider,
      Provider<LocationManager2> mLocationManagerProvider,
      Provider<LocationPresenter> mLocationPresenterProvider) {
    return new TimeClockFragmentTheSecond_MembersInjector(
        mShiftsPresenterProvider,
        mTimeClockPresenterProvider,
        mPositionPresenterProvider,
        mPreferencesPresenterProvider,
        mLocationManagerProvider,
        mLocationPresenterProvider);
  }

  /**
   * Runs the six assignments in a fixed order; if one get throws, the earlier fields stay set and
   * the later ones are untouched.
   */
  @Override
  public void injectMembers(TimeClockFragmentTheSecond instance) {
    // The shift presenter is injected first here, while TimeClockDetailsFragment's injector starts
    // with its time clock presenter.
    injectMShiftsPresenter(instance, mShiftsPresenterProvider.get());
    injectMTimeClockPresenter(instance, mTimeClockPresenterProvider.get());
    injectMPositionPresenter(instance, mPositionPresenterProvider.get());
    injectMPreferencesPresenter(instance, mPreferencesPresenterProvider.get());
    injectMLocationManager(instance, mLocationManagerProvider.get());
    injectMLocationPresenter(instance, mLocationPresenterProvider.get());
  }

  /**
   * No null check; a null value passed in is stored in the field as is.
   */
  public static void injectMShiftsPresenter(
      TimeClockFragmentTheSecond instance, ShiftPresenter2 mShiftsPresenter) {
    instance.mShiftsPresenter = mShiftsPresenter;
  }

  public static void injectMTimeClockPresenter(
      TimeClockFragmentTheSecond instance, TimeClockPresenter2 mTimeClockPresenter) {
    instance.mTimeClockPresenter = mTimeClockPresenter;
  }

  /**
   * Takes a PositionLoader and stores it in mPositionPresenter.
   */
  public static void injectMPositionPresenter(
      TimeClockFragmentTheSecond instance, PositionLoader mPositionPresenter) {
    instance.mPositionPresenter = mPositionPresenter;
  }

  public static void injectMPreferencesPresenter(
      TimeClockFragmentTheSecond instance, PreferencesPresenter mPreferencesPresenter) {
    instance.mPreferencesPresenter = mPreferencesPresenter;
  }

  /**
   * Stores a LocationManager2; these helpers can also be called one at a time to set a single
   * field outside injectMembers.
   */
  public static void injectMLocationManager(
      TimeClockFragmentTheSecond instance, LocationManager2 mLocationManager) {
    instance.mLocationManager = mLocationManager;
  }

  public static void injectMLocationPresenter(
      TimeClockFragmentTheSecond instance, LocationPresenter mLocationPresenter) {
    instance.mLocationPresenter = mLocationPresenter;
  }
}
