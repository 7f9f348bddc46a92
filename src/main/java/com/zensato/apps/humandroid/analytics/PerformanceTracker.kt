/*
 * Records launch performance traces. beginLaunch starts a named trace and remembers its launch
 * type, and the first trackWidgetCount after it claims that type. That call then, on a background
 * thread, counts employees, positions and locations and attaches them, with the widget count, as
 * trace metrics. The trace is stopped on the main looper, either normally or with the SQL error
 * message. reportLaunchError stops any pending trace with an error but leaves the type in place.
 */
package com.zensato.apps.humandroid.analytics

import android.os.Handler
import android.os.Looper
import com.zensato.app.core.database.DatabaseManager
import com.zensato.app.core.performance.PerformanceTracker as PerformanceLogger
import com.selvavik.apps.common.logging.Logger
import java.sql.SQLException

class PerformanceTracker(private val performanceLogger: PerformanceLogger, private val persistence: DatabaseManager) {

    companion object {
        private const val WIDGET_NUMBER = "widget_number"
        private const val EMPLOYEE_NUMBER = "employee_number"
        private const val POSITION_NUMBER = "position_number"
        private const val LOCATION_NUMBER = "location_number"
    }

    /**
     * Holds the launch type from beginLaunch until a widget count claims it for recording; once
     * removed, later calls for that launch do nothing. Guarded by its own lock.
     */
    private val pendingLaunchExtras: HashMap<String, String> = HashMap()

    fun trackWidgetCount(i: Int) {

        val launchType = synchronized(pendingLaunchExtras) {
            pendingLaunchExtras.remove("action_launch_type")
        } ?: return

        Thread { recordLaunchMetrics(launchType, i) }.start()
    }

    fun recordLaunchMetrics(launchType: String, widgetNumber: Int) {

        // All three counts run before any metric is written, so a failing count leaves the trace
        // without any of the four metrics.
        try {
            val employeeCount = persistence.getEmployeeRepository().count()
            val positionCount = persistence.getPositionRepository().count()
            val locationCount = persistence.getLocationRepository().count()

            performanceLogger.putTraceMetric(launchType, WIDGET_NUMBER, widgetNumber.toLong())
            performanceLogger.putTraceMetric(launchType, EMPLOYEE_NUMBER, employeeCount.toLong())
            performanceLogger.putTraceMetric(launchType, POSITION_NUMBER, positionCount.toLong())
            performanceLogger.putTraceMetric(launchType, LOCATION_NUMBER, locationCount.toLong())

            Handler(Looper.getMainLooper()).post { logLaunchSuccess(launchType) }

        } catch (ex: SQLException) {

            Logger.logException(ex)

            Handler(Looper.getMainLooper()).post { logLaunchFailure(launchType, ex) }
        }
    }

    private fun logLaunchSuccess(launchType: String) {
            performanceLogger.stopTrace(launchType)
    }

    private fun logLaunchFailure(launchType: String, ex: SQLException) {
        performanceLogger.stopTraceWithError(launchType, ex.message ?: "")
    }

    fun reportLaunchError(error: String) {
        // Reads without removing, so a later trackWidgetCount for the same launch still records
        // metrics.
        val launchType = synchronized(pendingLaunchExtras) { pendingLaunchExtras["action_launch_type"] } ?: return
        performanceLogger.stopTraceWithError(launchType, error)
    }

    fun beginLaunch(launchType: String) {
        performanceLogger.startTrace(launchType)
        synchronized(pendingLaunchExtras) { pendingLaunchExtras["action_launch_type"] = launchType }
    }
}
