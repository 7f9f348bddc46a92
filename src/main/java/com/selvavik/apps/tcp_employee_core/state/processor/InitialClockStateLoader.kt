/*
 * Loads the initial clock state through the processor's clock manager and returns only the clock
 * state to the caller. The company time is recorded in CoreTimeUtil only when the response is a
 * success; a failed response passes through unchanged.
 */
package com.selvavik.apps.tcp_employee_core.state.processor

import android.content.Context
import com.selvavik.apps.common.content.response.ApiResponse
import com.selvavik.apps.common.content.response.transformIfSuccess
import com.selvavik.apps.tcp_employee_core.state.state_results.clock_operation.ClockState
import com.selvavik.apps.tcp_employee_core.util.CoreTimeUtil

class InitialClockStateLoader(
    private val processor: ClockOperationsStateProcessor,
    private val context: Context
) {

    suspend operator fun invoke(): ApiResponse<ClockState> =
        processor.tcpClockManager.getInitialClockState(context).transformIfSuccess { it.toClockState() }

    // Stores the company time before handing on the clock state.
    private fun InitialClockStateData.toClockState(): ClockState {
        // Date.time gives epoch milliseconds.
        CoreTimeUtil.CalendarUtil.setCompanyTime(companyTime.time)
        return initialClockState
    }
}
