/*
 * Holds one leave cell's display values alongside the source leave and employee, with equality
 * restricted to the leave's state.
 */
package com.zensato.apps.humandroid.ui.item_factories

import com.zensato.app.core.model.EmployeeItem
import com.zensato.app.core.model.Leave

/**
 * Leave data for display in a grid
 */
class GridLeaveItemData(
    val id: Long,
    val leave: Leave,
    val startTime: CharSequence,
    val endTime: CharSequence,
    val clickable: Boolean,
    val statusText: String,
    val position: Int,
    val employeeItem: EmployeeItem
) {
    /**
     * Two cells are equal when id, leave status, start and end stamps and the hourly flag all
     * match. Formatted times, clickable, statusText, position and employeeItem are not compared.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as GridLeaveItemData

        if (id != other.id) return false
        if (leave.status != other.leave.status) return false
        if (leave.startTStamp != other.leave.startTStamp) return false
        if (leave.endTStamp != other.leave.endTStamp) return false
        if (leave.isHourly != other.leave.isHourly) return false
        return true
    }

    /**
     * Hashes exactly the fields that equals compares, in the same order.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + leave.status.hashCode()
        result = 31 * result + leave.startTStamp.hashCode()
        result = 31 * result + leave.endTStamp.hashCode()
        result = 31 * result + leave.isHourly.hashCode()
        return result
    }
}
