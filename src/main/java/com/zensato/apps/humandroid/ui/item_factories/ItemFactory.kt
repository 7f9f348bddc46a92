package com.zensato.apps.humandroid.ui.item_factories

import android.content.Context
import androidx.annotation.WorkerThread
import com.zensato.app.core.database.DatabaseManager
import com.zensato.app.core.model.Shift
import com.zensato.app.core.permissions.PermissionsManager

/**
 * Builds the display data of type R for one entity of type T; the paged schedule grid builds its
 * shift cells through it.
 */
abstract class ItemFactory<T, R> {

    companion object Factory {
        /**
         * The grid has one shift cell layout, so every type gives GridShiftItemFactory, which loads
         * the shifts' positions and the allowed position ids once, here.
         */
        @JvmStatic
        @WorkerThread
        fun create(type: Int, persistence: DatabaseManager, permissionHandler: PermissionsManager, shifts: List<Shift>): ItemFactory<Shift, GridShiftItemData> =
            GridShiftItemFactory(persistence, permissionHandler, shifts)
    }

    abstract fun createItem(context: Context, id: Long, item: T): R
}
