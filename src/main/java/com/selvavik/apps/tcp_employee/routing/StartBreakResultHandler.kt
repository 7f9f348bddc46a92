/*
 * Suspend callback for a failed start-break call; it hands the AppError straight to the listener
 * with no analytics report.
 */
package com.selvavik.apps.tcp_employee.routing

import com.selvavik.apps.common.content.AppError

class StartBreakResultHandler internal constructor (private val listener : ClockOperationsListener) : (suspend (AppError) -> Unit) {
    override suspend fun invoke(result: AppError) {
        listener.onContentLoaded(result)
    }
}
