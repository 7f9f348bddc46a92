/*
 * Carries one availability request for a row of the availability management list. Alongside it are
 * the formatted dates, the status text, the employee display item, the row index and a highlight
 * flag. Equality and hashing cover every constructor field, including index and highlighted.
 * Moving a row or changing its highlight therefore makes it unequal to its previous instance.
 */
package com.zensato.apps.humandroid.adapter

import android.text.TextUtils
import com.zensato.app.core.model.AvailabilityRequest
import com.zensato.app.core.model.EmployeeItem

/**
 * Item of the paged availability management list
 */
class PagedManageAvailabilityItem(
    val availabilityRequest: AvailabilityRequest,
    val requestedOn: String,
    val startDate: String,
    val dateAdditional: String,
    val displayEmployeeItem: EmployeeItem,
    val status: String,
    val index: Int,
    private val highlighted: Boolean
) {
    fun isHighlighted(): Boolean {
        return highlighted
    }

    /**
     * TextUtils.isEmpty treats both a null note and a zero-length note as no note.
     */
    fun hasNote(): Boolean {
        return !TextUtils.isEmpty(availabilityRequest.note)
    }

    fun isSeries(): Boolean {
        return availabilityRequest.isSeries
    }

    /**
     * Requires the exact same runtime class, then compares fields in declaration order and returns
     * false at the first difference.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        val that = other as PagedManageAvailabilityItem
        if (availabilityRequest != that.availabilityRequest) return false
        if (requestedOn != that.requestedOn) return false
        if (startDate != that.startDate) return false
        if (dateAdditional != that.dateAdditional) return false
        if (displayEmployeeItem != that.displayEmployeeItem) return false
        if (status != that.status) return false
        return if (index != that.index) false else highlighted == that.highlighted
    }

    override fun hashCode(): Int {
        var result = availabilityRequest.hashCode()
        result = 31 * result + requestedOn.hashCode()
        result = 31 * result + startDate.hashCode()
        result = 31 * result + dateAdditional.hashCode()
        result = 31 * result + displayEmployeeItem.hashCode()
        result = 31 * result + status.hashCode()
        // index is already an Int, so it is folded in directly rather than through hashCode.
        result = 31 * result + index
        result = 31 * result + highlighted.hashCode()
        return result
    }
}
