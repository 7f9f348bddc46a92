/*
 * Models a logged clock-operation event whose fields live in the inherited data map, keyed by the
 * companion constants. The constructor seeds the map with the operation type. Each property reads
 * or writes its own entry and gives false or an empty string when that entry is absent.
 * fromLoggedEvent rebuilds a typed event from a generic LoggedEvent by taking over its map.
 */
package com.zensato.app.core.client.preferences.event_logging

import com.google.gson.annotations.SerializedName

class TCPClockEvent(@SerializedName(CLOCK_OPERATION_TYPE) private val clockOperationType: String):
    LoggedEvent(
        2,
        "d_tcp_clock_operation_action",
        hashMapOf(CLOCK_OPERATION_TYPE to clockOperationType)) {

    /**
     * Reads as false until it is set; a stored value that is not a Boolean makes the cast throw.
     */
    var successResult
        get() = data.getOrDefault(CLOCK_OPERATION_SUCCESS_RESULT, false) as Boolean
        set(value) { data.put(CLOCK_OPERATION_SUCCESS_RESULT, value) }

    var failedReason
        get() = data.getOrDefault(CLOCK_OPERATION_FAILED_REASON, "") as String
        set(value) { data.put(CLOCK_OPERATION_FAILED_REASON, value) }

    var failedDescription
        get() = data.getOrDefault(CLOCK_OPERATION_FAILED_DESCRIPTION, "") as String
        set(value) { data.put(CLOCK_OPERATION_FAILED_DESCRIPTION, value) }

    var flowHistory
        get() = data.getOrDefault(CLOCK_OPERATION_FLOW_HISTORY, "") as String
        set(value) { data.put(CLOCK_OPERATION_FLOW_HISTORY, value) }

    var finalState
        get() = data.getOrDefault(CLOCK_OPERATION_FINAL_STATE, "") as String
        set(value) { data.put(CLOCK_OPERATION_FINAL_STATE, value) }

    companion object {
        private const val CLOCK_OPERATION_TYPE = "clock_operation_type"
        private const val CLOCK_OPERATION_SUCCESS_RESULT = "clock_operation_success_result"
        private const val CLOCK_OPERATION_FAILED_REASON = "clock_operation_failed_reason"
        private const val CLOCK_OPERATION_FAILED_DESCRIPTION = "clock_operation_failed_description"
        private const val CLOCK_OPERATION_FLOW_HISTORY = "clock_operation_flow_history"
        private const val CLOCK_OPERATION_FINAL_STATE = "clock_operation_final_state"

        fun fromLoggedEvent(loggedEvent: LoggedEvent): TCPClockEvent {
            // The source map must hold a String under clock_operation_type, or the cast throws.
            // After construction the source's data replaces the seeded map, so every other entry
            // carries over unchanged.
            return TCPClockEvent(loggedEvent.data[CLOCK_OPERATION_TYPE] as String)
                .also { event -> event.data = loggedEvent.data }
        }
    }
}
