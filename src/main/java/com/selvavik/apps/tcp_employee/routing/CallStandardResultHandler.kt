/*
 * Suspend callback for a failed standard call: it reports the AppError to analytics through the
 * router's tcpRouter, then passes the same error to the listener.
 */
package com.selvavik.apps.tcp_employee.routing

import com.selvavik.apps.common.content.AppError
import com.selvavik.apps.tcp_employee.analytics.AnalyticsErrorMapper

class CallStandardResultHandler internal constructor(
    private val outer: ClockOperationsRouter,
    private val listener: ClockOperationsListener
) : (suspend (AppError) -> Unit) {
    override suspend fun invoke(result: AppError) {
        val reason = AnalyticsErrorMapper.getFailureReason(result)
        val desc = AnalyticsErrorMapper.describeError(result)
        outer.tcpRouter.reportFailure(false, failureReason = reason, failureDescription = desc)
        // The listener receives the raw AppError, not the mapped reason or description, and only
        // after the report has been made.
        listener.onContentLoaded(result)
    }
}
