/*
 * Supplies an AvailabilityEditorFragment with two presenters, an analytics tracker and an employee
 * permission manager. The four setters share nothing, so they can run in any order, and a later
 * call to the same setter replaces the earlier reference.
 */
package com.zensato.apps.humandroid.fragment.availability;

import com.zensato.app.core.manager.EmployeePermissionManager;
import com.zensato.apps.humandroid.analytics.AnalyticsTracker;
import com.zensato.apps.humandroid.presenter.KtAvailabilityPresenter;
import com.zensato.apps.humandroid.presenter.KtStaffPresenter;

/**
 * Field setters for AvailabilityEditorFragment. Each stores its argument directly into the field of the
 * same name.
 */
public final class AvailabilityInjector {
    public static void setAnalyticsReporter(
            final AvailabilityEditorFragment instance,
            final AnalyticsTracker analyticsReporter
    ) {
        instance.analyticsReporter = analyticsReporter;
    }

    public static void setAvailabilityPresenter(
            final AvailabilityEditorFragment instance,
            final KtAvailabilityPresenter availabilityPresenter
    ) {
        instance.availabilityPresenter = availabilityPresenter;
    }

    /**
     * staffPresenter is a KtStaffPresenter, separate from the availability presenter set above.
     */
    public static void setStaffPresenter(
            final AvailabilityEditorFragment instance,
            final KtStaffPresenter staffPresenter
    ) {
        instance.staffPresenter = staffPresenter;
    }

    /**
     * The businessManager field receives an EmployeePermissionManager.
     */
    public static void setBusinessManager(
            final AvailabilityEditorFragment instance,
            final EmployeePermissionManager businessManager
    ) {
        instance.businessManager = businessManager;
    }
}
