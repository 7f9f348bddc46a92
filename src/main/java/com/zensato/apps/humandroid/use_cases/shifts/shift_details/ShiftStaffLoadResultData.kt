/*
 * Carries the sorted working and on-call staff groups together with the count line for each.
 */
package com.zensato.apps.humandroid.use_cases.shifts.shift_details

import com.zensato.apps.humandroid.adapter.items.ItemGroup

data class ShiftStaffLoadResultData(
    val workingItems: ItemGroup,
    val onCallItems: ItemGroup,
    val workingText: String,
    val onCallText: String
)
