/*
 * Maps shift type codes 1 to 5 (all, unfilled, on-call, unpublished, unpublished update) to their
 * string resources; any other code gives an empty string.
 */
package com.zensato.apps.humandroid.use_cases.shifts

import android.content.Context
import com.zensato.apps.humandroid.ResourceIds2

class ShiftTypeLabelProvider {
    fun getShiftTypeLabel(context: Context, type : Int): String {
        return when (type) {
            1 -> context.getString(ResourceIds2.shiftTypeAll)
            2 -> context.getString(ResourceIds2.shiftTypeUnfilled)
            3 -> context.getString(ResourceIds2.shiftTypeOnCall)
            4 -> context.getString(ResourceIds2.shiftTypeUnpublished)
            5 -> context.getString(ResourceIds2.shiftTypeUnpublishedUpdate)
            else -> ""
        }
    }
}
