/*
 * Describes one day of a leave as "cell.leave.<id>.<day of month>", which is LeaveCell's string
 * with the day appended.
 */
package com.zensato.apps.humandroid.testing

import com.selvavik.apps.common.testing.TestDescriptor

class LeaveDayCell(
    val leaveId: Long,
    val date: Long
) : TestDescriptor() {
    override fun describe(): String {
        val day = date.formatDay()
        return "cell.leave.$leaveId.$day"
    }
}
