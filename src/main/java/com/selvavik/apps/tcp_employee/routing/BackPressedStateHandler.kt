/*
 * Suspend callback run when a back-press request succeeds: it calls removeLastTwoStates on the
 * router's tcpRouter, then routes the returned state.
 */
package com.selvavik.apps.tcp_employee.routing

import android.app.Activity
import com.selvavik.apps.tcp_employee_core.state.StateConfiguration

class BackPressedStateHandler internal constructor (
    private val outer: ClockOperationsRouter,
    private val activity: Activity,
    private val listener : ClockOperationsListener?
) : (suspend (StateConfiguration) -> Unit) {

    override suspend fun invoke(state: StateConfiguration) {
        outer.tcpRouter.removeLastTwoStates()
        // With a null listener the two states are still removed, but nothing is routed.
        listener?.let { outer.routeResult(activity, state, it) }
    }
}
