/*
 * Static setters that write each dependency of a PositionEditFragment straight into its field, one
 * setter per field, with no checks.
 */
package com.zensato.apps.humandroid.fragment.staff;

import com.zensato.apps.humandroid.analytics.AnalyticsTracker;
import com.zensato.apps.humandroid.presenter.EmployeePresenter;
import com.zensato.apps.humandroid.presenter.LocationPresenter;
import com.zensato.apps.humandroid.presenter.PositionLoader;

public final class PositionEditFragmentInjector {
    /**
     * The positionPresenter field receives a PositionLoader, not a presenter type.
     */
    public static void setPositionPresenter(PositionEditFragment instance, PositionLoader value) {
        instance.positionPresenter = value;
    }

    public static void setStaffPresenter(PositionEditFragment instance, EmployeePresenter value) {
        instance.staffPresenter = value;
    }

    public static void setLocationPresenter(PositionEditFragment instance, LocationPresenter value) {
        instance.locationPresenter = value;
    }

    /**
     * This analyticsReporter field takes an AnalyticsTracker, unlike EmployeeFragment's, which
     * takes an AnalyticsReporter.
     */
    public static void setAnalyticsReporter(PositionEditFragment instance, AnalyticsTracker value) {
        instance.analyticsReporter = value;
    }
}
