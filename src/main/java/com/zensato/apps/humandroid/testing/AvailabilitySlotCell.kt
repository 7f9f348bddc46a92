/*
 * Describes an availability slot as "cell.slot.<id>.<day of month>", the same string SlotCell
 * gives for equal inputs.
 */
package com.zensato.apps.humandroid.testing

import com.selvavik.apps.common.testing.TestDescriptor

class AvailabilitySlotCell(
    val availabilityId: String,
    val date: Long,
) : TestDescriptor() {
    override fun describe(): String {
        val day = date.formatDay()
        return "cell.slot.$availabilityId.$day"
    }
}
