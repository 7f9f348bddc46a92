/*
 * Reports whether a custom shift passes ShiftEligibilityChecker and also has a non-empty conflicts
 * text; false if either fails.
 */
package com.zensato.apps.humandroid.use_cases.shifts.shift_details

import com.zensato.app.core.model.ShiftRequest
import com.zensato.apps.humandroid.adapter.items.CustomShiftItem

class ShiftConflictCheck {

    fun isConflictAllowed(
        customShiftItem: CustomShiftItem,
        working: HashSet<Long>,
        conflicts: String,
        shiftRequest: ShiftRequest?
    ): Boolean {
        // The eligibility check runs first, so conflicts is only read when it passes.
        return ShiftEligibilityChecker().isEligibleForCustomShift(
            customShiftItem, working, shiftRequest
        ) && conflicts.isNotEmpty()
    }
}
