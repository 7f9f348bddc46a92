/*
 * Declares how an availability becomes grid cell data. The companion hands out an
 * AvailabilityItemFactory typed as this base class, so callers see only createItem.
 */
package com.zensato.apps.humandroid.ui.item_factories

import android.content.Context
import androidx.annotation.WorkerThread
import com.zensato.app.core.model.Availability
import com.zensato.app.core.model.EmployeeItem

/**
 * Factory for creating availability items
 */
abstract class GridAvailabilityItemFactory {
    companion object {
        /**
         * Marked for worker threads, and builds a new factory on every call.
         */
        @WorkerThread
        fun create(context: Context) = AvailabilityItemFactory(context) as GridAvailabilityItemFactory
    }

    /**
     * Create a data object for displaying availability
     */
    abstract fun createItem(
        context: Context,
        rowId: Long,
        availability: Availability,
        item: EmployeeItem?
    ): GridAvailabilityItemData
}
