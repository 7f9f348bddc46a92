package com.zensato.apps.humandroid.use_cases.shifts.shift_details

import com.zensato.apps.humandroid.adapter.items.CustomShiftItem

/**
 * Shift start is in seconds, so it is scaled to milliseconds for comparison.
 */
class CustomShiftTimeCheck {

    // editable before the shift starts, or always when state is 6
    fun isStillEditable(customShiftItem: CustomShiftItem, state: Int) =
        System.currentTimeMillis() <= customShiftItem.shift.startTStamp * 1000 || (state == 6)
}
