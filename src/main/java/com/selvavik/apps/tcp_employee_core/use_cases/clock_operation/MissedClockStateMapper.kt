/*
 * Builds the window state for a missed clock punch by parsing the workflow JSON with the TCP date
 * adapter and merging the result with the clock configuration. The configuration supplies the date
 * bounds and note flags, and the parsed object supplies the missed in and out moments and the two
 * edit permissions.
 */
package com.selvavik.apps.tcp_employee_core.use_cases.clock_operation

import com.google.gson.JsonObject
import com.selvavik.apps.common.extensions.parseObjectWithAdapter
import com.selvavik.apps.tcp_common.content.adapters.TcpDateAdapter
import com.selvavik.apps.tcp_common.extensions.combineDateAndTime
import com.selvavik.apps.tcp_employee_core.content.response.ClockConfigurationResponse
import com.selvavik.apps.tcp_employee_core.content.response.clock_operation.MissedClockObject
import com.selvavik.apps.tcp_employee_core.state.StateConfigurationOptions
import com.selvavik.apps.tcp_employee_core.state.state_results.clock_operation.ClockWindowState

class MissedClockStateMapper {

    fun toMissedClockState(responseObject: JsonObject, clockConfigurationResponse: ClockConfigurationResponse): ClockWindowState {
        val missedClockObject = responseObject.parseObjectWithAdapter(MissedClockObject::class.java, TcpDateAdapter())

        return ClockWindowState(
            minDateIn = clockConfigurationResponse.minMissedInDate,
            maxDateOut = clockConfigurationResponse.maxMissedOutDate,
            missedDateIn = combineDateAndTime(missedClockObject.dateMissedIn,missedClockObject.timeMissedIn),
            missedDateOut = combineDateAndTime(missedClockObject.dateMissedOut,missedClockObject.timeMissedOut),
            editable = missedClockObject.canEditMissedIn,
            flexible = missedClockObject.canEditMissedOut,
            dateRangeLocked = clockConfigurationResponse.requireNote,
            autoSubmit = clockConfigurationResponse.allowNote,
            options = StateConfigurationOptions(missedClockObject)
        )
    }
}
