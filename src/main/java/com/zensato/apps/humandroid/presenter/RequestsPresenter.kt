/*
 * Reloads one trade request from local persistence on a background thread and hands the result to
 * a listener on the main thread. reloadRequest looks the object up and computes its state with
 * either a manager-view or an employee-view rule. It then resolves the initiator's employee item,
 * with a placeholder fallback and position color applied, and builds a display item. The outcome
 * goes back through the listener interface as reloaded data, a removed-request dialog message or a
 * load error.
 */
package com.zensato.apps.humandroid.presenter

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.zensato.app.core.content.response.AdminBusinessResponse
import com.zensato.app.core.database.AppPersistence
import com.zensato.app.core.model.DTRObject
import com.zensato.app.core.model.EmployeeItem
import com.zensato.app.core.util.PrefHelper
import com.zensato.apps.humandroid.R
import com.zensato.apps.humandroid.adapter.items.CustomShiftItem
import com.zensato.apps.humandroid.ui.RequestItemFactory
import com.zensato.apps.humandroid.ui.TradeStateUtil
import com.zensato.apps.humandroid.ui.UiUtils
import java.sql.SQLException

class RequestsPresenter(
    internal val context: Context,
    internal val persistence: AppPersistence
) {

    fun reloadRequest(
        managerOpen: Boolean,
        tradeId: Long,
        listener: RequestDetailedReloadListener
    ) {
        // The work runs on a new raw thread that nothing here cancels or joins. Each listener call
        // is posted to the main looper, so listeners may touch views directly.
        Thread(Runnable {
            var state: Int
            try {
                val dtrObject: DTRObject? = persistence.dtrObjectRepository.get(tradeId)
                // A null lookup means the trade no longer exists locally. The user gets a dialog
                // message instead, and no state, employee or item work happens.
                if (dtrObject == null) {
                    Handler(Looper.getMainLooper()).post {
                        listener.onShowDialog(context.getString(R.string.request_removed))
                    }
                } else {
                    val businessAccount: AdminBusinessResponse = PrefHelper.getBusinessPrefs()
                    // managerOpen picks the rule. The simple state uses only the object and
                    // business settings, while the object state also takes the current employee
                    // into account.
                    if (managerOpen) {
                        state = TradeStateUtil.getSimpleState(
                            persistence,
                            dtrObject,
                            businessAccount
                        )
                    } else {
                        state = TradeStateUtil.getObjectState(
                            persistence,
                            dtrObject,
                            PrefHelper.getCurrentEmployee(),
                            businessAccount
                        )
                    }
                    // A result of -2 leaves calculatedState as it was, so the object keeps the
                    // state it already carried. Any other value overwrites it; for example, 3 sets
                    // calculatedState to 3.
                    if (state != -2) {
                        dtrObject.calculatedState = state
                    }
                    var initiatorItem =
                        persistence.employeeItemRepository.getEmployeeItem(
                            dtrObject.initiator,
                            "large"
                        )
                    // The placeholder keeps initiatorItem non-null, which the listener's non-null
                    // parameter requires.
                    if (initiatorItem == null) {
                        initiatorItem = EmployeeItem.getNoInfoItem(context)
                    }
                    // The color is applied on the background thread before the item is posted, so
                    // the listener receives it ready to display.
                    UiUtils.setEmployeePositionColor(
                        initiatorItem,
                        persistence.employeePositionRepository,
                        persistence.positionRepository
                    )
                    val item = RequestItemFactory.createFactory(
                        1,
                        persistence
                    ).buildItem(context, dtrObject.id, dtrObject)
                    Handler(Looper.getMainLooper()).post {
                        listener.onReloadedRequest(
                            dtrObject, item,
                            initiatorItem
                        )
                    }
                }
            } catch (e: SQLException) {
                // Only SQLException is caught here. Any other exception ends the thread without
                // calling the listener.
                e.printStackTrace()
                Handler(Looper.getMainLooper()).post {
                    listener.onError(context.getString(R.string.data_load_error))
                }
            }
        }).start()
    }

    /**
     * reloadRequest delivers every callback of this interface on the main thread.
     */
    interface RequestDetailedReloadListener {
        fun onError(error: String)
        fun onReloadedRequest(
            dtrObject: DTRObject,
            item: CustomShiftItem,
            initiatorItem: EmployeeItem
        )

        fun onShowDialog(message: String)
    }
}
