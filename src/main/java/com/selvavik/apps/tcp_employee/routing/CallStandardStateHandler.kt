/*
 * Suspend callback for a successful standard call: it may first notify the shared change listener
 * held by ChangeMediatorRegistry, then always routes the new state to the listener through the
 * router.
 */
package com.selvavik.apps.tcp_employee.routing

import android.content.Context
import com.selvavik.apps.tcp_employee.setup.change_mediator.ChangeMediatorRegistry
import com.selvavik.apps.tcp_employee_core.state.StateConfiguration

class CallStandardStateHandler internal constructor (
    private val outer: ClockOperationsRouter,
    private val context: Context,
    private val listener : ClockOperationsListener
) : (suspend (StateConfiguration) -> Unit) {
    override suspend fun invoke(state: StateConfiguration) {
        // The change listener is told only when the workflow has no command left or the state asks
        // to finish the workflow; otherwise routing goes ahead with no notification.
        if (state.isWorkflowCommandEmpty() || state.getShouldFinishWorkflow()) {
            val changeListener = ChangeMediatorRegistry.listener
            changeListener?.onChanged()
        }
        outer.routeResult(context, state, listener)
    }

}
