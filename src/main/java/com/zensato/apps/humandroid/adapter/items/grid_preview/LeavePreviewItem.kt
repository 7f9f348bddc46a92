/*
 * Grid preview row for a leave request, showing the avatar, approval status, leave type, employee
 * name and a formatted date or time range. updateTimeText builds timeRangeText ahead of time and
 * bind only displays it, so it must be called first. The current employee is read from AppPrefs
 * when the item is created and supplies the calendar used to find the last day of the leave.
 */
package com.zensato.apps.humandroid.adapter.items.grid_preview

import android.content.Context
import android.text.format.DateUtils
import android.view.View
import androidx.core.content.ContextCompat
import com.zensato.app.core.model.Employee
import com.zensato.app.core.model.EmployeeItem
import com.zensato.app.core.model.Leave
import com.zensato.app.core.util.AppPrefs
import com.zensato.app.core.util.DateTimeUtils
import com.zensato.app.core.util.UiHelper
import com.zensato.apps.humandroid.ColorIds
import com.zensato.apps.humandroid.StringIds
import com.zensato.apps.humandroid.ResourceIds2
import com.zensato.apps.humandroid.databinding.LeavePreviewItemBinding
import com.zensato.apps.humandroid.ui.ColorResolver
import com.zensato.apps.humandroid.ui.DateViewUtils
import com.xwray.groupie.viewbinding.BindableItem
import java.sql.Date
import java.util.Calendar

open class LeavePreviewItem(
    val leave: Leave,
    val employeeItem: EmployeeItem,
    private val itemId: Long
) : BindableItem<LeavePreviewItemBinding>(), PreviewItem {

    var timeRangeText: String? = null
    /**
     * Captured at construction; it is used only for its calendar in updateTimeText.
     */
    var currentEmployee: Employee = AppPrefs.getCurrentEmployee()
    val employeeId: Long
        get() = employeeItem.employeeId

    override fun getRecordId(): String {
        return leave.id.toString()
    }

    override fun getItemId(): Long {
        return itemId
    }

    override fun getItem(): LeavePreviewItem {
        return this
    }

    override fun getLayout(): Int {
        return StringIds.leave_preview_item
    }

    override fun bind(binding: LeavePreviewItemBinding, position: Int) {
        val context = binding.root.context

        val color: Int
        val text: String
        // Approved is checked first, then waiting, which is shown as pending; other states get
        // colour value 0 and empty text.
        if (leave.isApproved) {
            color = ContextCompat.getColor(context, ColorIds.approved)
            text = context.getString(ResourceIds2.approved)
        } else if (leave.isWaiting) {
            color = ContextCompat.getColor(context, ColorIds.pending)
            text = context.getString(ResourceIds2.pending)
        } else {
            color = 0
            text = ""
        }

        UiHelper.loadImageWithPlaceholder(
            binding.root.context,
            employeeItem.imageUrl,
            employeeItem.employee?.employeeFirstLastName,
            binding.avatar,
            ColorResolver.resolveColor(context, employeeItem.firstPositionColor),
        )
        binding.statusText.text = text
        binding.statusText.setTextColor(color)
        binding.leaveTypeText.text = leave.leaveTypeName
        binding.timeText.text = timeRangeText
        binding.nameText.text = employeeItem.employee?.displayFirstLast
    }

    override fun initializeViewBinding(view: View): LeavePreviewItemBinding {
        return LeavePreviewItemBinding.bind(view)
    }

    /**
     * Leave timestamps are in seconds. Hourly leave reads as the date, then start time - end time,
     * on that date.
     */
    fun updateTimeText(context: Context, leave: Leave) {
        val leaveDateText = StringBuffer()
        leaveDateText.append(DateViewUtils.formatShortDate(leave.startTStamp))
        if (leave.isHourly) {
            leaveDateText.append(", ")
                .append(DateViewUtils.formatTimeInContext(context, leave.startTStamp))
                .append(" - ")
                .append(DateViewUtils.formatTimeInContext(context, leave.endTStamp))
        } else {
            // For full-day leave the end stamp is treated as the day after the last day, so one
            // day is subtracted in the employee's calendar. For example, start S and end S +
            // 86_400 s give an until date equal to S, so only the single date appears. End S +
            // 172_800 s gives an until date of S + 86_400 and a two-date range.
            val calendar = DateTimeUtils.getEmployeeCalendar(currentEmployee)
            calendar.timeInMillis = Date(leave.endTStamp * DateUtils.SECOND_IN_MILLIS).time
            calendar.add(Calendar.DAY_OF_YEAR, -1)
            val getUntilDate = calendar.timeInMillis / DateUtils.SECOND_IN_MILLIS
            if (getUntilDate != leave.startTStamp) {
                leaveDateText.append(" - ").append(DateViewUtils.formatShortDate(getUntilDate))
            }
        }

        // The result stays null until this runs, and bind shows whatever it holds at that time.
        timeRangeText = leaveDateText.toString()
    }
}
