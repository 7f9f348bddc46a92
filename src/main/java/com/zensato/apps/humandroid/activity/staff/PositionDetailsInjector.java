/*
 * Static setters that write a PositionPresenter into ktPositionPresenter and an EmployeePresenter
 * into staffPresenter of PositionDetailsActivity. The fields are named differently from the
 * setters.
 */
package com.zensato.apps.humandroid.activity.staff;

import com.zensato.apps.humandroid.presenter.EmployeePresenter;
import com.zensato.apps.humandroid.presenter.PositionPresenter;

public final class PositionDetailsInjector {

    public static void setPositionDetailsPresenter(PositionDetailsActivity activity, PositionPresenter presenter) {
        activity.ktPositionPresenter = presenter;
    }

    public static void setEmployeeItemPresenter(PositionDetailsActivity activity, EmployeePresenter employeePresenter) {
        activity.staffPresenter = employeePresenter;
    }
}
