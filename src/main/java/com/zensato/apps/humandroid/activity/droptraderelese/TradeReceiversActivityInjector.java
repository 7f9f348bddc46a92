/*
 * Two static setters that write a shifts presenter and a permissions manager straight into fields
 * of a TradeReceiversActivity.
 */
package com.zensato.apps.humandroid.activity.droptraderelese;

import com.zensato.app.core.permissions.PermissionsManager;
import com.zensato.apps.humandroid.presenter.ShiftsPresenter;

public final class TradeReceiversActivityInjector {
  /**
   * The presenter passed here lands in the field named ktShiftsPresenter.
   */
  public static void setShiftsPresenter(TradeReceiversActivity instance,
      ShiftsPresenter shiftsPresenter) {
    instance.ktShiftsPresenter = shiftsPresenter;
  }

  public static void setPermissionHandler(TradeReceiversActivity instance,
      PermissionsManager permissionHandler) {
    instance.permissionHandler = permissionHandler;
  }
}
