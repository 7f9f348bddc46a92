/*
 * Wraps one leave with its pre-formatted display strings and list position so the paged leave list
 * can render and diff it. Its id and view type feed the adapter's item matching, while equals
 * backs the content check.
 */
package com.zensato.apps.humandroid.adapter

import android.text.Spannable
import com.zensato.app.core.model.EmployeeItem
import com.zensato.app.core.model.Leave
import com.zensato.apps.humandroid.testing.LeaveCell

class LeaveItem(
    val leave: Leave,
    val employeeItem: EmployeeItem,
    val leaveDisplayDate: String,
    val duration: String,
    val status: Spannable,
    val position: Int,
    val describedAllManageLeaveCell: LeaveCell
) : ListItem {

    override val viewType: Int
        get() = 1

    /**
     * Content is the same only for another LeaveItem that is equal, so any other ListItem type
     * always counts as changed.
     */
    override fun <T : ListItem> isContentSame(other: T): Boolean {
        return if (other is LeaveItem) equals(other) else false
    }

    override val id: Long
        get() = leave.id

    // The described cell takes no part in equality
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (LeaveItem::class.java != other?.javaClass) return false

        other as LeaveItem

        // Position is compared too, so the same leave moved to a new row counts as changed
        // content.
        if (leave != other.leave) return false
        if (employeeItem != other.employeeItem) return false
        if (leaveDisplayDate != other.leaveDisplayDate) return false
        if (duration != other.duration) return false
        if (status != other.status) return false
        return position == other.position
    }

    /**
     * Hashes the same six fields that equals compares, leaving out the cell, so equal items share
     * a hash.
     */
    override fun hashCode(): Int {
        var result = leave.hashCode()
        result = 31 * result + employeeItem.hashCode()
        result = 31 * result + leaveDisplayDate.hashCode()
        result = 31 * result + duration.hashCode()
        result = 31 * result + status.hashCode()
        result = 31 * result + position.hashCode()
        return result
    }
}
