/*
 * Describes a create-shift cell by employee id and day of month, so employee 15 on the 7th gives
 * "cell.createShift.15.7".
 */
package com.zensato.apps.humandroid.testing

import com.selvavik.apps.common.testing.TestDescriptor

class CreateShiftCell(
    val employeeId: Long,
    val date: Long
) : TestDescriptor() {
    override fun describe(): String {
        val day = date.formatDay()
        return "cell.createShift.$employeeId.$day"
    }
}
