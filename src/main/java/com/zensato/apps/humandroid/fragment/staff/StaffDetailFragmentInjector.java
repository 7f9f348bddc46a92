/*
 * Static setters that assign StaffDetailFragment's employeePresenter, callPresenter and
 * permissions fields directly; the fragment uses these fields without null checks, so all three
 * must be set before loadEmployee or bindHeader runs.
 */
package com.zensato.apps.humandroid.fragment.staff;

import com.zensato.app.core.permissions.PermissionsManager;
import com.zensato.apps.humandroid.presenter.EmployeePresenter;
import com.zensato.apps.humandroid.presenter.KtStaffPresenter;

public final class StaffDetailFragmentInjector {
    public static void setEmployeePresenter(StaffDetailFragment instance, EmployeePresenter value) {
        instance.employeePresenter = value;
    }

    public static void setCallPresenter(StaffDetailFragment instance, KtStaffPresenter value) {
        instance.callPresenter = value;
    }

    public static void setPermissions(StaffDetailFragment instance, PermissionsManager value) {
        instance.permissions = value;
    }
}
