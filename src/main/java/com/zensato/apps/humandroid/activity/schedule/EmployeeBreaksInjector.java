/*
 * Static setters hand one analytics tracker and three presenters to an EmployeeBreaksActivity by
 * plain field assignment, so each target field must be reachable from this package.
 */
package com.zensato.apps.humandroid.activity.schedule;

import com.zensato.apps.humandroid.analytics.AnalyticsTracker;
import com.zensato.apps.humandroid.presenter.EmployeePresenter;
import com.zensato.apps.humandroid.presenter.ShiftPresenter2;
import com.zensato.apps.humandroid.presenter.ShiftsPresenter;

public final class EmployeeBreaksInjector {

    public static void setAnalytics(EmployeeBreaksActivity instance, AnalyticsTracker analytics) {
        instance.analyticsReporter = analytics;
    }

    public static void setPresenter(EmployeeBreaksActivity instance, ShiftsPresenter presenter) {
        instance.ktShiftsPresenter = presenter;
    }

    /**
     * The ShiftPresenter2 is stored in shiftsPresenter, while setPresenter puts the
     * ShiftsPresenter into ktShiftsPresenter.
     */
    public static void setBreaksPresenter(EmployeeBreaksActivity instance, ShiftPresenter2 presenter) {
        instance.shiftsPresenter = presenter;
    }

    /**
     * The EmployeePresenter is stored in breaksPresenter.
     */
    public static void setListPresenter(EmployeeBreaksActivity instance, EmployeePresenter presenter) {
        instance.breaksPresenter = presenter;
    }
}
