/*
 * Records Firebase Performance traces keyed by an action name, each paired with a TraceMeasurement
 * of named operation timings. A caller starts with startTrace. It may then add DB timings,
 * response-based API and Parse timings, attributes and metrics under the same key, and ends with
 * stopTrace, stopTraceWithError or putMetricAndStop. Stopping writes the timing summary, the user
 * and company ids and a status as attributes before the trace is stopped. Calls for a key with no
 * started trace change no trace or measurement.
 */
package com.zensato.app.core.performance

import android.util.Log
import com.google.firebase.perf.FirebasePerformance
import com.google.firebase.perf.metrics.Trace
import com.zensato.app.core.util.AppPrefs
import com.selvavik.apps.common.logging.Logger
import retrofit2.Response
import java.util.concurrent.ConcurrentHashMap

/**
 * Collection is switched off on the shared FirebasePerformance instance, so this affects every
 * trace in the app, not just this tracker's.
 */
open class PerformanceTracker(disableCollection: Boolean) {
    init {
        if (disableCollection) {
            FirebasePerformance.getInstance().isPerformanceCollectionEnabled = false
        }
    }

    /**
     * Entries stay after a trace stops, until startTrace reuses the action name and replaces them.
     */
    private var measurements: ConcurrentHashMap<String, TraceMeasurement> = ConcurrentHashMap()
    private val traces = ConcurrentHashMap<String, Trace>()
    private var userId: Long = -1L
    private var companyId: Long = -1L

    /**
     * Adds to running totals, e.g. sent 1000, received 1250 and now 1300 give API +250 ms and
     * Parse +50 ms.
     */
    fun addResponseDurations(key: String, response: Response<*>) {
        val time = response.raw().receivedResponseAtMillis
        val measurement = measurements[key]
        measurement?.addDuration("Parse", System.currentTimeMillis() - time)
        measurement?.addDuration("API", time - response.raw().sentRequestAtMillis)
    }

    fun putTraceAttribute(action: String, attribute: String, attributeValue: String) {
        traces[action]?.putAttribute(attribute, attributeValue)
    }

    fun putTraceMetric(action: String, metric: String, value: Long) {
        traces[action]?.putMetric(metric, value)
    }

    fun putMetricAndStop(action: String, metric: String, value: Long) {
        traces[action]?.putMetric(metric, value)
        stopTrace(action)
    }

    private fun addUserAndCompanyAttributes(trace: Trace?) {
        synchronized(this) {
            // Each id is read from AppPrefs once under the lock and then reused; while prefs still
            // give -1 it is read again on every stop, and the attribute is "unknown".
            if (userId == -1L) {
                userId = AppPrefs.getCurrentEmployee().id
            }
            if (companyId == -1L) {
                companyId = AppPrefs.getBusinessPrefs().companyId
            }
        }
        when (val currentUserId = userId) {
            -1L -> {
                trace?.putAttribute("user_id", "unknown")
            }
            else -> {
                trace?.putAttribute(
                    "user_id",
                    currentUserId.toString()
                )
            }
        }
        when (val currentCompanyId = companyId) {
            -1L -> {
                trace?.putAttribute("company_id", "unknown")
            }
            else -> {
                trace?.putAttribute(
                    "company_id",
                    currentCompanyId.toString()
                )
            }
        }
    }

    private fun putDurationsAttribute(key: String) {
        val durations = measurements[key]?.getDurationsSummary()
        if (!durations.isNullOrBlank()) {
            traces[key]?.putAttribute(ATTRIBUTE_DURATIONS, durations)
        }
    }

    /**
     * Overwrites the API and Parse entries with absolute start and end times rather than adding to
     * them as addResponseDurations does.
     */
    fun setResponseTimestamps(key: String, response: Response<*>) {
        val time = response.raw().receivedResponseAtMillis
        val measurement = measurements[key]
        measurement?.setOperationTimes("Parse", time, System.currentTimeMillis())
        measurement?.setOperationTimes(
            "API",
            response.raw().sentRequestAtMillis,
            time
        )
    }

    fun startTrace(action: String) {
        try {
            val trace = FirebasePerformance.getInstance().newTrace(action)
            trace.start()
            traces[action] = trace
            createMeasurement(action)
        } catch (ex: Exception) {
            Logger.logException(ex)
        }
    }

    private fun createMeasurement(id: String) {
        // Replaces any earlier measurement for the id, so restarting a trace drops its old
        // timings.
        measurements[id] = TraceMeasurement(TAG, id)
    }

    fun stopTrace(action: String, traceStatus: String = "OK") {
        // All attributes go on before stop(); an open DB operation still holding its end of 0
        // would print a negative duration here.
        putDurationsAttribute(action)
        var status = traceStatus
        val trace = traces[action]
        addUserAndCompanyAttributes(trace)
        // A 150-character status is cut to its first 99 characters, while one of 100 or fewer
        // stays whole.
        if (status.length > 100) {
            status = status.substring(0, 99)
        }
        trace?.putAttribute("trace_status", status)
        trace?.stop()
        Log.e(
            "FirebasePerformance",
            "trace: $action attributes: ${trace?.attributes}"
        )
    }

    fun stopTraceWithError(action: String, error: String) {
        // Gives any open DB operation its end time before stopTrace writes the durations summary.
        endDbMeasurement(action)
        stopTrace(action, error)
    }

    fun endDbMeasurement(key: String) {
        measurements[key]?.endOperation("DB")
    }

    fun startDbMeasurement(key: String) {
        measurements[key]?.startOperation("DB")
    }

    companion object {
        private const val TAG = "FirebasePerformanceMeasurements"
        private const val ATTRIBUTE_DURATIONS = "durations"
    }
}
