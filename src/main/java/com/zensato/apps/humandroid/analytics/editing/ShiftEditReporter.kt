/*
 * Connects shift editing to analytics. Each call asks EditStateHandler.create for a handler
 * matching the key and gives it this reporter's one StateCaretaker. reportChange saves a value
 * through that handler. reportEdit asks the handler for an event; when the event is a
 * ShiftEditEvent, it tracks it and passes it, with the shift, to the change mediator.
 */
package com.zensato.apps.humandroid.analytics.editing

import com.zensato.app.core.database.DatabaseManager
import com.zensato.app.core.interfaces.ValueCallback2
import com.zensato.app.core.manager.ShiftSyncManager
import com.zensato.app.core.model.Shift
import com.zensato.apps.humandroid.analytics.AnalyticsTracker
import com.zensato.apps.humandroid.change_mediator.ChangeMediator

class ShiftEditReporter(
    val analyticsReporter: AnalyticsTracker,
    private val appPersistence: DatabaseManager,
    private val shiftsManager: ShiftSyncManager,
    val dataChangeMediator: ChangeMediator,
) {

    private val stateCaretaker = StateCaretaker()

    fun <T> reportEdit(key: String, value: T) {

        // Taken before the handler runs, so the callback, which may fire later, uses this shift;
        // values that are not ShiftCompareData skip the mediator.
        val shift: Shift? = if (value is ShiftCompareData) value.shift else null

        val stateHandler =
            EditStateHandler.create(
                key,
                appPersistence,
                shiftsManager,
                stateCaretaker
            )

        stateHandler.sendResult(value, object : ValueCallback2<EditingEvent> {
            override fun onValue(entity: EditingEvent) {
                if (entity is ShiftEditEvent) {
                    analyticsReporter.trackShiftCreateEdit(entity)
                    if (shift != null) {
                        dataChangeMediator.updateFromShift(shift, entity)
                    }
                }
            }

        })
    }

    fun <T> reportChange(key: String, value: T) {
        val stateHandler =
            EditStateHandler.create(
                key,
                appPersistence,
                shiftsManager,
                stateCaretaker
            )

        stateHandler.save(value)
    }
}
