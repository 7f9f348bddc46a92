/*
 * Injects a DashboardPresenter and a KtShiftsPresenter into a DashboardShiftsBottomSheet by direct
 * field assignment. The two providers come in through either the constructor or create.
 * injectMembers reads each provider once per call, dashboard presenter first, and passes the value
 * to its static inject method.
 */
package com.zensato.apps.humandroid.fragment.dashboard;

import com.zensato.apps.humandroid.presenter.DashboardPresenter;
import com.zensato.apps.humandroid.presenter.KtShiftsPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DashboardShiftsBottomSheet_MembersInjector
    implements MembersInjector<DashboardShiftsBottomSheet> {
  private final Provider<DashboardPresenter> mDashboardPresenterProvider;

  private final Provider<KtShiftsPresenter> mKtShiftsPresenterProvider;

  public DashboardShiftsBottomSheet_MembersInjector(
      Provider<DashboardPresenter> mDashboardPresenterProvider,
      Provider<KtShiftsPresenter> mKtShiftsPresenterProvider) {
    this.mDashboardPresenterProvider = mDashboardPresenterProvider;
    this.mKtShiftsPresenterProvider = mKtShiftsPresenterProvider;
  }

  /**
   * Same arguments and order as the constructor, returned under the MembersInjector interface.
   */
  public static MembersInjector<DashboardShiftsBottomSheet> create(
      Provider<DashboardPresenter> mDashboardPresenterProvider,
      Provider<KtShiftsPresenter> mKtShiftsPresenterProvider) {
    return new DashboardShiftsBottomSheet_MembersInjector(
        mDashboardPresenterProvider, mKtShiftsPresenterProvider);
  }

  /**
   * Each call runs get() again, so two sheets share presenters only if the providers are scoped to
   * return the same instance.
   */
  @Override
  public void injectMembers(DashboardShiftsBottomSheet instance) {
    injectMDashboardPresenter(instance, mDashboardPresenterProvider.get());
    injectMKtShiftsPresenter(instance, mKtShiftsPresenterProvider.get());
  }

  /**
   * A plain assignment that accepts null and replaces any earlier value. It can also be used by
   * itself to set just this field.
   */
  public static void injectMDashboardPresenter(
      DashboardShiftsBottomSheet instance, DashboardPresenter mDashboardPresenter) {
    instance.mDashboardPresenter = mDashboardPresenter;
  }

  public static void injectMKtShiftsPresenter(
      DashboardShiftsBottomSheet instance, KtShiftsPresenter mKtShiftsPresenter) {
    instance.mKtShiftsPresenter = mKtShiftsPresenter;
  }
}
