/*
 * Static setters for a ManageAvailabilityFilterActivity: one assigns a KtAvailabilityPresenter to
 * ktAvailabilityPresenter, and the other assigns an EmployeeScheduleLoader to
 * positionEmployeePresenter.
 */
package com.zensato.apps.humandroid.activity.availability_v2;

import com.zensato.apps.humandroid.presenter.KtAvailabilityPresenter;
import com.zensato.apps.humandroid.presenter.EmployeeScheduleLoader;

public final class ManageAvailabilityFilterActivityInjector {
    public static void injectPresenter(ManageAvailabilityFilterActivity instance, KtAvailabilityPresenter arg) {
        instance.ktAvailabilityPresenter = arg;
    }

    public static void injectFilterPresenter(ManageAvailabilityFilterActivity instance, EmployeeScheduleLoader arg) {
        instance.positionEmployeePresenter = arg;
    }
}
