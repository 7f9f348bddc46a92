/*
 * Injects a StaffPresenter and a PermissionManager into a DashboardWhoIsOnBottomSheet by direct
 * field assignment. The providers are stored by the constructor or create. injectMembers reads
 * them in that order each time it runs and hands each value to the matching static inject method.
 */
package com.zensato.apps.humandroid.fragment.dashboard;

import com.zensato.app.core.manager.PermissionManager;
import com.zensato.apps.humandroid.presenter.StaffPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DashboardWhoIsOnBottomSheet_MembersInjector
    implements MembersInjector<DashboardWhoIsOnBottomSheet> {
  private final Provider<StaffPresenter> mStaffPresenterProvider;

  private final Provider<PermissionManager> mPermissionManagerProvider;

  public DashboardWhoIsOnBottomSheet_MembersInjector(
      Provider<StaffPresenter> mStaffPresenterProvider,
      Provider<PermissionManager> mPermissionManagerProvider) {
    this.mStaffPresenterProvider = mStaffPresenterProvider;
    this.mPermissionManagerProvider = mPermissionManagerProvider;
  }

  /**
   * Builds the injector from the same two providers, in the same order as the constructor.
   */
  public static MembersInjector<DashboardWhoIsOnBottomSheet> create(
      Provider<StaffPresenter> mStaffPresenterProvider,
      Provider<PermissionManager> mPermissionManagerProvider) {
    return new DashboardWhoIsOnBottomSheet_MembersInjector(
        mStaffPresenterProvider, mPermissionManagerProvider);
  }

  /**
   * Every call asks both providers again. If the staff presenter's get() throws, the permission
   * manager field is left unchanged.
   */
  @Override
  public void injectMembers(DashboardWhoIsOnBottomSheet instance) {
    injectMStaffPresenter(instance, mStaffPresenterProvider.get());
    injectMPermissionManager(instance, mPermissionManagerProvider.get());
  }

  public static void injectMStaffPresenter(
      DashboardWhoIsOnBottomSheet instance, StaffPresenter mStaffPresenter) {
    instance.mStaffPresenter = mStaffPresenter;
  }

  /**
   * A direct assignment that takes null and overwrites any earlier value.
   */
  public static void injectMPermissionManager(
      DashboardWhoIsOnBottomSheet instance, PermissionManager mPermissionManager) {
    instance.mPermissionManager = mPermissionManager;
  }
}
