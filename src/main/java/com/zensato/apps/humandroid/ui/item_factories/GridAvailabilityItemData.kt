/*
 * Holds one availability cell's display values together with the source availability and employee.
 * Equality is limited to the availability's state and the clickable flag.
 */
package com.zensato.apps.humandroid.ui.item_factories

import com.zensato.app.core.model.Availability
import com.zensato.app.core.model.EmployeeItem

/**
 * Availability data for display in a grid
 */
class GridAvailabilityItemData(
    val id: Long,
    val availability: Availability,
    val startTime: CharSequence,
    val endTime: CharSequence,
    val clickable: Boolean,
    val statusText: String,
    val position: Int,
    val employeeItem: EmployeeItem
) {
    /**
     * Compares only id, availability status, start and end millis, and clickable. Formatted times,
     * statusText, position and employeeItem are ignored, so two cells that differ only in those
     * are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as GridAvailabilityItemData

        if (id != other.id) return false
        if (availability.status != other.availability.status) return false
        if (availability.startTimeInMillis != other.availability.startTimeInMillis) return false
        if (availability.endTimeInMillis != other.availability.endTimeInMillis) return false
        if (clickable != other.clickable) return false
        return true
    }

    /**
     * Leaves out clickable, which equals does check, so objects that are equal still hash alike.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + availability.status.hashCode()
        result = 31 * result + availability.startTimeInMillis.hashCode()
        result = 31 * result + availability.endTimeInMillis.hashCode()
        return result
    }
}
