/*
 * Puts the filter presenter and location presenter straight into a
 * CustomFilterManageTimeClocksActivity's fields, which loading the saved filter and opening the
 * location picker use.
 */
package com.zensato.apps.humandroid.activity.timeclock.manage;

import com.zensato.apps.humandroid.presenter.EmployeeScheduleLoader;
import com.zensato.apps.humandroid.presenter.FilterPresenter;

public final class CustomFilterPresenterSetter {
    public static void setFilterPresenter(CustomFilterManageTimeClocksActivity instance, FilterPresenter presenter) {
        instance.filterPresenter = presenter;
    }

    public static void setLocationPresenter(CustomFilterManageTimeClocksActivity instance, EmployeeScheduleLoader presenter) {
        instance.locationPresenter = presenter;
    }
}
