/*
 * Describes one of the user's own shifts as "cell.myShift." plus its id.
 */
package com.zensato.apps.humandroid.testing

import com.selvavik.apps.common.testing.TestDescriptor

class MyShiftCell(
    val shiftId: Long
) : TestDescriptor() {
    override fun describe(): String {
        return "cell.myShift.$shiftId"
    }
}
