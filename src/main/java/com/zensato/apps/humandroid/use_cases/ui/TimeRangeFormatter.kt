/*
 * Formats a start/end date pair as one "start - end" string. Both dates are read in the employee's
 * calendar, and the output drops repeated parts: a same-day range shows only the time for the end,
 * a same-month range shows month-day-time for both, and any other range shows full date-times.
 */
package com.zensato.apps.humandroid.use_cases.ui

import android.content.Context
import com.zensato.app.core.model.Employee
import com.zensato.app.core.util.DateTimeUtils
import com.zensato.apps.humandroid.ui.DateViewUtils
import com.selvavik.apps.common.extensions.isSameDay
import com.selvavik.apps.common.extensions.isSameMonth
import com.selvavik.apps.common.extensions.toEpochSeconds
import java.util.Date

class TimeRangeFormatter {

    fun formatTimeRange(context: Context, employee: Employee, startDate: Date, endDate: Date): String {
        // Both calendars come from the employee's calendar, so the day and month comparisons below
        // judge both dates the same way.
        val startCal = DateTimeUtils.getEmployeeCalendar(employee)
        startCal.time = startDate

        val endCal = DateTimeUtils.getEmployeeCalendar(employee)
        endCal.time = endDate

        val startSeconds = startDate.toEpochSeconds()
        val endSeconds = endDate.toEpochSeconds()

        return when {
            // This branch is tested first, so it wins over the month branch. For example, 9:00 to
            // 17:00 on one day prints the month-day-time, then only the end time.
            startCal.isSameDay(endCal) -> {
                val start = DateViewUtils.formatMonthDayTime(context, startSeconds)
                val end = DateViewUtils.formatTimeInContext(context, endSeconds)
                "$start - $end"
            }
            startCal.isSameMonth(endCal) -> {
                val start = DateViewUtils.formatMonthDayTime(context, startSeconds)
                val end = DateViewUtils.formatMonthDayTime(context, endSeconds)
                "$start - $end"
            }
            else -> {
                val start = DateViewUtils.formatDateTime(context, startSeconds)
                val end = DateViewUtils.formatDateTime(context, endSeconds)
                "$start - $end"
            }
        }
    }
}
