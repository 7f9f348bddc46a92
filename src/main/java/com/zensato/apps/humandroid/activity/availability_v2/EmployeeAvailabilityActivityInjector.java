/*
 * A single static setter stores the given AnalyticsTracker in an EmployeeAvailabilityActivity's
 * analyticsReporter field.
 */
package com.zensato.apps.humandroid.activity.availability_v2;

import com.zensato.apps.humandroid.analytics.AnalyticsTracker;

public final class EmployeeAvailabilityActivityInjector {
    public static void injectAnalytics(EmployeeAvailabilityActivity instance, AnalyticsTracker arg) {
        instance.analyticsReporter = arg;
    }
}
