/*
 * Fills five fields of TimeClockDetailsFragment from Dagger providers. create or the constructor
 * stores the providers. Each injectMembers call then asks every provider for a value and hands it
 * to a static helper that writes one field. The helpers assign the fields directly, so those
 * fields must be visible from this package. Whether get returns a shared or a fresh object depends
 * on how each provider is bound.
 */
package com.zensato.apps.humandroid.fragment.timeclock;

import com.zensato.app.core.manager.LocationManager;
import com.zensato.app.core.manager.PermissionManager;
import com.zensato.apps.humandroid.presenter.PositionPresenter;
import com.zensato.apps.humandroid.presenter.ShiftsPresenter;
import com.zensato.apps.humandroid.presenter.TimeClockPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TimeClockDetailsFragment_MembersInjector
    implements MembersInjector<TimeClockDetailsFragment> {
  /**
   * Providers are kept rather than values, so each injectMembers call receives the value current
   * at that moment.
   */
  private final Provider<TimeClockPresenter> mTimeClockPresenterProvider;

  private final Provider<PositionPresenter> mPositionPresenterProvider;

  private final Provider<LocationManager> mLocationManagerProvider;

  private final Provider<ShiftsPresenter> mShiftPresenterProvider;

  private final Provider<PermissionManager> mPermissionManagerProvider;

  public TimeClockDetailsFragment_MembersInjector(
      Provider<TimeClockPresenter> mTimeClockPresenterProvider,
      Provider<PositionPresenter> mPositionPresenterProvider,
      Provider<LocationManager> mLocationManagerProvider,
      Provider<ShiftsPresenter> mShiftPresenterProvider,
      Provider<PermissionManager> mPermissionManagerProvider) {
    this.mTimeClockPresenterProvider = mTimeClockPresenterProvider;
    this.mPositionPresenterProvider = mPositionPresenterProvider;
    this.mLocationManagerProvider = mLocationManagerProvider;
    this.mShiftPresenterProvider = mShiftPresenterProvider;
    this.mPermissionManagerProvider = mPermissionManagerProvider;
  }

  /**
   * Builds the same injector the constructor does, with the arguments in the same order.
   */
  public static MembersInjector<TimeClockDetailsFragment> create(
      Provider<TimeClockPresenter> mTimeClockPresenterProvider,
      Provider<PositionPresenter> mPositionPresenterProvider,
      Provider<LocationManager> mLocationManagerProvider,
      Provider<ShiftsPresenter> mShiftPresenterProvider,
      Provider<PermissionManager> mPermissionManagerProvider) {
    return new TimeClockDetailsFragment_MembersInjector(
        mTimeClockPresenterProvider,
        mPositionPresenterProvider,
        mLocationManagerProvider,
        mShiftPresenterProvider,
        mPermissionManagerProvider);
  }

  /**
   * Fields are set in the order below; if a get call throws, the fields before it are already set
   * and the rest keep their old values.
   */
  @Override
  public void injectMembers(TimeClockDetailsFragment instance) {
    // The value is fetched and assigned in one step, so the fragment's field holds whatever this
    // provider returned on this call.
    injectMTimeClockPresenter(instance, mTimeClockPresenterProvider.get());
    injectMPositionPresenter(instance, mPositionPresenterProvider.get());
    injectMLocationManager(instance, mLocationManagerProvider.get());
    injectMShiftPresenter(instance, mShiftPresenterProvider.get());
    injectMPermissionManager(instance, mPermissionManagerProvider.get());
  }

  /**
   * No null check is made; a null argument is stored as is.
   */
  public static void injectMTimeClockPresenter(
      TimeClockDetailsFragment instance, TimeClockPresenter mTimeClockPresenter) {
    instance.mTimeClockPresenter = mTimeClockPresenter;
  }

  public static void injectMPositionPresenter(
      TimeClockDetailsFragment instance, PositionPresenter mPositionPresenter) {
    instance.mPositionPresenter = mPositionPresenter;
  }

  /**
   * Like the other helpers it can be called alone, for example to set one field without running
   * the full injection.
   */
  public static void injectMLocationManager(
      TimeClockDetailsFragment instance, LocationManager mLocationManager) {
    instance.mLocationManager = mLocationManager;
  }

  public static void injectMShiftPresenter(
      TimeClockDetailsFragment instance, ShiftsPresenter mShiftPresenter) {
    instance.mShiftPresenter = mShiftPresenter;
  }

  public static void injectMPermissionManager(
      TimeClockDetailsFragment instance, PermissionManager mPermissionManager) {
    instance.mPermissionManager = mPermissionManager;
  }
}
