package com.selvavik.apps.tcp_employee.use_cases

import com.selvavik.apps.common.content.AppError

/**
 * What ProcessTcpClockActionUseCase reports back to the dashboard for one clock step.
 */
sealed class TcpClockActionResult {
    /** The step was routed (or its screen started). */
    object Success : TcpClockActionResult()

    /** The step is the QR scanner, which the dashboard opens itself. */
    object Cancelled : TcpClockActionResult()

    class Error(val appError: AppError) : TcpClockActionResult()

    /** status 1: location permissions missing, 2: location services disabled. */
    class LocationError(val status: Int) : TcpClockActionResult()
}
