/*
 * Describes a leave entry as "cell.leave." plus its id.
 */
package com.zensato.apps.humandroid.testing

import com.selvavik.apps.common.testing.TestDescriptor

class LeaveCell(
    val leaveId: Long,
) : TestDescriptor() {
    override fun describe(): String =
        "cell.leave.$leaveId"
}
