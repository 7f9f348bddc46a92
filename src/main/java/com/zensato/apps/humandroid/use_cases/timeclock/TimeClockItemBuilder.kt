/*
 * Turns one TimeClock record into a TimeClockRowItem for a list. It fills the row's text fields
 * from the record's in and out timestamps and break time, then attaches the matching employee, the
 * position and the listener. Each call sets the injected calendar's time.
 */
package com.zensato.apps.humandroid.use_cases.timeclock

import android.content.Context
import android.util.LongSparseArray
import com.zensato.app.core.extensions.getItemOrNoInfo
import com.zensato.app.core.model.EmployeeItem
import com.zensato.app.core.model.Position
import com.zensato.app.core.model.TimeClock
import com.zensato.app.core.util.DateTimeUtils
import com.zensato.apps.humandroid.adapter.items.TimeClockRowItem
import com.zensato.apps.humandroid.ui.DateViewUtils
import java.util.Calendar

/**
 * Builds TimeClockRowItem or null if employee is not found
 */
class TimeClockItemBuilder(
    private val calendar: Calendar
) {

    fun buildItem(
        context: Context,
        employeeItems: LongSparseArray<EmployeeItem>,
        positionsArray: LongSparseArray<Position>,
        timeClock: TimeClock,
        listener: TimeClockRowItem.TimeClockListener
    ): TimeClockRowItem? {
        val rowItem = TimeClockRowItem()
        val employeeItem = employeeItems.getItemOrNoInfo(context, timeClock.timeClockEmployee)
        if (employeeItem.isEmptyItem) return null

        // Record timestamps are in seconds and are multiplied by 1000 for milliseconds, so 90
        // becomes 90000.
        val tMilliSecs = timeClock.inTStamp * 1000
        calendar.timeInMillis = tMilliSecs
        rowItem.setTimeInText(DateViewUtils.formatWeekdayInUserZone(timeClock.inTStamp))
        rowItem.setTimeOutText(DateViewUtils.formatDayInUserZone(timeClock.inTStamp))

        // An outTStamp of 0 marks an open entry, so the elapsed time runs to the current UTC time
        // instead of the out time. The !! throws if the formatter returns null.
        val labelSeconds = if (timeClock.outTStamp == 0L) {
            DateTimeUtils.formatElapsedDuration(
                timeClock.inTStamp * 1000,
                DateTimeUtils.getUtcNowMillis()
            )!!
        } else {
            DateTimeUtils.formatElapsedDuration(
                timeClock.inTStamp * 1000,
                timeClock.outTStamp * 1000
            )!!
        }

        val tStamp = DateViewUtils.formatTimeInContext(context, timeClock.inTStamp)
        val time: String
        // A closed entry shows "in - out"; an open one shows the in time followed by " - ...".
        if (timeClock.outTStamp != 0L) {
            val tStampOutStr = DateViewUtils.formatTimeInContext(context, timeClock.outTStamp)
            time = String.format("%s - %s", tStamp, tStampOutStr)
        } else {
            time = String.format("%s - ...", tStamp)
        }

        rowItem.setHoursText("\u2022 $labelSeconds")
        // breakTime is formatted as seconds; zero or less leaves the break text empty.
        if (timeClock.breakTime > 0) {
            val tHours =
                DateTimeUtils.formatDurationSeconds(timeClock.breakTime)
            rowItem.setBreakText(tHours)
        } else {
            rowItem.setBreakText("")
        }

        rowItem.setDurationText(time)
        rowItem.setTimeClock(context, timeClock)

        // LongSparseArray returns null for an id it does not hold, so setPosition can receive
        // null.
        val timeClockPosition = positionsArray[timeClock.timeClockPosition]
        rowItem.setPosition(timeClockPosition)
        rowItem.setEmployeeItem(employeeItem)

        rowItem.setListener(listener)
        return rowItem
    }
}
