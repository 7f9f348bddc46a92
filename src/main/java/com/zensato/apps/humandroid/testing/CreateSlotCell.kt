/*
 * Describes a create-slot cell by day of month only, so dates in different months with the same
 * day give equal strings.
 */
package com.zensato.apps.humandroid.testing

import com.selvavik.apps.common.testing.TestDescriptor

class CreateSlotCell(val date: Long) : TestDescriptor() {
    override fun describe(): String {
        return "cell.createSlot.${date.formatDay()}"
    }
}
