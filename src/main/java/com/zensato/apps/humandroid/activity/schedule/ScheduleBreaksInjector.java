/*
 * Static setters for a ScheduleBreaksActivity, both using direct assignment: setPresenter stores
 * the ShiftPresenter2 in breakPresenter, and setBreaksPresenter stores the EmployeePresenter in
 * schedulePresenter.
 */
package com.zensato.apps.humandroid.activity.schedule;

import com.zensato.apps.humandroid.presenter.EmployeePresenter;
import com.zensato.apps.humandroid.presenter.ShiftPresenter2;

public final class ScheduleBreaksInjector {

    public static void setPresenter(ScheduleBreaksActivity instance, ShiftPresenter2 presenter) {
        instance.breakPresenter = presenter;
    }

    public static void setBreaksPresenter(ScheduleBreaksActivity instance, EmployeePresenter presenter) {
        instance.schedulePresenter = presenter;
    }
}
