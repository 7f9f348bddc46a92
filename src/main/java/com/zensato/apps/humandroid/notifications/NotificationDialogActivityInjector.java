/*
 * Stores the given EmployeePresenter in the dialog activity's staffPresenter field, overwriting
 * any previous value without a null check.
 */
package com.zensato.apps.humandroid.notifications;

import com.zensato.apps.humandroid.presenter.EmployeePresenter;

public final class NotificationDialogActivityInjector {
    public static void injectPresenter(NotificationDialogActivity notificationDialogActivity, EmployeePresenter presenter) {
        notificationDialogActivity.staffPresenter = presenter;
    }
}
