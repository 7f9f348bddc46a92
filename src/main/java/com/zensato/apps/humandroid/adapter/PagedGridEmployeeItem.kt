/*
 * Employee header cell in the grid, with view type 2, keyed by employeeId as a string. Content
 * equality checks only the id, display name and display hours, so a changed image URL or position
 * alone does not trigger a rebind through diffing.
 */
package com.zensato.apps.humandroid.adapter

import com.zensato.apps.humandroid.testing.EmployeeHeaderCell

class PagedGridEmployeeItem(val employeeId: Long, val displayName: String, val displayHours: String, val imageUrl: String, val position: Int, val describedGridEmployee: EmployeeHeaderCell) : PagedItem {
    /**
     * Same number as PagedDividerItem's view type.
     */
    override val viewType: Int
        get() = 2

    override fun <T: PagedItem> hasSameContent(other: T): Boolean =
        when (other){
            is PagedGridEmployeeItem -> this == other
            else -> false
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as PagedGridEmployeeItem

        if (employeeId != other.employeeId) return false
        if (displayName != other.displayName) return false
        if (displayHours != other.displayHours) return false

        return true
    }

    override val id: String
        get() = employeeId.toString()

    override fun hashCode(): Int {
        var result = employeeId.hashCode()
        result = 31 * result + displayName.hashCode()
        result = 31 * result + displayHours.hashCode()
        return result
    }
}
