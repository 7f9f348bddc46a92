/*
 * Suspend callback run when a back-press request fails with an AppError: it turns the error into
 * an analytics failure reason and description, reports them through the router's tcpRouter, then
 * finishes the activity.
 */
package com.selvavik.apps.tcp_employee.routing

import android.app.Activity
import com.selvavik.apps.common.content.AppError
import com.selvavik.apps.tcp_employee.analytics.AnalyticsErrorMapper

class BackPressedFinishHandler internal constructor (
    private val outer: ClockOperationsRouter,
    private val activity: Activity
) : (suspend (AppError) -> Unit) {

    override suspend fun invoke(error: AppError) {
        val reason = AnalyticsErrorMapper.getFailureReason(error)
        val description = AnalyticsErrorMapper.describeError(error)
        outer.tcpRouter.reportFailure(
            success = false,
            failureReason = reason,
            failureDescription = description
        )
        // Finishing comes only after reportFailure returns, so the failure is recorded before the
        // screen closes.
        activity.finish()
    }
}
