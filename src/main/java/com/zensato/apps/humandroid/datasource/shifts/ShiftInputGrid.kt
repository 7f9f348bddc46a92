/*
 * Holds a shift together with an item id and an employee id, compared by all three fields.
 * hashCode mixes the same three fields with a 31 multiplier, so equal instances hash alike.
 */
package com.zensato.apps.humandroid.datasource.shifts

import com.zensato.app.core.model.Shift

class ShiftInputGrid (val itemId: Long, val shift: Shift, val employeeId: Long) : InputGrid {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ShiftInputGrid) return false

        val that = other
        if (this.itemId != that.itemId) return false
        // Shift comparison uses Shift's own equals.
        if (this.shift != that.shift) return false
        return this.employeeId == that.employeeId
    }

    override fun hashCode(): Int {
        var result = itemId.hashCode()
        result = 31 * result + shift.hashCode()
        result = 31 * result + employeeId.hashCode()
        return result
    }

    override fun toString(): String {
        return "ShiftInputGrid(itemId=$itemId, shift=$shift, employeeId=$employeeId)"
    }
}
