/*
 * Finds the adapter index of the first CustomShiftItem whose shift starts on the same day as a
 * given timestamp, with shift starts adjusted from the device time zone toward the employee's.
 */
package com.zensato.apps.humandroid.ui

import com.zensato.app.core.util.DateUtil
import com.zensato.app.core.util.TimeZoneUtils
import com.zensato.apps.humandroid.adapter.items.CustomShiftItem
import com.xwray.groupie.GroupAdapter

import java.util.GregorianCalendar
import java.util.TimeZone

class KtUiUtils {
    companion object {
        /**
         * Calculate position of the item which is located in provided period of time
         */
        fun positionOfElement(currentTimezoneId: Int, fromTimestamp: Long, adapter: GroupAdapter<*>?): Int {
            val calendar = GregorianCalendar()
            val timeZoneId = TimeZoneUtils.timezones[currentTimezoneId]
            val currentTimeZone = TimeZone.getTimeZone(timeZoneId)
            val deviceTimeZone = TimeZone.getDefault()
            // The raw zone difference in seconds is subtracted from each shift start, which is
            // also in seconds, before the device-zone calendar takes that shift's start of day.
            val diff = DateUtil.getRawZonesDiff(currentTimeZone, deviceTimeZone) / 1000

            val UTCTime = fromTimestamp * 1000

            calendar.timeInMillis = UTCTime
            val fromStartOfDay = DateUtil.getStartOfDay(calendar)
            for (i in 0 until (adapter?.itemCount ?: 0)) {
                val item = adapter?.getItem(i)
                if (item is CustomShiftItem) {
                    val shift = item.shift
                    val startTimestampMillisCurrentTimezone = (shift.startTStamp - diff) * 1000
                    calendar.timeInMillis = startTimestampMillisCurrentTimezone
                    val shiftStartOfDay = DateUtil.getStartOfDay(calendar)
                    // Both values are day starts, so the 86400-second window matches shifts
                    // starting on the target's day. A null or empty adapter, or no match, gives
                    // -1.
                    if (fromStartOfDay >= shiftStartOfDay && fromStartOfDay < shiftStartOfDay + 86400) {
                        return i
                    }
                }
            }
            return -1
        }

    }
}
