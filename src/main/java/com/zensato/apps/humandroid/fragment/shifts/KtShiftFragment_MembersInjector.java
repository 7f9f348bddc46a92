/*
 * Fills the dependency fields of a KtShiftFragment using Dagger's MembersInjector contract. The
 * constructor or create stores one Provider per dependency, and injectMembers calls get() on each
 * provider and hands the result to a static inject method that writes one fragment field. Nothing
 * is resolved until injectMembers runs, so whether the fragment receives a shared or a fresh
 * instance depends on how each provider is scoped. The static inject methods can also be called on
 * their own by code that already holds the instances.
 */
package com.zensato.apps.humandroid.fragment.shifts;

import com.zensato.app.core.manager.PermissionManager;
import com.zensato.apps.humandroid.analytics.AnalyticsReporter;
import com.zensato.apps.humandroid.presenter.CustomFilterPresenter;
import com.zensato.apps.humandroid.presenter.KtShiftsPresenter;
import com.zensato.apps.humandroid.presenter.PositionEmployeePresenter;
import com.zensato.apps.humandroid.presenter.PositionPresenter;
import com.zensato.apps.humandroid.presenter.ShiftsPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class KtShiftFragment_MembersInjector implements MembersInjector<KtShiftFragment> {
  /**
   * Providers are final and set once at construction; every injectMembers call asks each of them
   * again through get().
   */
  private final Provider<ShiftsPresenter> mShiftsPresenterProvider;

  private final Provider<PositionPresenter> mPositionPresenterProvider;

  private final Provider<PermissionManager> mPermissionManagerProvider;

  private final Provider<CustomFilterPresenter> mCustomFilterPresenterProvider;

  private final Provider<PositionEmployeePresenter> mPositionEmployeePresenterProvider;

  private final Provider<KtShiftsPresenter> mKtShiftsPresenterProvider;

  private final Provider<AnalyticsReporter> analyticsReporterProvider;

  /**
   * Only stores the providers, with no null checks and no get() calls, so a missing binding shows
   * up at injection time rather than here.
   */
  public KtShiftFragment_MembersInjector(
      Provider<ShiftsPresenter> mShiftsPresenterProvider,
      Provider<PositionPresenter> mPositionPresenterProvider,
      Provider<PermissionManager> mPermissionManagerProvider,
      Provider<CustomFilterPresenter> mCustomFilterPresenterProvider,
      Provider<PositionEmployeePresenter> mPositionEmployeePresenterProvider,
      Provider<KtShiftsPresenter> mKtShiftsPresenterProvider,
      Provider<AnalyticsReporter> analyticsReporterProvider) {
    this.mShiftsPresenterProvider = mShiftsPresenterProvider;
    this.mPositionPresenterProvider = mPositionPresenterProvider;
    this.mPermissionManagerProvider = mPermissionManagerProvider;
    this.mCustomFilterPresenterProvider = mCustomFilterPresenterProvider;
    this.mPositionEmployeePresenterProvider = mPositionEmployeePresenterProvider;
    this.mKtShiftsPresenterProvider = mKtShiftsPresenterProvider;
    this.analyticsReporterProvider = analyticsReporterProvider;
  }

  /**
   * Factory equivalent to the constructor, passing the providers through in the same order; each
   * parameter has a distinct type, so a swapped order fails to compile instead of wiring the wrong
   * object.
   */
  public static MembersInjector<KtShiftFragment> create(
      Provider<ShiftsPresenter> mShiftsPresenterProvider,
      Provider<PositionPresenter> mPositionPresenterProvider,
      Provider<PermissionManager> mPermissionManagerProvider,
      Provider<CustomFilterPresenter> mCustomFilterPresenterProvider,
      Provider<PositionEmployeePresenter> mPositionEmployeePresenterProvider,
      Provider<KtShiftsPresenter> mKtShiftsPresenterProvider,
      Provider<AnalyticsReporter> analyticsReporterProvider) {
    return new KtShiftFragment_MembersInjector(
        mShiftsPresenterProvider,
        mPositionPresenterProvider,
        mPermissionManagerProvider,
        mCustomFilterPresenterProvider,
        mPositionEmployeePresenterProvider,
        mKtShiftsPresenterProvider,
        analyticsReporterProvider);
  }

  @Override
  public void injectMembers(KtShiftFragment instance) {
    injectMShiftsPresenter(instance, mShiftsPresenterProvider.get());
    injectMPositionPresenter(instance, mPositionPresenterProvider.get());
    injectMPermissionManager(instance, mPermissionManagerProvider.get());
    injectMCustomFilterPresenter(instance, mCustomFilterPresenterProvider.get());
    injectMPositionEmployeePresenter(instance, mPositionEmployeePresenterProvider.get());
    injectMKtShiftsPresenter(instance, mKtShiftsPresenterProvider.get());
    injectAnalyticsReporter(instance, analyticsReporterProvider.get());
  }

  /**
   * Writes the field directly, so the field must be visible within this package; a null instance
   * throws NullPointerException, while a null value is stored without any check.
   */
  public static void injectMShiftsPresenter(
      KtShiftFragment instance, ShiftsPresenter mShiftsPresenter) {
    instance.mShiftsPresenter = mShiftsPresenter;
  }

  public static void injectMPositionPresenter(
      KtShiftFragment instance, PositionPresenter mPositionPresenter) {
    instance.mPositionPresenter = mPositionPresenter;
  }

  public static void injectMPermissionManager(
      KtShiftFragment instance, PermissionManager mPermissionManager) {
    instance.mPermissionManager = mPermissionManager;
  }

  public static void injectMCustomFilterPresenter(
      KtShiftFragment instance, CustomFilterPresenter mCustomFilterPresenter) {
    instance.mCustomFilterPresenter = mCustomFilterPresenter;
  }

  public static void injectMPositionEmployeePresenter(
      KtShiftFragment instance, PositionEmployeePresenter mPositionEmployeePresenter) {
    instance.mPositionEmployeePresenter = mPositionEmployeePresenter;
  }

  public static void injectMKtShiftsPresenter(
      KtShiftFragment instance, KtShiftsPresenter mKtShiftsPresenter) {
    instance.mKtShiftsPresenter = mKtShiftsPresenter;
  }

  /**
   * Same pattern as the other setters: the field keeps its name without the m prefix, and callers
   * must use this method name for it.
   */
  public static void injectAnalyticsReporter(
      KtShiftFragment instance, AnalyticsReporter analyticsReporter) {
    instance.analyticsReporter = analyticsReporter;
  }
}
