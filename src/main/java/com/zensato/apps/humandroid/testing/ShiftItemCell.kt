/*
 * Describes a shift list item with no id included: type 1 gives "cell.openShiftItem" and any other
 * type gives "cell.shiftItem".
 */
package com.zensato.apps.humandroid.testing

import com.selvavik.apps.common.testing.TestDescriptor

class ShiftItemCell(val itemType: Int) : TestDescriptor() {

    override fun describe(): String {
        return if (itemType == 1)
            "cell.openShiftItem"
        else
            "cell.shiftItem"
    }

    companion object

}
