/*
 * Static setters that write a LocationPresenter, a PositionLoader and an EmployeePresenter into
 * public fields of AddNewPositionActivity. Each setter only assigns its one field and returns
 * nothing.
 */
package com.zensato.apps.humandroid.activity.staff;

import com.zensato.apps.humandroid.presenter.EmployeePresenter;
import com.zensato.apps.humandroid.presenter.LocationPresenter;
import com.zensato.apps.humandroid.presenter.PositionLoader;

public final class AddNewPositionInjector {

    public static void setLocationPresenter(AddNewPositionActivity addNewPositionActivity, LocationPresenter locationPresenter) {
        addNewPositionActivity.locationPresenter = locationPresenter;
    }

    /**
     * The PositionLoader goes into positionPresenter, the same field name the location screens
     * use.
     */
    public static void setPositionPresenter(AddNewPositionActivity addNewPositionActivity, PositionLoader positionLoader) {
        addNewPositionActivity.positionPresenter = positionLoader;
    }

    /**
     * Stored as employeeItemPresenter, the field the activity reads for employee items.
     */
    public static void setEmployeeItemPresenter(AddNewPositionActivity addNewPositionActivity, EmployeePresenter employeePresenter) {
        addNewPositionActivity.employeeItemPresenter = employeePresenter;
    }
}
