/*
 * Sends the user's yes or no answer to the clock manager call that matches the runtime type of the
 * current question state. The context, answer and geo position are passed through, and the
 * manager's response becomes the result.
 */
package com.selvavik.apps.tcp_employee_core.state.processor

import android.content.Context
import com.selvavik.apps.common.content.response.ApiResponse
import com.selvavik.apps.common.content.response.ApiResponse2
import com.selvavik.apps.tcp_employee_core.content.request.clock_operation.GeoPositionData
import com.selvavik.apps.tcp_employee_core.state.StateConfiguration
import com.selvavik.apps.tcp_employee_core.state.state_results.clock_operation.ClockQuestionState
import com.selvavik.apps.tcp_employee_core.state.state_results.clock_operation.MealBreakQuestionState
import com.selvavik.apps.tcp_employee_core.state.state_results.clock_operation.MissedBreakEntryQuestionState

internal class SubmitAnswerOperation(
    private val stateConfiguration: StateConfiguration,
    private val processor: ClockOperationsStateProcessor,
    private val context: Context,
    private val answer: Boolean,
    private val geoPosition: GeoPositionData
) {

    /**
     * The calls inside with resolve against processor.tcpClockManager, so each branch is a call on
     * the manager.
     */
    suspend operator fun invoke(): ApiResponse<StateConfiguration> =
        with(processor.tcpClockManager) {
            // The first matching type wins. Any state other than the three question types makes no
            // manager call and returns a successful response holding an empty StateConfiguration,
            // so the answer is dropped.
            when (stateConfiguration) {
                is ClockQuestionState -> submitClockAnswer(context, answer, geoPosition)
                is MissedBreakEntryQuestionState -> submitMissedBreakEntryAnswer(context, answer, geoPosition)
                is MealBreakQuestionState -> submitMealBreakAnswer(context, answer, geoPosition)
                else -> ApiResponse2.Success(StateConfiguration())
            }
        }
}
