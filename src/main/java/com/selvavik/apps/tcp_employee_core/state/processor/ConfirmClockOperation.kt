/*
 * Confirms the current step of a clock operation by choosing a clock manager call from the runtime
 * type of the given state configuration. Each branch passes the same context and geo position, and
 * the manager's response is returned unchanged.
 */
package com.selvavik.apps.tcp_employee_core.state.processor

import android.content.Context
import com.selvavik.apps.common.content.response.ApiResponse
import com.selvavik.apps.common.content.response.ApiResponse2
import com.selvavik.apps.tcp_employee_core.content.request.clock_operation.GeoPositionData
import com.selvavik.apps.tcp_employee_core.state.StateConfiguration
import com.selvavik.apps.tcp_employee_core.state.state_results.clock_operation.ClockDescription
import com.selvavik.apps.tcp_employee_core.state.state_results.clock_operation.ClockDescriptionState
import com.selvavik.apps.tcp_employee_core.state.state_results.clock_operation.QuestionAcknowledgementState
import com.selvavik.apps.tcp_employee_core.state.state_results.clock_operation.ClockNoteState
import com.selvavik.apps.tcp_employee_core.state.state_results.clock_operation.PromptState

internal class ConfirmClockOperation(
    private val stateConfiguration: StateConfiguration,
    private val processor: ClockOperationsStateProcessor,
    private val context: Context,
    private val geoPosition: GeoPositionData
) {

    suspend operator fun invoke(): ApiResponse<StateConfiguration> =
        with(processor.tcpClockManager) {
            // The first matching branch wins, so keep this order if any of these state types are
            // subtypes of one another. ClockDescription and ClockDescriptionState are separate
            // checks that lead to different manager calls.
            when (stateConfiguration) {
                is PromptState -> confirmEmployee(context, geoPosition)
                is ClockNoteState -> confirmMissedPunch(context, geoPosition)
                is ClockDescriptionState -> confirmMissedPunchSummary(context, geoPosition)
                is QuestionAcknowledgementState -> confirmAnswer(context, geoPosition)
                is ClockDescription -> submitShortenMissedPunch(context, geoPosition)
                else -> ApiResponse2.Success(StateConfiguration())
            }
        }
}
