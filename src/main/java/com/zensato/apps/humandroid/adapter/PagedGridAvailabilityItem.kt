/*
 * Wraps availability data for a grid cell of view type 6 and exposes the availability, the
 * employee and the numeric id from the wrapped data. Equality and hashing delegate entirely to the
 * wrapped data and leave the described cell out.
 */
package com.zensato.apps.humandroid.adapter

import com.zensato.app.core.model.Availability
import com.zensato.app.core.model.EmployeeItem
import com.zensato.apps.humandroid.testing.AvailabilitySlotCell
import com.zensato.apps.humandroid.ui.item_factories.GridAvailabilityItemData

class PagedGridAvailabilityItem(val gridAvailabilityItemData: GridAvailabilityItemData, val describedGridAvailability: AvailabilitySlotCell) : PagedItem {

    override val viewType: Int
        get() = 6

    val availability: Availability
        get() = gridAvailabilityItemData.availability

    val employeeItem: EmployeeItem
        get() = gridAvailabilityItemData.employeeItem

    /**
     * Numeric id of the wrapped data, distinct from the string id used for diffing below.
     */
    val dataId: Long
        get() = gridAvailabilityItemData.id

    override fun <T: PagedItem> hasSameContent(other: T): Boolean =
        when (other){
            is PagedGridAvailabilityItem -> this == other
            else -> false
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as PagedGridAvailabilityItem

        if (gridAvailabilityItemData != other.gridAvailabilityItemData) return false

        return true
    }

    /**
     * Diffing identity uses the availability's own id, not dataId.
     */
    override val id: String
        get() = gridAvailabilityItemData.availability.id

    override fun hashCode(): Int {
        return gridAvailabilityItemData.hashCode()
    }
}
