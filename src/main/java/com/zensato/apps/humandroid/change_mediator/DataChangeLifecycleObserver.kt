package com.zensato.apps.humandroid.change_mediator

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.zensato.apps.humandroid.change_mediator.RefreshState.Companion.isActive

/**
 * Lifecycle observer that listens through the mediator for changes applied
 * to a data source. Optionally unregisters from the mediator when the
 * lifecycle destroy event is received.
 */
class DataChangeLifecycleObserver(
    private val mediator: ChangeMediator,
    private val dataSourceId: Int,
    private val unregisterOnDestroy: Boolean = true,
    private val listener: ChangeListener
) : DefaultLifecycleObserver {

    /**
     * Registers with the mediator to listen for changes notifications for
     * the specified data source.
     */
    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        // Passes the same unregisterOnDestroy flag that onDestroy checks.
        mediator.resetState(dataSourceId, unregisterOnDestroy)
    }

    /**
     * Unregisters from the mediator if configured via the unregisterOnDestroy
     * constructor argument.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        // When false, the registration stays with the mediator after this owner is destroyed.
        if (unregisterOnDestroy) {
            mediator.removeState(dataSourceId)
        }
    }

    /**
     * Fetches the pending change and passes it to the listener if accepted.
     */
    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        // Runs on every resume, which always follows onCreate's registration, so the fetch reads a
        // data source already registered. The listener sees only active changes.
        val change = mediator.takeState(dataSourceId)
        if (change.isActive()) {
            listener.onChange(change)
        }
    }
}
