/*
 * Suspend callback for a successful start-break call: it routes the new state to the listener
 * through the router, then notifies the shared change listener from ChangeMediatorRegistry.
 */
package com.selvavik.apps.tcp_employee.routing

import android.content.Context
import com.selvavik.apps.tcp_employee.setup.change_mediator.ChangeMediatorRegistry
import com.selvavik.apps.tcp_employee_core.state.StateConfiguration

class StartBreakStateHandler internal constructor (
    private val outer: ClockOperationsRouter,
    private val context: Context,
    private val listener : ClockOperationsListener
) : (suspend (StateConfiguration) -> Unit) {
    override suspend fun invoke(state: StateConfiguration) {
        // Unlike the standard-call handler, the change notification here is unconditional and
        // comes after routing, not before.
        outer.routeResult(context, state, listener)
        val changeListener = ChangeMediatorRegistry.listener
        changeListener?.onChanged()
    }
}
