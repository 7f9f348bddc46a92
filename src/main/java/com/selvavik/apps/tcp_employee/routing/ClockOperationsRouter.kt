package com.selvavik.apps.tcp_employee.routing

import android.content.Context
import com.selvavik.apps.common.content.AppError
import com.selvavik.apps.tcp_employee.providers.LocationProvider
import com.selvavik.apps.tcp_employee_core.state.StateHolder
import com.selvavik.apps.tcp_employee_core.state.state_results.clock_operation.TcpBreaksState

/**
 * The tracker creates this router and passes itself in, so the router and tracker always refer to
 * each other.
 */
class ClockOperationsRouter(private val stateHandler: StateHolder,
                            private val tracker: ClockOperationsTracker,
                            locationProvider: LocationProvider?
) {

    class StartBreakContentCollector(private val listener: ClockOperationsListener) {
        suspend operator fun invoke(content: AppError) {
            listener.onContentLoaded(content)
        }
    }

    /**
     * Inner so it can call the router's startBreak and routeResult.
     */
    inner class StartBreakStateCollector(private val context: Context, private val listener: ClockOperationsListener) {
        suspend operator fun invoke(tcpBreaks: TcpBreaksState) {
            // With exactly one break there is nothing to choose, so it starts by id; zero or
            // several breaks go through routeResult.
            if (tcpBreaks.tcpBreaks.size == 1) {
                startBreak(context, tcpBreaks.tcpBreaks.get(0).id, listener)
            } else {
                routeResult(context, tcpBreaks, listener)
            }
        }
    }
}
