/*
 * Describes a shift within a group as "cell.shift.<group>.<shift id>.<day of month>", taking the
 * day from the shift's start timestamp in milliseconds.
 */
package com.zensato.apps.humandroid.testing

import com.zensato.app.core.model.Shift
import com.selvavik.apps.common.testing.TestDescriptor

class ShiftDetailCell(
    val groupId: Long,
    val shift: Shift) : TestDescriptor() {

    override fun describe(): String {
        val day = shift.getStartTStampMillis().formatDay()
        return "cell.shift.$groupId.${shift.id}.$day"
    }
}
