/*
 * Pairs the company time with the initial clock state that the clock manager loads.
 */
package com.selvavik.apps.tcp_employee_core.state.processor

import com.selvavik.apps.tcp_employee_core.state.state_results.clock_operation.ClockState
import java.util.Date

data class InitialClockStateData(
    val companyTime: Date,
    val initialClockState: ClockState
)
