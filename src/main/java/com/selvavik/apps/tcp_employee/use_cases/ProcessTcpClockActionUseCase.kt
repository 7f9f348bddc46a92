/*
 * Turns a numeric clock step into a navigation action, but only after a location fetch succeeds.
 * invoke logs the step name and resolves the router and location provider from the activity's
 * component holder. It then asks the provider for geo data, using StateHolder.flag to say whether
 * that data is required. Any non-success from the provider ends the call with an error result
 * before any routing. Otherwise steps 1 to 8 hand the activity and listener to the router, step 9
 * reports a cancel, and step 10 opens the last-punch screen from the supplied clock state.
 */
package com.selvavik.apps.tcp_employee.use_cases

import android.app.Activity
import com.selvavik.apps.common.content.AppError
import com.selvavik.apps.common.viewmodels.result.AppErrorResult
import com.selvavik.apps.common.viewmodels.result.SuccessResult
import com.selvavik.apps.tcp_employee.activities.TcpLastPunchActivity
import com.selvavik.apps.tcp_employee.analytics.AnalyticsErrorMapper
import com.selvavik.apps.tcp_employee.di.AppComponentHolder
import com.selvavik.apps.tcp_employee.providers.LocationProvider
import com.selvavik.apps.tcp_employee.routing.ClockOperationsListener
import com.selvavik.apps.tcp_employee_core.prefs.event_logging.ClockEventLog
import com.selvavik.apps.tcp_employee_core.state.StateHolder
import com.selvavik.apps.tcp_employee_core.state.state_results.clock_operation.ClockState

/**
 * Fetches the location data and, when that succeeds, routes the given clock action step.
 * Location failures and unknown steps are returned as error results.
 */
class ProcessTcpClockActionUseCase {

    suspend operator fun invoke(
            activity: Activity,
            step: Int,
            listener: ClockOperationsListener,
            clockState: ClockState?
    ): TcpClockActionResult {
        // The step is logged before the location check, so failed, cancelled and unknown steps are
        // still recorded.
        ClockEventLog.addOperation(AnalyticsErrorMapper.stepName(step))

        val routingController = AppComponentHolder.getRoutingController(activity)
        val locationProvider = AppComponentHolder.getLocationProvider(activity)

        // Whether geo data is required is read from shared state at call time; the caller does not
        // pass it.
        val locationResult = locationProvider.fetchGeoPositionData(activity, requiresGeoPositionData = StateHolder.flag)
        if (locationResult !is SuccessResult<*>) {
            // An AppErrorResult keeps its AppError, a LocationStatus becomes a LocationError
            // carrying its status, and any other non-success becomes a generic error.
            return when (locationResult) {
                is AppErrorResult -> TcpClockActionResult.Error(locationResult.appError)
                is LocationProvider.LocationStatus -> TcpClockActionResult.LocationError(locationResult.status)
                else -> TcpClockActionResult.Error(AppError.genericError(activity))
            }
        }

        // In the routing branches, Success only means the router call returned; this code does not
        // wait for or inspect any outcome from the router.
        return when (step) {
            1 -> {
                routingController.router.goToClockIn(activity, listener)
                TcpClockActionResult.Success
            }
            2 -> {
                routingController.router.goToClockOut(activity, listener)
                TcpClockActionResult.Success
            }
            3 -> {
                routingController.router.goToStartBreak(activity, listener)
                TcpClockActionResult.Success
            }
            4 -> {
                routingController.router.returnFromBreak(activity, listener)
                TcpClockActionResult.Success
            }
            5 -> {
                routingController.router.goToChangeJobCode(activity, listener)
                TcpClockActionResult.Success
            }
            6 -> {
                routingController.router.goToChangeCostCode(activity, listener)
                TcpClockActionResult.Success
            }
            7 -> {
                routingController.router.goToMissedClockIn(activity, listener)
                TcpClockActionResult.Success
            }
            8 -> {
                routingController.router.goToMissedClockOut(activity, listener)
                TcpClockActionResult.Success
            }
            // Step 9 still runs the location fetch first, so a location failure wins over the
            // cancel result.
            9 -> TcpClockActionResult.Cancelled
            10 -> {
                // Step 10 depends on the caller's clock state; a null state yields a generic error
                // and no screen is opened.
                if (clockState == null) {
                    TcpClockActionResult.Error(AppError.genericError(activity))
                } else {
                    with(clockState) {
                        // stateText and currentClockStatus come from clockState through the with
                        // block and are handed to the last-punch intent.
                        activity.startActivity(
                                TcpLastPunchActivity.createIntent(
                                        activity,
                                        stateText,
                                        currentClockStatus
                                )
                        )
                        TcpClockActionResult.Success
                    }
                }
            }
            else -> {
                // Any step outside 1 to 10, for example 0 or 11, gives a generic error, and only
                // after the location fetch has already run.
                TcpClockActionResult.Error(AppError.genericError(activity))
            }
        }
    }
}
