/*
 * Fills the dependency fields of a ShiftDetailsFragment from five providers held since
 * construction, whether built with the constructor or with create. Each injectMembers call asks
 * every provider for one value and passes it to a matching static setter, which writes the
 * fragment field directly. The setters can also be called alone to set a single field without the
 * others. Because the fields are assigned from this class, ShiftDetailsFragment must keep them
 * visible to its package, so making any of them private would stop this from compiling.
 */
package com.zensato.apps.humandroid.fragment;

import com.zensato.app.core.manager.PermissionManager;
import com.zensato.apps.humandroid.analytics.AnalyticsReporter;
import com.zensato.apps.humandroid.presenter.DTRPresenter;
import com.zensato.apps.humandroid.presenter.KtShiftsPresenter;
import com.zensato.apps.humandroid.presenter.ShiftsPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ShiftDetailsFragment_MembersInjector
    implements MembersInjector<ShiftDetailsFragment> {
  /**
   * Providers are stored rather than values, so get() runs again on every injection; whether two
   * fragments share a presenter depends only on the provider passed in.
   */
  private final Provider<ShiftsPresenter> mShiftsPresenterProvider;

  private final Provider<KtShiftsPresenter> mKtShiftsPresenterProvider;

  private final Provider<DTRPresenter> mDTRPresenterProvider;

  private final Provider<PermissionManager> mPermissionManagerProvider;

  private final Provider<AnalyticsReporter> mAnalyticsReporterProvider;

  public ShiftDetailsFragment_MembersInjector(Provider<ShiftsPresenter> mShiftsPresenterProvider,
      Provider<KtShiftsPresenter> mKtShiftsPresenterProvider,
      Provider<DTRPresenter> mDTRPresenterProvider,
      Provider<PermissionManager> mPermissionManagerProvider,
      Provider<AnalyticsReporter> mAnalyticsReporterProvider) {
    this.mShiftsPresenterProvider = mShiftsPresenterProvider;
    this.mKtShiftsPresenterProvider = mKtShiftsPresenterProvider;
    this.mDTRPresenterProvider = mDTRPresenterProvider;
    this.mPermissionManagerProvider = mPermissionManagerProvider;
    this.mAnalyticsReporterProvider = mAnalyticsReporterProvider;
  }

  /**
   * Static factory that just forwards to the constructor; the argument order must match it
   * exactly, because three of the five parameters are presenters and only their types tell them
   * apart.
   */
  public static MembersInjector<ShiftDetailsFragment> create(
      Provider<ShiftsPresenter> mShiftsPresenterProvider,
      Provider<KtShiftsPresenter> mKtShiftsPresenterProvider,
      Provider<DTRPresenter> mDTRPresenterProvider,
      Provider<PermissionManager> mPermissionManagerProvider,
      Provider<AnalyticsReporter> mAnalyticsReporterProvider) {
    return new ShiftDetailsFragment_MembersInjector(
        mShiftsPresenterProvider,
        mKtShiftsPresenterProvider,
        mDTRPresenterProvider,
        mPermissionManagerProvider,
        mAnalyticsReporterProvider);
  }

  @Override
  public void injectMembers(ShiftDetailsFragment instance) {
    // Fields are set in declaration order, one get() per provider per call; if a provider throws
    // partway, the fields set before it stay assigned and the later ones keep their old values.
    injectMShiftsPresenter(instance, mShiftsPresenterProvider.get());
    injectMKtShiftsPresenter(instance, mKtShiftsPresenterProvider.get());
    injectMDTRPresenter(instance, mDTRPresenterProvider.get());
    injectMPermissionManager(instance, mPermissionManagerProvider.get());
    injectMAnalyticsReporter(instance, mAnalyticsReporterProvider.get());
  }

  /**
   * Plain field write with no null check, so a null argument is stored as-is and replaces any
   * earlier value.
   */
  public static void injectMShiftsPresenter(
      ShiftDetailsFragment instance, ShiftsPresenter mShiftsPresenter) {
    instance.mShiftsPresenter = mShiftsPresenter;
  }

  public static void injectMKtShiftsPresenter(
      ShiftDetailsFragment instance, KtShiftsPresenter mKtShiftsPresenter) {
    instance.mKtShiftsPresenter = mKtShiftsPresenter;
  }

  public static void injectMDTRPresenter(ShiftDetailsFragment instance, DTRPresenter mDTRPresenter) {
    instance.mDTRPresenter = mDTRPresenter;
  }

  public static void injectMPermissionManager(
      ShiftDetailsFragment instance, PermissionManager mPermissionManager) {
    instance.mPermissionManager = mPermissionManager;
  }

  public static void injectMAnalyticsReporter(
      ShiftDetailsFragment instance, AnalyticsReporter mAnalyticsReporter) {
    instance.mAnalyticsReporter = mAnalyticsReporter;
  }
}
