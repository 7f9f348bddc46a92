package com.zensato.apps.humandroid.use_cases.shifts

import com.zensato.app.core.model.Shift
import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * Check if Shift is running for multiple days
 *
 * @see Shift model for [Shift.getStartTStampMillis]
 * @see Shift model for [Shift.getEndTSTampMilis]
 */
class MultiDayShiftChecker(
    private val calendar : Calendar
) {
    operator fun invoke(shift: Shift): Boolean {
        val shiftStartDate = Date(shift.startTStampMillis)
        val shiftEndDate = Date(shift.endTSTampMilis)

        val difference = shiftEndDate.time - shiftStartDate.time

        // The injected calendar is mutated and its time zone decides the DST offsets, so
        // concurrent calls on one instance interfere.
        calendar.timeInMillis = shiftEndDate.time
        val dstOffsetEnd = calendar.get(Calendar.DST_OFFSET)

        calendar.timeInMillis = shiftStartDate.time
        val dstOffsetStart = calendar.get(Calendar.DST_OFFSET)

        val dst = dstOffsetEnd - dstOffsetStart
        // Any span longer than one day counts. Example: a 23-hour span that crosses a DST start
        // gains one hour, giving 24 hours, so the result is false; 30 hours gives true.
        return difference + dst > TimeUnit.DAYS.toMillis(1)
    }
}
