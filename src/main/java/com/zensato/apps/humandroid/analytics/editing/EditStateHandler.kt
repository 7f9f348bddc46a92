/*
 * Abstract handler that saves and reports edit state for one key. create returns a
 * ShiftEditingTracker wired to the database, the shift sync manager and the shared StateCaretaker
 * only when the key is exactly "shift_editing", and a NoOpEditingTracker for every other key.
 */
package com.zensato.apps.humandroid.analytics.editing

import com.zensato.app.core.database.DatabaseManager
import com.zensato.app.core.interfaces.ValueCallback2
import com.zensato.app.core.manager.ShiftSyncManager

/*
    handler for saving/restoring states for specific key
 */
abstract class EditStateHandler {
    abstract fun <T> save(value: T)

    abstract fun <T> sendResult(value: T, callback: ValueCallback2<EditingEvent>)

    companion object {
        fun create(
            key: String,
            persistence: DatabaseManager,
            shiftManager: ShiftSyncManager,
            stateCaretaker: StateCaretaker
        ): EditStateHandler = if (key == "shift_editing") {
            ShiftEditingTracker(persistence, shiftManager, stateCaretaker)
        } else {
            NoOpEditingTracker()
        }
    }
}
