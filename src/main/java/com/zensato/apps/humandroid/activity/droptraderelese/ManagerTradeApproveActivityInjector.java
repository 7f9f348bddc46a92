/*
 * Two static setters that write a view-model factory and a permissions manager straight into the
 * matching fields of a ManagerTradeApproveActivity.
 */
package com.zensato.apps.humandroid.activity.droptraderelese;

import com.zensato.app.core.permissions.PermissionsManager;
import com.zensato.apps.humandroid.viewmodels.HumanityViewModelFactory;

public final class ManagerTradeApproveActivityInjector {
  public static void setViewModelFactory(ManagerTradeApproveActivity instance, HumanityViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void setPermissions(ManagerTradeApproveActivity instance, PermissionsManager permissions) {
    instance.permissions = permissions;
  }
}
