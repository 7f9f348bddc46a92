/*
 * Wraps the shared Crashlytics instance. Companion functions record throwables and switch
 * collection on. Instance methods tag reports with the stored company id and the current employee
 * id, and later blank both out.
 */
package com.zensato.apps.humandroid.analytics

import android.content.Context
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.zensato.app.core.util.AppPrefs

class CrashLogger(var context: Context) {

    companion object {
        private fun getCrashlyticsInstance(): FirebaseCrashlytics
        {
            return FirebaseCrashlytics.getInstance()
        }

        fun recordException(e: Throwable)
        {
            getCrashlyticsInstance().recordException(e)
        }

        fun recordThrowable(throwable: Throwable)
        {
            getCrashlyticsInstance().recordException(throwable)
        }

        fun enableCrashCollection()
        {
            getCrashlyticsInstance().setCrashlyticsCollectionEnabled(true)
        }
    }

    /**
     * Sets the companyID to crashlytics for error reporting
     */
    fun setCompanyCrashKey()
    {
        // Uses the same "companyId" key that clearCrashUserData overwrites, so the two must stay
        // in step.
        getCrashlyticsInstance().setCustomKey("companyId", AppPrefs.getBusinessPrefs().getId().toString())
    }

    fun setUserCrashKey()
    {
        val currentEmployee = AppPrefs.getCurrentEmployee()
        getCrashlyticsInstance().setUserId(currentEmployee.getId().toString())
    }

    fun clearCrashUserData()
    {
        val crashlytics = getCrashlyticsInstance()
        // Overwrites both values set by setUserCrashKey and setCompanyCrashKey, so later reports
        // no longer carry them.
        crashlytics.setUserId("")
        crashlytics.setCustomKey("companyId", "")
    }
}
