/*
 * Decides what to do with a tapped shift item and loads the details behind a record. Both paths
 * read the record by id on a new thread and work out its status with the resolver. They then post
 * the outcome to the main looper, where a listener method is called. Items that carry a total
 * count skip the lookup and are opened directly. A missing record or a database error ends in a
 * dismiss for actions, and in a message for details.
 */
package com.zensato.apps.humandroid.presenter

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.zensato.app.core.database.DatabaseManager
import com.zensato.app.core.extensions.applyFirstPositionColor
import com.zensato.app.core.model.DTRObject
import com.zensato.app.core.model.EmployeeItem
import com.zensato.app.core.permissions.PermissionsManager
import com.zensato.app.core.util.AppPrefs
import com.zensato.apps.humandroid.R
import com.zensato.apps.humandroid.adapter.items.CustomShiftItem
import com.zensato.apps.humandroid.ui.TradeStatusResolver
import com.zensato.apps.humandroid.ui.item_factories.DtrItemFactory
import com.selvavik.apps.common.logging.Logger
import java.sql.SQLException

class ItemActionPresenter(
    private val persistence: DatabaseManager,
    private val permissionHandler: PermissionsManager
) {
    /**
     * Receives the outcome of performAction on the main thread. Every id passed is the tapped
     * item's id.
     */
    interface ActionListener {

        fun onAlternate(dtrObjectId: Long)

        fun onAccept(dtrObjectId: Long)

        fun onDismiss()

        fun onOpen(dtrObjectId: Long)
    }

    interface DetailsListener {
        fun showMessage(message: String)
        fun onDetailsLoaded(dtrObject: DTRObject, dtrItem: CustomShiftItem, item: EmployeeItem)
        fun onError(message: String)
    }

    fun performAction(item: CustomShiftItem, listener: ActionListener) {
        // Items with a total count open by id at once, on the calling thread, without any database
        // work.
        if (item.hasTotalCount()) {
            listener.onOpen(item.itemId)
            return
        }

        Thread {
            loadDtrAction(item, listener)
        }.start()
    }

    private fun loadDtrAction(item: CustomShiftItem, listener: ActionListener) {
        try {
            val dtrObject = persistence.dtrObjectHelper.getById(item.itemId)
            // A missing record is handled like a database failure: both paths only dismiss.
            if (dtrObject == null) {
                Handler(Looper.getMainLooper()).post { notifyNoObject(listener) }
                return
            }
            // Uses the admin variant of the resolver with the business preferences. dispatchAction
            // then turns the resulting code into a listener call.
            val actionCode = TradeStatusResolver.resolveStatusForAdmin(persistence, dtrObject, AppPrefs.getBusinessPrefs())

            Handler(Looper.getMainLooper()).post { dispatchAction(actionCode, listener, item) }
        } catch (ex: SQLException) {
            Handler(Looper.getMainLooper()).post { notifyDbError(listener) }
        }
    }

    private fun notifyNoObject(listener: ActionListener) {
        listener.onDismiss()
    }

    private fun notifyDbError(listener: ActionListener) {
        listener.onDismiss()
    }

    @java.lang.Deprecated
    fun loadDetails(
        context: Context,
        simpleState: Boolean,
        dtrObjectId: Long,
        listener: DetailsListener
    ) {
        Thread {
            loadDetailsAsync(dtrObjectId, simpleState, context, listener)
        }.start()
    }

    private fun loadDetailsAsync(
        dtrObjectId: Long,
        simpleState: Boolean,
        context: Context,
        listener: DetailsListener
    ) {
        try {
            val dtrObject = persistence.dtrObjectHelper.getById(dtrObjectId)
            if (dtrObject == null) {
                Handler(Looper.getMainLooper()).post { notifyDetailsNotFound(listener, context) }
                return
            }
            val permissionsSettings = AppPrefs.getBusinessPrefs()
            // simpleState true uses the admin resolver. False resolves for the current employee
            // taken from the app preferences.
            val calculatedState =
                if (simpleState) TradeStatusResolver.resolveStatusForAdmin(persistence, dtrObject, permissionsSettings)
                else TradeStatusResolver.resolveStatus(persistence, dtrObject, AppPrefs.getCurrentEmployee(), permissionsSettings)
            // -2 means no action is needed
            if (calculatedState != -2) {
                // A result of -2 leaves the record with whatever state it already had.
                dtrObject.calculatedState = calculatedState
            }

            var empItem = persistence.employeeItemRepository
                .findFirstByEmployeeAndSize(dtrObject.initiator, "profile")
            // Falls back to a placeholder item when the initiator has no profile entry, so the
            // listener receives an employee item either way.
            if (empItem == null) {
                empItem = EmployeeItem.getNoInfoItem(context)
            }
            val positions = persistence.employeePositionRepository
                .getEmployeeAssignedPositions(dtrObject.initiator, persistence.positionRepository)
            empItem.applyFirstPositionColor(positions)

            // A fixed factory type is used for the details view, and the created item is then
            // switched to multi-line display.
            val type = 2
            val dtrItem = DtrItemFactory
                .create(type, persistence, permissionHandler, dtrObject)
                .createItem(context, dtrObject.id, dtrObject)
            dtrItem.singleLine = false

            Handler(Looper.getMainLooper()).post {
                notifyDetailsLoaded(listener, dtrObject, dtrItem, empItem)
            }
        } catch (ex: SQLException) {
            // The exception is logged here only. The listener gets the generic database error
            // string, not the exception text.
            Logger.logException(ex)
            Handler(Looper.getMainLooper()).post { notifyDetailsFailed(listener, context) }
        }
    }

    companion object {
        private fun notifyDetailsNotFound(listener: DetailsListener, context: Context) {
            val message = context.getString(R.string.warning_task_not_found)
            listener.showMessage(message)
        }

        private fun notifyDetailsLoaded(
            listener: DetailsListener,
            dtrObject: DTRObject,
            dtrItem: CustomShiftItem,
            empItem: EmployeeItem
        ) {
            listener.onDetailsLoaded(dtrObject, dtrItem, empItem)
        }

        private fun notifyDetailsFailed(listener: DetailsListener, context: Context) {
            val message = context.getString(R.string.error_database)
            listener.onError(message)
        }

        /**
         * Maps the resolver code to a listener call: -2 dismisses, 2 accepts, and 3, 4 and 6 go to
         * onAlternate. For example, code 4 calls onAlternate with the item's id, while a code such
         * as 5 calls no listener method at all.
         */
        private fun dispatchAction(actionCode: Int, listener: ActionListener, item: CustomShiftItem) {
            if (actionCode == -2) {
                listener.onDismiss()
            } else if (actionCode == 2) {
                listener.onAccept(item.itemId)
            } else if (actionCode == 3 ||
                actionCode == 4 ||
                actionCode == 6
            ) {
                listener.onAlternate(item.itemId)
            }
        }
    }

}
