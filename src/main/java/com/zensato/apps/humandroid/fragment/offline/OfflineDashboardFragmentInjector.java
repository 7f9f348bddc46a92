/*
 * Three static setters each write one dependency into its own OfflineDashboardFragment field: the
 * view-model factory, the dashboard presenter, and the PermissionsManager, which lands in
 * permissionHandler. They touch separate fields, so the call order is free, and none validates its
 * argument.
 */
package com.zensato.apps.humandroid.fragment.offline;

import com.zensato.app.core.permissions.PermissionsManager;
import com.zensato.apps.humandroid.presenter.OfflineDashboardPresenter;
import com.zensato.apps.humandroid.viewmodels.HumanityViewModelFactory;

public final class OfflineDashboardFragmentInjector {
  public static void setViewModel(OfflineDashboardFragment fragment, HumanityViewModelFactory factory) {
    fragment.humanityViewModelFactory = factory;
  }

  public static void setPresenter(OfflineDashboardFragment fragment, OfflineDashboardPresenter presenter) {
    fragment.offlineDashboardPresenter = presenter;
  }

  public static void setPermissions(OfflineDashboardFragment fragment, PermissionsManager permissions) {
    fragment.permissionHandler = permissions;
  }
}
