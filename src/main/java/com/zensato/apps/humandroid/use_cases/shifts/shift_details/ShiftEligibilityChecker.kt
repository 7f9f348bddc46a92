/*
 * Checks a custom shift for the current employee, who is read from AppPrefs once when the checker
 * is built. The result is true only if the item has a total count, that employee's id is not in
 * working, and any given request is not rejected.
 */
package com.zensato.apps.humandroid.use_cases.shifts.shift_details

import com.zensato.app.core.model.Employee
import com.zensato.app.core.model.ShiftRequest
import com.zensato.app.core.util.AppPrefs
import com.zensato.apps.humandroid.adapter.items.CustomShiftItem

class ShiftEligibilityChecker {

    private val currentEmployee: Employee = AppPrefs.getCurrentEmployee()

    fun isEligibleForCustomShift(
        customShiftItem: CustomShiftItem,
        working: HashSet<Long>,
        shiftRequest: ShiftRequest?
    ): Boolean {
        return customShiftItem.hasTotalCount() &&
                !working.contains(currentEmployee.id) &&
                (shiftRequest == null || !shiftRequest.isRejected)
    }
}
