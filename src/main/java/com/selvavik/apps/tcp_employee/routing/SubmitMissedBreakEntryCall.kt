/*
 * Builds the same body type as the break-on-clock-out submission from a BreakOnClockOutRequest,
 * but sends it as a missed-break entry through the router's state processor and returns its
 * ApiResponse2 of the next state. The date, break id, times and duration are taken from the
 * request, each wrapped only when present. The break-selection flag and break prompt are left out.
 */
package com.selvavik.apps.tcp_employee.routing

import android.content.Context
import com.selvavik.apps.common.content.response.ApiResponse2
import com.selvavik.apps.tcp_employee.providers.LocationProvider
import com.selvavik.apps.tcp_employee_core.content.request.clock_operation.BreakOnClockOutDurationBody
import com.selvavik.apps.tcp_employee_core.content.request.clock_operation.BreakOnClockOutIdBody
import com.selvavik.apps.tcp_employee_core.content.request.clock_operation.BreakOnClockOutRequest
import com.selvavik.apps.tcp_employee_core.content.request.clock_operation.BreakOnClockOutTimeBody
import com.selvavik.apps.tcp_employee_core.content.request.clock_operation.SubmitBreakOnClockOutBody
import com.selvavik.apps.tcp_employee_core.state.StateConfiguration

class SubmitMissedBreakEntryCall internal constructor (
    private val request: BreakOnClockOutRequest,
    private val outer: ClockOperationsRouter,
    private val context: Context
) : (suspend () -> ApiResponse2<StateConfiguration>) {
    override suspend fun invoke(): ApiResponse2<StateConfiguration> {
        // isEnterBreakSelected and breakInput are always null here, whatever the request holds.
        // For example, a request with breakPrompt set and durationTime set sends breakInput = null
        // and durationTime = BreakOnClockOutDurationBody(time = durationTime).
        val body = SubmitBreakOnClockOutBody(
            isEnterBreakSelected = null,
            breakInput = null,
            dateId = request.dateId?.let { BreakOnClockOutIdBody(id = it.toInt()) },
            breakId = request.breakId?.let { BreakOnClockOutIdBody(id = it.toInt()) },
            startTime = request.startTime?.let { BreakOnClockOutTimeBody(time = it) },
            stopTime = request.stopTime?.let { BreakOnClockOutTimeBody(time = it) },
            durationTime = request.durationTime?.let { BreakOnClockOutDurationBody(time = it) },
            dateIn = request.dateIn,
            dateOut = request.dateOut
        )
        // The only other difference from the clock-out call is that this goes to
        // submitMissedBreakEntry; position is again read from LocationProvider.geoPosition when
        // the call runs.
        return outer.tcpStateHandler.stateProcessor.submitMissedBreakEntry(context, body, position = LocationProvider.geoPosition)
    }
}
