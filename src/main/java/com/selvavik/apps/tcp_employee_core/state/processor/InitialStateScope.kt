/*
 * Starts the location-mandatory loader and the initial clock state loader concurrently in a scope
 * supplied by the caller, and keeps their Deferred results for later awaiting.
 */
package com.selvavik.apps.tcp_employee_core.state.processor

import android.content.Context
import com.selvavik.apps.common.content.response.ApiResponse
import com.selvavik.apps.tcp_employee_core.state.state_results.clock_operation.ClockState
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

internal class InitialStateScope(
    private  val processor: ClockOperationsStateProcessor,
    private val context: Context,
) {

    /**
     * Reading either result before run has assigned it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var booleanResult: Deferred<ApiResponse<Boolean>>
    lateinit var clockStateResult: Deferred<ApiResponse<ClockState>>

    /**
     * Returns as soon as both coroutines are launched without waiting for them. Callers await the
     * Deferreds, and cancelling the given scope cancels both loads.
     */
    suspend fun run(scope: CoroutineScope) {
        booleanResult = scope.async { InitialBooleanLoader(processor, context)() }
        clockStateResult = scope.async { InitialClockStateLoader(processor, context)() }
    }
}
