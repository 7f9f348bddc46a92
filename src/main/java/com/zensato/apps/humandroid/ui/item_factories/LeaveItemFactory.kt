/*
 * Builds grid display data for a leave: start and end times formatted for the current employee,
 * the hourly flag, and a status label and color for approved or waiting leaves. Both status colors
 * are resolved from the passed context on every call.
 */
package com.zensato.apps.humandroid.ui.item_factories

import android.content.Context
import androidx.core.content.ContextCompat
import com.zensato.app.core.model.Employee
import com.zensato.app.core.model.EmployeeItem
import com.zensato.app.core.model.Leave
import com.zensato.app.core.util.AppPrefs
import com.zensato.apps.humandroid.ColorIds
import com.zensato.apps.humandroid.ResourceIds2
import com.zensato.apps.humandroid.use_cases.grid.TimeLabelFormatter

class LeaveItemFactory : GridLeaveItemFactory() {

    private val currentEmployee: Employee = AppPrefs.getCurrentEmployee()
    private val timeFormatter = TimeLabelFormatter(currentEmployee)

    override fun createItem(context: Context, id: Long, leave: Leave, employeeItem: EmployeeItem): GridLeaveItemData {
            val statusColor = ContextCompat.getColor(context, ColorIds.status_approved)
            val pendingColor = ContextCompat.getColor(context, ColorIds.status_pending)
            val timeFormatter = timeFormatter
            // Leave timestamps are multiplied by 1000 before formatting, for example 60 becomes
            // 60000, to match the millisecond values the formatter gets elsewhere.
            val startTime = timeFormatter.formatTime(context, leave.startTStamp * 1000)
            val endTime = timeFormatter.formatTime(context, leave.endTStamp * 1000)

            // A leave that is neither approved nor waiting keeps color 0 and an empty status.
            // Approved is checked first.
            var color = 0
            var status = ""
            if (leave.isApproved) {
                color = statusColor
                status = context.getString(ResourceIds2.approved)
            } else if (leave.isWaiting) {
                color = pendingColor
                status = context.getString(ResourceIds2.pending)
            }

            // leave.isHourly fills the same slot that AvailabilityItemFactory fills with its
            // cross-day flag.
            return GridLeaveItemData(id, leave, startTime, endTime, leave.isHourly, status, color, employeeItem ?: EmployeeItem.getNoInfoItem(context))


    }
}
