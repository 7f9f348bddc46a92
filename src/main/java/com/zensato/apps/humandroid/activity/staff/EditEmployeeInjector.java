/*
 * Static setters that write location, permission, schedule, position and employee dependencies
 * into public fields of EditEmployeeActivity. Several setter names differ from the fields they
 * fill, so the assignment in each body is what tells where a dependency goes.
 */
package com.zensato.apps.humandroid.activity.staff;

import com.zensato.app.core.manager.EmployeePermissionManager;
import com.zensato.apps.humandroid.presenter.EmployeePresenter;
import com.zensato.apps.humandroid.presenter.EmployeeScheduleLoader;
import com.zensato.apps.humandroid.presenter.LocationPresenter;
import com.zensato.apps.humandroid.presenter.PositionLoader;

public final class EditEmployeeInjector {

    public static void setLocationPresenter(EditEmployeeActivity editActivity, LocationPresenter locationPresenter) {
        editActivity.locationPresenter = locationPresenter;
    }

    /**
     * The EmployeePermissionManager is stored in scheduleManager.
     */
    public static void setEmployeeManager(EditEmployeeActivity editActivity, EmployeePermissionManager scheduleManager) {
        editActivity.scheduleManager = scheduleManager;
    }

    /**
     * The EmployeeScheduleLoader is stored in locationSetPresenter.
     */
    public static void setEmployeeFormPresenter(EditEmployeeActivity editActivity, EmployeeScheduleLoader employeeScheduleLoader) {
        editActivity.locationSetPresenter = employeeScheduleLoader;
    }

    public static void setPositionPresenter(EditEmployeeActivity editActivity, PositionLoader positionLoader) {
        editActivity.positionPresenter = positionLoader;
    }

    public static void setEmployeeItemPresenter(EditEmployeeActivity editActivity, EmployeePresenter employeePresenter) {
        // The EmployeePresenter is stored in photoPresenter.
        editActivity.photoPresenter = employeePresenter;
    }
}
