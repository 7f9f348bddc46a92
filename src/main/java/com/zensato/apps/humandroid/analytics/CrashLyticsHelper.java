/*
 * Wraps Crashlytics crash reporting. startCrashLytics sets up Fabric once. The instance methods
 * attach the stored employee id and company id as crash keys, or blank them out. The static
 * methods report caught exceptions only after Fabric is set up, so startCrashLytics must run
 * first.
 */
package com.zensato.apps.humandroid.analytics;

import android.content.Context;

import com.crashlytics.android.Crashlytics;
import com.zensato.app.core.content.response.AdminBusinessResponse;
import com.zensato.app.core.model.Employee;
import com.zensato.app.core.util.PrefHelper;

import io.fabric.sdk.android.Fabric;

public class CrashLyticsHelper {

    private static final String COMPANY_ID = "companyId";

    Context mContext;

    public CrashLyticsHelper(Context context) {
        mContext = context;
    }

    public static void startCrashLytics(Context pContext) {
        // The check stops a second call from setting Fabric up again.
        if (!Fabric.isInitialized()) {
            Fabric.with(pContext, new Crashlytics());
        }
    }

    public void logUser() {
        Employee employee = PrefHelper.getCurrentEmployee();

        // With no stored employee, any earlier identifier stays as it was.
        if (employee != null) {
            Crashlytics.setUserIdentifier(String.valueOf(employee.getId()));
        }
    }

    public void logCompany() {
        AdminBusinessResponse businessResponse = PrefHelper.getBusinessPrefs();

        if (businessResponse != null) {
            Crashlytics.setString(COMPANY_ID, String.valueOf(businessResponse.getId()));
        }
    }

    public void removeLogValues() {
        // Setting empty strings stops later reports from carrying the previous user's or company's
        // values.
        Crashlytics.setUserIdentifier("");
        Crashlytics.setString(COMPANY_ID, "");
    }

    public static void logNonFatal(Exception ex) {
        if (Fabric.isInitialized()) {
            Crashlytics.logException(ex);
        }
    }

    public static void logNonFatalThrowable(Throwable ex) {
        if (Fabric.isInitialized()) {
            Crashlytics.logException(ex);
        }
    }
}
