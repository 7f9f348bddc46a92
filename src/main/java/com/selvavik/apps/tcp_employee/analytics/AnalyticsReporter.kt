/*
 * Sends analytics events to every registered tracker, filling each tracker's own payload with
 * event fields, identity fields and shared session properties. Trackers and common properties are
 * read from SessionState, so every reporter instance works on the same tracker list and property
 * map. initTrackers must run before events can reach a tracker, since sendEvent only walks what is
 * already registered. Logged clock events are replayed through flushLoggedEvents, marked as failed
 * when the app exited, and then cleared.
 */
package com.selvavik.apps.tcp_employee.analytics

import android.content.Context
import android.text.TextUtils
import com.selvavik.apps.common.analytics.AnalyticsTracker
import com.selvavik.apps.common.analytics.FirebaseTracker
import com.selvavik.apps.common.analytics.NewRelicTracker
import com.selvavik.apps.common.analytics.SegmentTracker
import com.selvavik.apps.common.content.AppError
import com.selvavik.apps.common.prefs.prefs_data.LoggedEvent
import com.selvavik.apps.tcp_employee.setup.SetupAction
import com.selvavik.apps.tcp_employee.setup.SessionState
import com.selvavik.apps.tcp_employee_core.prefs.event_logging.ClockEvent
import com.selvavik.apps.tcp_employee_core.prefs.event_logging.ClockEventLog

class AnalyticsReporter {

    /**
     * These getters read SessionState on every access, so changes there show up in the next event.
     */
    val commonProperties : HashMap<String, Any>
        get() = SessionState.extras

    val trackers : MutableList<AnalyticsTracker<*>>
        get() = SessionState.analyticsEvents

    val companyId: Int
        get() = SessionState.companyId

    val employeeId: Long
        get() = SessionState.userId

    val namespace: String
        get() = SessionState.namespace

    val customerId: String
        get() = SessionState.domain

    /**
     * Per tracker the order is: caller's fill, identity fields, then common properties, so a
     * common property sharing a key with an event field is put last. A tracker whose createPayload
     * returns null gets no event.
     */
    fun sendEvent(key: String, fill: (tracker: AnalyticsTracker<*>, payload: Any) -> Unit) {
        for (tracker in trackers) {
            val payload = tracker.createPayload() ?: continue
            fill(tracker, payload)
            // Attach the employee and company identity to every event when an employee id is known
            if (employeeId > 0)
            {
                // Identity is attached only when employeeId is above zero.
                tracker.putLong2 (payload, "tcp_employee_id", employeeId)
                tracker.putInt2 (payload, "tcp_company_id", companyId)
                tracker.putString2 (payload, "tcp_namespace", namespace)
                tracker.putString2 (payload, "tcp_customer_id", customerId)
            }
            addProperties(commonProperties, tracker, payload)
            tracker.trackEvent(key, payload)
        }
    }

    fun sendLoggedEvent(event: LoggedEvent) {

        // The logged key becomes the event name and its data map becomes event properties.
        sendEvent(event.key) { tracker, payload -> addProperties(event.data, tracker, payload) }
    }

    private fun recordOperationResult(tracker: AnalyticsTracker<*>, payload: Any, error: AppError?) {

        // Success is true exactly when error is null; reason and description are added only on
        // failure.
        tracker.putBoolean2(payload, "operation_success_result", error==null)
        if (error != null) {
            val reason = AnalyticsErrorMapper.getFailureReason(error)
            tracker.putString2(payload, "operation_failed_reason", reason)

            val description = AnalyticsErrorMapper.describeError(error)
            tracker.putString2(payload, "operation_failed_description", description)
        }
    }

    private fun addProperties(map: HashMap<String, Any>, tracker: AnalyticsTracker<*>, payload: Any)
    {
        // Values of any type other than the six listed are dropped without notice.
        for ((k, v) in map) {

            when (v)
            {
                is Long -> tracker.putLong2(payload, k, v)
                is Int -> tracker.putInt2(payload, k, v)
                is String -> tracker.putString2(payload, k, v)
                is Boolean -> tracker.putBoolean2(payload, k, v)
                is Double -> tracker.putDouble2(payload, k, v)
                is Float -> tracker.putFloat2(payload, k, v)
            }
        }
    }

    fun flushLoggedEvents(appExited: Boolean = false) {

        val events = ClockEventLog.clockEvents
        // With nothing logged the method returns before clearing.
        if (events.isEmpty()) return

        for (loggedEvent in events) {

            // Wrap the logged event as a ClockEvent
            val clockEvent = ClockEvent.fromLoggedEvent(loggedEvent)

            // If flushed because the app exited mid-operation, mark the event as failed
            if (appExited) {

                // These overrides replace whatever result the logged event recorded.
                clockEvent.setFailedReason("app_exited")
                clockEvent.setSuccessResult(false)

                // Use the last step of the flow history as the final state
                val flowHistory = clockEvent.flowHistory
                // A history of start;scan;submit gives a final state of submit; an empty history
                // gives an empty string.
                val flows = TextUtils.split(flowHistory, ";")
                val lastStep = flows.lastOrNull() ?: ""
                clockEvent.setFinalState(lastStep)
            }

            sendLoggedEvent(clockEvent)
        }

        // The log is cleared only after the loop finishes; if a send throws, clearing is not
        // reached and the events stay logged.
        ClockEventLog.clearLoggedEvents()
    }

    /**
     * Each tracker type is added at most once, so repeated calls add no duplicates; Segment is
     * added only when a setup supplies its write key.
     */
    fun initTrackers(context: Context, setup: SetupAction? = null, useFirebase: Boolean = false, useNewRelic: Boolean = false)
    {
        if (setup != null) {
            val segment = trackers.filterIsInstance<SegmentTracker>().firstOrNull()
            if (segment == null) {
                trackers.add(SegmentTracker(context, setup.writeKey()))
            }
        }

        if (useFirebase) {
            val firebase: FirebaseTracker? = trackers.filterIsInstance<FirebaseTracker>().firstOrNull()
            if (firebase == null) {
                trackers.add(FirebaseTracker(context))
            }
        }

        if (useNewRelic) {
            val newRelic: NewRelicTracker? = trackers.filterIsInstance<NewRelicTracker>().firstOrNull()
            if (newRelic == null) {
                trackers.add(NewRelicTracker())
            }
        }
    }

    // region Employee Data Event Tracking

    fun trackAccrualsLoaded(origin: String, error: AppError? = null) {

        // Result fields are put before origin inside the fill step, ahead of identity and common
        // properties.
        sendEvent("l_tcp_accruals_loaded") { t, p ->
            recordOperationResult(t, p, error)
            t.putString2(p, "origin", origin)
        }
    }

    fun trackLedgerLoaded(error: AppError? = null) {

        sendEvent("l_tcp_ledger_loaded") { t, p ->
            recordOperationResult(t, p, error)
        }
    }

    fun trackHoursModuleLoaded(error: AppError? = null) {

        sendEvent("h_tcp_view_hours_module_loaded") { t, p ->
            recordOperationResult(t, p, error)
        }
    }

    fun trackRequestsLoaded(error: AppError? = null) {

        sendEvent("l_tcp_view_requests_loaded") { t, p ->
            recordOperationResult(t, p, error)
        }
    }
    // endregion
}
