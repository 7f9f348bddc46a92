/*
 * Builds the count line for one group of shift staff from its item count, a plural resource, an
 * optional current-employee prefix and a working or on-call label.
 */
package com.zensato.apps.humandroid.use_cases.shifts.shift_details

import android.content.Context
import com.zensato.apps.humandroid.IdIds
import com.zensato.apps.humandroid.ResourceIds2
import com.zensato.apps.humandroid.adapter.items.ItemGroup
import java.util.Locale

class ShiftCountTextFormatter {

    fun formatShiftCountLabel(
        context: Context,
        workingItems: ItemGroup,
        includesCurrentEmployee: Boolean,
        onCall: Boolean
    ): String {
        val shiftCountOld = workingItems.itemCount
        val labelBlock =
            context.getString(if (onCall) ResourceIds2.onCallLabel else ResourceIds2.workingLabel)

        // prefix the count when the current employee works the shift
        val youPrefx = if (!onCall && includesCurrentEmployee)
            context.getString(ResourceIds2.currentEmployeePrefix) + " "
        else
            ""

        val shifts = context.resources.getQuantityString(
            IdIds.shiftsPlural, shiftCountOld
        )
        // Locale.US keeps the digits ASCII; for 3 working items with the prefix this gives "3 ",
        // the prefix, a space, the plural form for 3, a space and the working label.
        return String.format(
            Locale.US,
            "%d %s %s",
            shiftCountOld,
            youPrefx + shifts,
            labelBlock
        )
    }
}
