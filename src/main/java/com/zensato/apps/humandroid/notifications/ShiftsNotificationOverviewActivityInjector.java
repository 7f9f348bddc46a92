/*
 * Static setters fill the presenters and router of a ShiftsNotificationOverviewActivity. Each one
 * overwrites a single field and checks nothing, so the calls can come in any order.
 */
package com.zensato.apps.humandroid.notifications;

import com.zensato.apps.humandroid.presenter.EmployeePresenter;
import com.zensato.apps.humandroid.presenter.ShiftPresenter2;
import com.zensato.apps.humandroid.routing.AppRouter;

public final class ShiftsNotificationOverviewActivityInjector {

    public static void injectPresenter(ShiftsNotificationOverviewActivity shiftsNotificationOverviewActivity, ShiftPresenter2 shiftPresenter) {
        shiftsNotificationOverviewActivity.shiftsPresenter = shiftPresenter;
    }

    /**
     * The EmployeePresenter goes into the field named plainly presenter, while the ShiftPresenter2
     * lives in shiftsPresenter. Keep the two apart when touching either field.
     */
    public static void injectDialogPresenter(ShiftsNotificationOverviewActivity shiftsNotificationOverviewActivity, EmployeePresenter employeePresenter) {
        shiftsNotificationOverviewActivity.presenter = employeePresenter;
    }

    public static void injectRouter(ShiftsNotificationOverviewActivity shiftsNotificationOverviewActivity, AppRouter appRouter) {
        shiftsNotificationOverviewActivity.applicationRouter = appRouter;
    }
}
