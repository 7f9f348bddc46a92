/*
 * Asks the processor's clock manager, with the given context, whether location is mandatory and
 * returns its response unchanged.
 */
package com.selvavik.apps.tcp_employee_core.state.processor

import android.content.Context
import com.selvavik.apps.common.content.response.ApiResponse

class InitialBooleanLoader(
    private val processor: ClockOperationsStateProcessor,
    private val context: Context
) {

    suspend operator fun invoke(): ApiResponse<Boolean> =
        processor.tcpClockManager.getIsLocationMandatory(context)
}
