/*
 * Ties a screen's lifecycle to ChangeMediator. On create it registers a NONE state for targetId,
 * or forces one when refreshOnCreate is set. On resume it takes the pending state, which resets
 * the entry to NONE, and passes it to the listener unless it is NONE.
 */
package com.zensato.apps.humandroid.change_mediator

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.zensato.apps.humandroid.change_mediator.RefreshState.Companion.isActive

class ChangeObserver(private val changeMediator: ChangeMediator,
                     private val targetId: Int,
                     private val refreshOnCreate: Boolean = true,
                     private val changeListener: ChangeListener) : DefaultLifecycleObserver {

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        // Reset state to NONE
        changeMediator.resetState(targetId, refreshOnCreate)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        // Without refreshOnCreate, the entry survives destruction, so changes recorded afterwards
        // still reach the next screen that observes this target.
        if (refreshOnCreate) {
            // Forget about our state.
            changeMediator.removeState(targetId)
        }

    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        // Take our state
        val state = changeMediator.takeState(targetId)
        // Inject any refresh state.
        if (state.isActive()) {
            changeListener.onChange(state)
        }
    }
}
