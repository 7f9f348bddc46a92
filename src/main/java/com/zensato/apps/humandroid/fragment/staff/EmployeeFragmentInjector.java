/*
 * Static setters that write each given dependency straight into the matching EmployeeFragment
 * field, with no checks, so each field must be reachable from this package.
 */
package com.zensato.apps.humandroid.fragment.staff;

import com.zensato.apps.humandroid.analytics.AnalyticsReporter;
import com.zensato.apps.humandroid.presenter.PositionEmployeePresenter;
import com.zensato.apps.humandroid.presenter.RepositoryCallPresenter;

public final class EmployeeFragmentInjector {
    /**
     * The staffPresenter field takes a RepositoryCallPresenter here, while PositionEditFragment's
     * staffPresenter takes an EmployeePresenter.
     */
    public static void setStaffPresenter(EmployeeFragment instance, RepositoryCallPresenter value) {
        instance.staffPresenter = value;
    }

    public static void setPositionEmployeePresenter(EmployeeFragment instance, PositionEmployeePresenter value) {
        instance.positionEmployeePresenter = value;
    }

    public static void setAnalyticsReporter(EmployeeFragment instance, AnalyticsReporter value) {
        instance.analyticsReporter = value;
    }
}
