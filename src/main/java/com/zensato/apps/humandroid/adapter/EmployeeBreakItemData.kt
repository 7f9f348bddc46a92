/*
 * Holds one employee break along with its already formatted duration and time strings and an
 * optional icon. Equality and hashing cover all four fields, so two instances built from equal
 * data compare equal.
 */
package com.zensato.apps.humandroid.adapter

import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat
import com.zensato.app.core.model.EmployeeBreak

/**
 * Holding class for the employee break item view data.
 */
class EmployeeBreakItemData(
    val employeeBreak: EmployeeBreak,
    val breakDuration: String, val breakTime: String,
    val iconDrawable: VectorDrawableCompat?
) {
    /**
     * Reports true exactly when the break's breakId is 0L.
     */
    val isNew: Boolean
        get() = employeeBreak.breakId == 0L

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EmployeeBreakItemData) return false
        // Checks the fields in declaration order and returns false at the first mismatch, ending
        // with the icon comparison.
        return if (employeeBreak != other.employeeBreak) false else if (breakDuration != other.breakDuration) false else if (breakTime != other.breakTime) false else iconDrawable == other.iconDrawable
    }

    override fun hashCode(): Int {
        var result = employeeBreak.hashCode()
        result = 31 * result + breakDuration.hashCode()
        result = 31 * result + breakTime.hashCode()
        // A null icon contributes 0, so items without an icon still hash consistently with equals.
        result = 31 * result + (iconDrawable?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "EmployeeBreakItemData(employeeBreak=$employeeBreak, breakDuration=$breakDuration, breakTime=$breakTime, iconDrawable=$iconDrawable)"
    }
}
