/*
 * Two independent static setters fill a NotificationSettingsActivity: injectSettingsManager puts
 * an EmployeePermissionManager into permissionManager, and injectPresenter puts an
 * EmployeePresenter into staffPresenter. Neither setter checks its argument.
 */
package com.zensato.apps.humandroid.notifications;

import com.zensato.app.core.manager.EmployeePermissionManager;
import com.zensato.apps.humandroid.presenter.EmployeePresenter;

public final class NotificationSettingsActivityInjector {
    public static void injectSettingsManager(NotificationSettingsActivity notificationSettingsActivity, EmployeePermissionManager permissionManager) {
        notificationSettingsActivity.permissionManager = permissionManager;
    }

    public static void injectPresenter(NotificationSettingsActivity notificationSettingsActivity, EmployeePresenter presenter) {
        notificationSettingsActivity.staffPresenter = presenter;
    }
}
