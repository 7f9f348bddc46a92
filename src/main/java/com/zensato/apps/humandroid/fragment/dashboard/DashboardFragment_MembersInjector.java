/*
 * Injects eight dependencies into a DashboardFragment by assigning them directly to its fields.
 * The injector holds one Provider per dependency, received in the same order through either the
 * constructor or the static create factory. injectMembers asks each provider for a value and
 * passes it to the matching static inject method. Those static methods can also be called on their
 * own to set a single field. Each assignment is direct, so the target fields must be visible from
 * this package and cannot be private.
 */
package com.zensato.apps.humandroid.fragment.dashboard;

import com.zensato.app.core.manager.PermissionManager;
import com.zensato.apps.humandroid.analytics.AnalyticsReporter;
import com.zensato.apps.humandroid.presenter.DashboardPresenter;
import com.zensato.apps.humandroid.presenter.LocationPresenter;
import com.zensato.apps.humandroid.presenter.StaffPresenter;
import com.zensato.apps.humandroid.presenter.TimeClockPresenter;
import com.zensato.apps.humandroid.presenter.WallPresenter;
import com.zensato.apps.humandroid.viewmodels.HumanityViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DashboardFragment_MembersInjector
    implements MembersInjector<DashboardFragment> {
  /**
   * Every injectMembers call reads each provider again. Whether two fragments share a presenter
   * therefore depends on how each Provider is scoped, not on this class.
   */
  private final Provider<DashboardPresenter> mDashboardPresenterProvider;

  private final Provider<TimeClockPresenter> mTimeClockPresenterProvider;

  private final Provider<StaffPresenter> mStaffPresenterProvider;

  private final Provider<AnalyticsReporter> mAnalyticsReporterProvider;

  private final Provider<WallPresenter> mWallPresenterProvider;

  private final Provider<LocationPresenter> mLocationPresenterProvider;

  /**
   * Unlike the other providers this one has no m prefix, matching the fragment field
   * humanityViewModelFactory that it feeds.
   */
  private final Provider<HumanityViewModelFactory> humanityViewModelFactoryProvider;

  private final Provider<PermissionManager> mPermissionManagerProvider;

  /**
   * Only stores the eight providers. No value is resolved until injectMembers runs.
   */
  public DashboardFragment_MembersInjector(
      Provider<DashboardPresenter> mDashboardPresenterProvider,
      Provider<TimeClockPresenter> mTimeClockPresenterProvider,
      Provider<StaffPresenter> mStaffPresenterProvider,
      Provider<AnalyticsReporter> mAnalyticsReporterProvider,
      Provider<WallPresenter> mWallPresenterProvider,
      Provider<LocationPresenter> mLocationPresenterProvider,
      Provider<HumanityViewModelFactory> humanityViewModelFactoryProvider,
      Provider<PermissionManager> mPermissionManagerProvider) {
    this.mDashboardPresenterProvider = mDashboardPresenterProvider;
    this.mTimeClockPresenterProvider = mTimeClockPresenterProvider;
    this.mStaffPresenterProvider = mStaffPresenterProvider;
    this.mAnalyticsReporterProvider = mAnalyticsReporterProvider;
    this.mWallPresenterProvider = mWallPresenterProvider;
    this.mLocationPresenterProvider = mLocationPresenterProvider;
    this.humanityViewModelFactoryProvider = humanityViewModelFactoryProvider;
    this.mPermissionManagerProvider = mPermissionManagerProvider;
  }

  /**
   * Takes the same parameters in the same order as the constructor. It returns the injector typed
   * as MembersInjector<DashboardFragment>, so callers don't depend on the concrete class.
   */
  public static MembersInjector<DashboardFragment> create(
      Provider<DashboardPresenter> mDashboardPresenterProvider,
      Provider<TimeClockPresenter> mTimeClockPresenterProvider,
      Provider<StaffPresenter> mStaffPresenterProvider,
      Provider<AnalyticsReporter> mAnalyticsReporterProvider,
      Provider<WallPresenter> mWallPresenterProvider,
      Provider<LocationPresenter> mLocationPresenterProvider,
      Provider<HumanityViewModelFactory> humanityViewModelFactoryProvider,
      Provider<PermissionManager> mPermissionManagerProvider) {
    return new DashboardFragment_MembersInjector(
        mDashboardPresenterProvider,
        mTimeClockPresenterProvider,
        mStaffPresenterProvider,
        mAnalyticsReporterProvider,
        mWallPresenterProvider,
        mLocationPresenterProvider,
        humanityViewModelFactoryProvider,
        mPermissionManagerProvider);
  }

  /**
   * Fields are set one after another in a fixed order, from the dashboard presenter to the
   * permission manager. If a get() throws partway, the fields before it keep their new values and
   * the later ones are left untouched.
   */
  @Override
  public void injectMembers(DashboardFragment instance) {
    injectMDashboardPresenter(instance, mDashboardPresenterProvider.get());
    injectMTimeClockPresenter(instance, mTimeClockPresenterProvider.get());
    injectMStaffPresenter(instance, mStaffPresenterProvider.get());
    injectMAnalyticsReporter(instance, mAnalyticsReporterProvider.get());
    injectMWallPresenter(instance, mWallPresenterProvider.get());
    injectMLocationPresenter(instance, mLocationPresenterProvider.get());
    injectHumanityViewModelFactory(instance, humanityViewModelFactoryProvider.get());
    injectMPermissionManager(instance, mPermissionManagerProvider.get());
  }

  /**
   * Each inject method is a plain assignment. It accepts null and overwrites whatever the field
   * held, so calling one after injectMembers replaces that single dependency.
   */
  public static void injectMDashboardPresenter(
      DashboardFragment instance, DashboardPresenter mDashboardPresenter) {
    instance.mDashboardPresenter = mDashboardPresenter;
  }

  public static void injectMTimeClockPresenter(
      DashboardFragment instance, TimeClockPresenter mTimeClockPresenter) {
    instance.mTimeClockPresenter = mTimeClockPresenter;
  }

  public static void injectMStaffPresenter(
      DashboardFragment instance, StaffPresenter mStaffPresenter) {
    instance.mStaffPresenter = mStaffPresenter;
  }

  public static void injectMAnalyticsReporter(
      DashboardFragment instance, AnalyticsReporter mAnalyticsReporter) {
    instance.mAnalyticsReporter = mAnalyticsReporter;
  }

  public static void injectMWallPresenter(
      DashboardFragment instance, WallPresenter mWallPresenter) {
    instance.mWallPresenter = mWallPresenter;
  }

  public static void injectMLocationPresenter(
      DashboardFragment instance, LocationPresenter mLocationPresenter) {
    instance.mLocationPresenter = mLocationPresenter;
  }

  public static void injectHumanityViewModelFactory(
      DashboardFragment instance, HumanityViewModelFactory humanityViewModelFactory) {
    instance.humanityViewModelFactory = humanityViewModelFactory;
  }

  /**
   * Called last in injectMembers, so the permission manager is set only after every presenter and
   * the view-model factory are in place.
   */
  public static void injectMPermissionManager(
      DashboardFragment instance, PermissionManager mPermissionManager) {
    instance.mPermissionManager = mPermissionManager;
  }
}
