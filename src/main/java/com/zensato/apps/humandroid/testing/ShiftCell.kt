/*
 * Describes a shift row by id, with the string's prefix chosen from type.
 */
package com.zensato.apps.humandroid.testing

import com.zensato.app.core.model.Shift
import com.selvavik.apps.common.testing.TestDescriptor

class ShiftCell(
    val shiftId: Long,
    val type: Int
) : TestDescriptor() {

    /**
     * Keeps only the shift's id.
     */
    constructor(shift: Shift, type: Int) : this(shift.id, type)

    override fun describe(): String {
        // Type 2 gives the same "cell.myShift.<id>" string as MyShiftCell, 4 gives
        // releaseEmployee, 3 gives tradeShift and anything else gives "cell.shift".
        return when (type) {
            2 -> "cell.myShift.$shiftId"
            4 -> "cell.releaseEmployee.$shiftId"
            3 -> "cell.tradeShift.$shiftId"
            else -> "cell.shift.$shiftId"
        }
    }

    companion object
}
