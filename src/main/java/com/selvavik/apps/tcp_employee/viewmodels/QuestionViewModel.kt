/*
 * Sends an answer to the clock router from a coroutine tied to the view model's lifetime. The same
 * tracker is also passed to the base class through getRouter.
 */
package com.selvavik.apps.tcp_employee.viewmodels

import android.content.Context
import androidx.lifecycle.viewModelScope
import com.selvavik.apps.tcp_employee.routing.ClockOperationsListener
import com.selvavik.apps.tcp_employee.routing.ClockOperationsTracker
import com.selvavik.apps.tcp_employee_core.state.StateConfiguration
import kotlinx.coroutines.launch

class AnswerViewModel(private val tcpRouter: ClockOperationsTracker) : TCPClockViewModel() {
    override fun getRouter(): ClockOperationsTracker {
        return tcpRouter
    }

    fun submitAnswer(context: Context, retryAllowed: Boolean, tcpState: StateConfiguration, tcpRouteHolder: ClockOperationsListener) {
        // Because the launch runs in viewModelScope, a send still in progress is cancelled when
        // the view model is cleared. submitAnswer returns before sendAnswer finishes.
        viewModelScope.launch {
            tcpRouter.router.sendAnswer(
                context,
                retryAllowed,
                tcpState,
                tcpRouteHolder,
            )
        }
    }
}
