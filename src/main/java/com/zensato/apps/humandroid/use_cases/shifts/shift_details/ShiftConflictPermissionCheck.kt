/*
 * Decides whether a custom shift may be requested: it must pass ShiftEligibilityChecker, and then
 * either have no conflicts text or the resolver must allow partial shifts.
 */
package com.zensato.apps.humandroid.use_cases.shifts.shift_details

import com.zensato.app.core.model.ShiftRequest
import com.zensato.app.core.permissions.resolvers.ShiftPermissionResolver
import com.zensato.apps.humandroid.adapter.items.CustomShiftItem

class ShiftConflictPermissionCheck {

    fun isShiftAllowed(
        customShiftItem: CustomShiftItem,
        working: HashSet<Long>,
        conflicts: String,
        shiftPermissionResolver: ShiftPermissionResolver,
        shiftRequest: ShiftRequest?
    ): Boolean {
        // An empty conflicts text short-circuits, so the resolver is only asked when conflicts
        // exist.
        return ShiftEligibilityChecker().isEligibleForCustomShift(
            customShiftItem, working, shiftRequest
        ) && (conflicts.isEmpty() || shiftPermissionResolver.canRequestPartialShifts())
    }
}
