/*
 * Static setters that write a KtStaffPresenter, a PermissionsManager, an EmployeePermissionManager
 * and an EmployeePresenter into the matching public fields of StaffDetailsActivity. That activity
 * reads employeeManager in refreshEditButton during onCreate, and reads permissions when it
 * updates a reloaded item.
 */
package com.zensato.apps.humandroid.activity.staff;

import com.zensato.app.core.manager.EmployeePermissionManager;
import com.zensato.app.core.permissions.PermissionsManager;
import com.zensato.apps.humandroid.presenter.EmployeePresenter;
import com.zensato.apps.humandroid.presenter.KtStaffPresenter;

public final class StaffDetailsInjector {

    public static void setEmployeePresenter(StaffDetailsActivity staffDetailsActivity, KtStaffPresenter employeePresenter) {
        staffDetailsActivity.employeePresenter = employeePresenter;
    }

    public static void setPermissions(StaffDetailsActivity staffDetailsActivity, PermissionsManager permissions) {
        staffDetailsActivity.permissions = permissions;
    }

    public static void setEmployeeManager(StaffDetailsActivity staffDetailsActivity, EmployeePermissionManager employeeManager) {
        staffDetailsActivity.employeeManager = employeeManager;
    }

    public static void setEmployeeItemPresenter(StaffDetailsActivity staffDetailsActivity, EmployeePresenter employeePresenter) {
        staffDetailsActivity.employeeItemPresenter = employeePresenter;
    }
}
