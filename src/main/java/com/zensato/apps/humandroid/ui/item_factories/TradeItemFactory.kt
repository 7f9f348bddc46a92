/*
 * Abstract base for trade row factories. The create method picks a concrete subclass from an
 * integer type, and each subclass registers ids through addId during its own initialization.
 * createItem then builds a row for one TradeReceiver and returns it with a flag saying whether the
 * employee was found.
 */
package com.zensato.apps.humandroid.ui.item_factories

import android.content.Context
import androidx.annotation.WorkerThread
import com.zensato.app.core.database.DatabaseManager
import com.zensato.app.core.model.DTRObject
import com.zensato.app.core.model.TradeReceiver
import com.zensato.app.core.permissions.PermissionsManager
import com.zensato.apps.humandroid.adapter.items.CustomShiftItem
import com.zensato.apps.humandroid.ui.DateViewUtils
import java.util.Locale

abstract class TradeItemFactory : LocationNameResolver() {

    /**
     * Filled through addId; as a set, a repeated id is kept only once.
     */
    val ids: HashSet<Int> = hashSetOf()
    /**
     * Captured once at construction from DateViewUtils.
     */
    protected val locale: Locale = DateViewUtils.getLocale()

    data class RequestAdditionalData(val employeeFound: Boolean)

    data class RequestItemData(
            val customShiftItem: CustomShiftItem,
            val additionalItemData: RequestAdditionalData
    )

    companion object {

        @JvmStatic
        @WorkerThread
        fun create(type: Int, persistence: DatabaseManager,
                   permissionHandler: PermissionsManager,
                   dtrObject: DTRObject, receivers: List<TradeReceiver>): TradeItemFactory {
            // Types 1 to 4 map to separate factories; any other value falls back to the same
            // factory as type 1.
            return when (type) {
                1 -> DtrTradeDefaultItemFactory(persistence, permissionHandler,
                        dtrObject, receivers)
                2 -> DtrReceiverItemFactory(persistence, permissionHandler,
                        dtrObject, receivers)
                3 -> DtrTradeItemFactory(persistence, permissionHandler,
                        dtrObject, receivers)
                4 -> DtrTradeSingleItemFactory(persistence, permissionHandler,
                        dtrObject, receivers)
                else -> {
                    DtrTradeDefaultItemFactory(persistence, permissionHandler,
                            dtrObject, receivers)
                }
            }
        }

    }

    open fun addId(id: Int){
        ids.add(id)
    }

    abstract fun createItem(context: Context, currentUserId:Long, selectReciever: TradeReceiver): RequestItemData

}
