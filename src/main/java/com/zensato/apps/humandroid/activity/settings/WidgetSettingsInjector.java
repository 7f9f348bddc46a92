/*
 * Sets the two collaborators a WidgetSettingsActivity needs, the change mediator and the
 * permissions manager, each through its own static setter, so they can be supplied independently.
 */
package com.zensato.apps.humandroid.activity.settings;

import com.zensato.app.core.permissions.PermissionsManager;
import com.zensato.apps.humandroid.change_mediator.ChangeMediator;

public final class WidgetSettingsInjector {

  public static void injectChangeMediator(WidgetSettingsActivity instance,
      ChangeMediator changeMediator) {
    instance.changeMediator = changeMediator;
  }

  public static void injectPermissionsManager(WidgetSettingsActivity instance,
      PermissionsManager permissionsManager) {
    // The field written here is named permissionHandler, not permissionsManager as the parameter
    // is.
    instance.permissionHandler = permissionsManager;
  }
}
