/*
 * A type-2 logged event that records one clock operation. Every value lives in the inherited data
 * map under "clock_operation_*" keys: the constructor seeds the operation type, the setters add
 * outcome details, and flowHistory reads the workflow trail back. fromLoggedEvent rebuilds a
 * ClockEvent from a generic stored LoggedEvent.
 */
package com.selvavik.apps.tcp_employee_core.prefs.event_logging

import com.google.gson.annotations.SerializedName
import com.selvavik.apps.common.prefs.prefs_data.LoggedEvent

class ClockEvent(clockOperationType: String) : LoggedEvent(2,
    "d_tcp_clock_operation_action", hashMapOf("clock_operation_type" to clockOperationType)) {

    @SerializedName("clock_operation_type")
    val clockOperationType = clockOperationType

    val flowHistory: String get() {
        // Gives an empty string when no history has been set yet; a stored value that is not a
        // String makes the cast throw.
        return data.getOrDefault("clock_operation_flow_history", "") as String
    }

    fun setFailedDescription(value: String) {
        data["clock_operation_failed_description"] = value
    }

    fun setFailedReason(value: String) {
        data["clock_operation_failed_reason"] = value
    }

    fun setFinalState(value: String) {
        data["clock_operation_final_state"] = value
    }

    fun setFlowHistory(value: String) {
        data["clock_operation_flow_history"] = value
    }

    fun setSuccessResult(value: Boolean) {
        data["clock_operation_success_result"] = value
    }

    companion object {
        fun fromLoggedEvent(loggedEvent: LoggedEvent): ClockEvent {
            val data = loggedEvent.data
            // Throws if the stored map has no "clock_operation_type" entry or if that entry is not
            // a String.
            return ClockEvent(data["clock_operation_type"] as String).apply {
                // Replaces the map built by the constructor with the stored event's map, so every
                // field set before storage carries over.
                this.data = data
            }
        }
    }
}
