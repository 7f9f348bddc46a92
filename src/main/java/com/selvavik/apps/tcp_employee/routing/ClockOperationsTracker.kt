/*
 * Records the states the router shows during one clock operation and mirrors each of them into
 * ClockEventLog. ClockOperationsRouter calls trackState for each state it routes. It reads
 * lastState and isPreviousStateRetryable on back press, and calls reportFailure when an operation
 * ends in success, cancellation or error. reportFailure finalizes the log event, flushes analytics
 * and empties the list. The tracker builds its own router and passes itself in, so each holds a
 * reference to the other.
 */
package com.selvavik.apps.tcp_employee.routing

import com.selvavik.apps.tcp_employee.analytics.AnalyticsReporter
import com.selvavik.apps.tcp_employee.providers.LocationProvider
import com.selvavik.apps.tcp_employee_core.prefs.event_logging.ClockEvent
import com.selvavik.apps.tcp_employee_core.prefs.event_logging.ClockEventLog
import com.selvavik.apps.tcp_employee_core.state.StateConfiguration
import com.selvavik.apps.tcp_employee_core.state.StateHolder
import com.selvavik.apps.tcp_employee_core.state.state_results.clock_operation.ClockNoteState
import com.selvavik.apps.tcp_employee_core.state.state_results.clock_operation.PromptState

class ClockOperationsTracker(
    tcpStateHandler: StateHolder,
    locationProvider: LocationProvider,
    private val analyticsReporter: AnalyticsReporter,
) {

    private val trackedStates = mutableListOf<StateConfiguration>()
    /**
     * Matched by exact class, so a subclass of either type is not excluded.
     */
    private val excludedStateTypes = listOf(PromptState::class.java, ClockNoteState::class.java)
    val router: ClockOperationsRouter = ClockOperationsRouter(tcpStateHandler, this, locationProvider)

    fun trackState(tcpState: StateConfiguration) {
        trackedStates.add(tcpState)
        createEventLog(tcpState)?.let { ClockEventLog.replaceLastClockEvent(it) }
    }

    fun isPreviousStateRetryable(): Boolean {
        // Looks at the state before the current one. With one tracked state the index is -1 and
        // the result is false. With [A, PromptState, B] the result is false. With [A, B] it is
        // true unless A is an excluded type.
        return trackedStates.getOrNull(trackedStates.size - 2)
            ?.let { !excludedStateTypes.contains(it.javaClass) } ?: false
    }

    fun reportFailure(
        success: Boolean,
        failureReason: String = "",
        state: StateConfiguration? = null,
        failureDescription: String = "",
    ) {
        // Given an explicit state, a new event is appended for that state. Without one, the last
        // logged event is updated and the final state comes from lastState. Passing true records a
        // success through this same method.
        val failedState = state ?: lastState
        (if (state == null) ClockEventLog.lastClockEvent else createEventLog(state))?.also { event ->
            event.setFinalState(failedState?.getWorkflowCommand().orEmpty())
            event.setSuccessResult(success)
            event.setFailedReason(failureReason)
            event.setFailedDescription(failureDescription)
            ClockEventLog.replaceLastClockEvent(event)
        }

        analyticsReporter.flushLoggedEvents()
        trackedStates.clear()
    }

    val lastState: StateConfiguration?
        get() = trackedStates.lastOrNull()

    private fun createEventLog(state: StateConfiguration): ClockEvent? {
        return ClockEventLog.appendWorkflowCommand(state.getWorkflowCommand().orEmpty())
    }

    // Drops the current state and the one before it
    fun removeLastTwoStates() {
        trackedStates.removeLastOrNull()
        trackedStates.removeLastOrNull()
    }
}
