/*
 * Abstract base for factories that turn DTRObject records into CustomShiftItem rows, built through
 * the companion on a worker thread. The companion picks the concrete subclass from an integer
 * type, and create is a thin wrapper that hands a single record to createForList.
 */
package com.zensato.apps.humandroid.ui.item_factories

import android.content.Context
import androidx.annotation.WorkerThread
import com.zensato.app.core.database.DatabaseManager
import com.zensato.app.core.model.DTRObject
import com.zensato.app.core.permissions.PermissionsManager
import com.zensato.apps.humandroid.adapter.items.CustomShiftItem

abstract class DtrItemFactory: LocationNameResolver(){

    private val ids: HashSet<Int> = hashSetOf()

    companion object {

        // Wraps the one object in a single-element list, so the type mapping is exactly that of
        // createForList.
        @JvmStatic
        @WorkerThread
        fun create(
            type: Int,
            persistence: DatabaseManager,
            permissionHandler: PermissionsManager,
            dtrObject: DTRObject
        ): DtrItemFactory { return createForList(type, persistence, permissionHandler, listOf(dtrObject)) }

        @JvmStatic
        @WorkerThread
        fun createForList(type: Int, persistence: DatabaseManager,
                   permissionHandler: PermissionsManager,
                   dtrObjects: List<DTRObject>): DtrItemFactory {
            // Only type 2 uses permissionHandler. Type 1 and any unknown type both produce
            // DtrDefaultItemFactory.
            return when (type) {
                1 -> DtrDefaultItemFactory(persistence, dtrObjects)
                2 -> TagTaskItemFactory(persistence, permissionHandler, dtrObjects)
                else -> DtrDefaultItemFactory(persistence, dtrObjects)
            }
        }

    }

    /**
     * Each subclass returned by createForList implements this to build one row for the given
     * DTRObject.
     */
    abstract fun createItem(context: Context, currentUserId:Long, user: DTRObject): CustomShiftItem

}
