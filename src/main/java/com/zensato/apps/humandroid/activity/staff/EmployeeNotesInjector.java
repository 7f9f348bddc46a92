/*
 * Static setter that writes a KtStaffPresenter into the presenter field of EmployeeNotesActivity.
 */
package com.zensato.apps.humandroid.activity.staff;

import com.zensato.apps.humandroid.presenter.KtStaffPresenter;

public final class EmployeeNotesInjector {

    public static void setEmployeePresenter(EmployeeNotesActivity activity, KtStaffPresenter employeePresenter) {
        activity.presenter = employeePresenter;
    }
}
