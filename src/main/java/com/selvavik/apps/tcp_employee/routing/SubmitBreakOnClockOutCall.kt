/*
 * Builds a break-on-clock-out submission from a BreakOnClockOutRequest and sends it through the
 * router's state processor, returning the processor's ApiResponse2 of the next state. Each
 * optional field of the request is wrapped in its own small body type only when present, and left
 * null otherwise. The call takes the device position at the moment it runs, so the request and
 * context are fixed at construction while the location is not.
 */
package com.selvavik.apps.tcp_employee.routing

import android.content.Context
import com.selvavik.apps.common.content.response.ApiResponse2
import com.selvavik.apps.tcp_employee.providers.LocationProvider
import com.selvavik.apps.tcp_employee_core.content.request.clock_operation.BreakOnClockOutBreakInput
import com.selvavik.apps.tcp_employee_core.content.request.clock_operation.BreakOnClockOutDurationBody
import com.selvavik.apps.tcp_employee_core.content.request.clock_operation.BreakOnClockOutIdBody
import com.selvavik.apps.tcp_employee_core.content.request.clock_operation.BreakOnClockOutRequest
import com.selvavik.apps.tcp_employee_core.content.request.clock_operation.BreakOnClockOutTimeBody
import com.selvavik.apps.tcp_employee_core.content.request.clock_operation.SubmitBreakOnClockOutBody
import com.selvavik.apps.tcp_employee_core.state.StateConfiguration

class SubmitBreakOnClockOutCall internal constructor (
    private val request: BreakOnClockOutRequest,
    private val outer: ClockOperationsRouter,
    private val context: Context
) : (suspend () -> ApiResponse2<StateConfiguration>) {
    /**
     * Nothing is sent until this suspend function is invoked; building the object alone has no
     * effect.
     */
    override suspend fun invoke(): ApiResponse2<StateConfiguration> {
        // Each nullable request value maps to a null body field or a wrapped one; for example, a
        // null breakPrompt with a set startTime gives breakInput = null and startTime =
        // BreakOnClockOutTimeBody(time = startTime). dateId and breakId are converted with toInt()
        // before being wrapped, while isEnterBreakSelected, dateIn and dateOut are copied across
        // unchanged.
        val body = SubmitBreakOnClockOutBody(
            isEnterBreakSelected = request.isEnterBreakSelected,
            breakInput = request.breakPrompt?.let { BreakOnClockOutBreakInput(value = it) },
            dateId = request.dateId?.let { BreakOnClockOutIdBody(id = it.toInt()) },
            breakId = request.breakId?.let { BreakOnClockOutIdBody(id = it.toInt()) },
            startTime = request.startTime?.let { BreakOnClockOutTimeBody(time = it) },
            stopTime = request.stopTime?.let { BreakOnClockOutTimeBody(time = it) },
            durationTime = request.durationTime?.let { BreakOnClockOutDurationBody(time = it) },
            dateIn = request.dateIn,
            dateOut = request.dateOut
        )
        // LocationProvider.geoPosition is read on each invocation, and the result is returned to
        // the caller without being checked.
        return outer.tcpStateHandler.stateProcessor.submitBreakOnClockOut(context, body, position = LocationProvider.geoPosition)
    }
}
