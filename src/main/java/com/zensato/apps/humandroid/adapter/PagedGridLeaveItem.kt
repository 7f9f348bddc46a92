/*
 * Wraps leave data for a grid cell of view type 5 and exposes the employee, the leave and the
 * numeric id from the wrapped data. Equality and hashing delegate to the wrapped data, and the
 * described cell is ignored.
 */
package com.zensato.apps.humandroid.adapter

import com.zensato.app.core.model.EmployeeItem
import com.zensato.app.core.model.Leave
import com.zensato.apps.humandroid.testing.LeaveDayCell
import com.zensato.apps.humandroid.ui.item_factories.GridLeaveItemData

class PagedGridLeaveItem(val gridLeaveItemData: GridLeaveItemData, val describedGridLeave: LeaveDayCell) : PagedItem {

    override val viewType: Int
        get() = 5

    override fun <T: PagedItem> hasSameContent(other: T): Boolean =
        when (other){
            is PagedGridLeaveItem -> this == other
            else -> false
        }

    val employeeItem: EmployeeItem
        get() = gridLeaveItemData.employeeItem

    val leaveId: Long
        get() = gridLeaveItemData.id

    val leave: Leave
        get() = gridLeaveItemData.leave

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as PagedGridLeaveItem

        return gridLeaveItemData == other.gridLeaveItemData
    }

    /**
     * Diff identity is the leave's id converted to a string, separate from leaveId, which comes
     * from the wrapped data.
     */
    override val id: String
        get() = gridLeaveItemData.leave.id.toString()

    override fun hashCode(): Int {
        return gridLeaveItemData.hashCode()
    }
}
