/*
 * Three static setters that write a requests presenter, a permissions manager and an item-action
 * presenter straight into fields of a RequestDetailsActivity.
 */
package com.zensato.apps.humandroid.activity.droptraderelese;

import com.zensato.app.core.permissions.PermissionsManager;
import com.zensato.apps.humandroid.presenter.ItemActionPresenter;
import com.zensato.apps.humandroid.presenter.RequestsPresenter;

public final class RequestDetailsActivityInjector {
  public static void setPresenter(RequestDetailsActivity instance, RequestsPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void setPermissions(RequestDetailsActivity instance, PermissionsManager permissions) {
    instance.permissions = permissions;
  }

  /**
   * The parameter named reminderPresenter is stored in the actionPresenter field, so the activity
   * reads it under that name.
   */
  public static void setReminderPresenter(RequestDetailsActivity instance,
      ItemActionPresenter reminderPresenter) {
    instance.actionPresenter = reminderPresenter;
  }
}
