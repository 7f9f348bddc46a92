package com.zensato.apps.humandroid.ui.item_factories

import android.content.Context
import androidx.annotation.WorkerThread
import com.zensato.app.core.model.EmployeeItem
import com.zensato.app.core.model.Leave

/**
 * Factory for creating leave items
 */
abstract class GridLeaveItemFactory {
    companion object {
        @WorkerThread
        fun create() = LeaveItemFactory() as GridLeaveItemFactory
    }

    /**
     * Create a data object for displaying a leave
     */
    abstract fun createItem(
        context: Context,
        rowId: Long,
        leave: Leave,
        item: EmployeeItem
    ): GridLeaveItemData
}
