/*
 * Turns a pair of millisecond timestamps into a short duration label such as "1d 2h 5m", and
 * counts the whole weeks between the current week and the week holding a given date. Both
 * functions keep no state; weeksBetween works on a Calendar in the default time zone and locale.
 */
package com.selvavik.apps.common.util

import com.newrelic.agent.android.instrumentation.Instrumented
import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * Provides code for formatting the output text.
 */
@Instrumented
object TimeFormatter {

    fun formatDuration(startTime: Long, endTime: Long): String {
        val durationMillis = endTime - startTime

        // Example: 90,061,000 ms gives days 1, hours 1, minutes 1 and seconds 1, shown as "1d 1h
        // 1m" because seconds are left out once hours or days appear.
        val days = durationMillis / (24 * 60 * 60 * 1000)
        val daysRemainder = durationMillis % (24 * 60 * 60 * 1000)
        val hours = daysRemainder / (60 * 60 * 1000)
        val hoursRemainder = durationMillis % (60 * 60 * 1000)
        val minutes = hoursRemainder / (60 * 1000)
        val seconds = (durationMillis % (60 * 1000)) / 1000

        val res = StringBuilder()
        if (days > 0) {
            res.append("${days}d ")
        }
        if (hours > 0) {
            res.append("${hours}h ")
        }
        if (minutes > 0) {
            res.append("${minutes}m ")
        }
        // Seconds appear only for spans under one minute (500 ms gives "0s") or under an hour with
        // some minutes (125,000 ms gives "2m 5s"); a negative span also ends up here with seconds
        // only.
        if (res.isEmpty() || (minutes > 0 && hours == 0L && days == 0L)) {
            res.append("${seconds}s")
        }

        return res.toString().trim()
    }

    fun weeksBetween(selectedDate: Date, dayOfWeek: Int): Int {
        val weekStart = Calendar.getInstance()
        weekStart.set(Calendar.HOUR_OF_DAY, 0)
        weekStart.set(Calendar.MINUTE, 0)
        weekStart.set(Calendar.SECOND, 0)
        weekStart.set(Calendar.MILLISECOND, 0)

        // Walks back day by day to the latest dayOfWeek at or before today, at midnight; dayOfWeek
        // uses Calendar.DAY_OF_WEEK values.
        while (weekStart.get(Calendar.DAY_OF_WEEK) != dayOfWeek) {
            weekStart.add(Calendar.DAY_OF_MONTH, -1)
        }

        val weeksSinceEpoch =
            weekStart.time.time + weekStart.get(Calendar.DST_OFFSET)

        weekStart.time = selectedDate
        weekStart.set(Calendar.HOUR_OF_DAY, 0)
        weekStart.set(Calendar.MINUTE, 0)
        weekStart.set(Calendar.SECOND, 0)
        weekStart.set(Calendar.MILLISECOND, 0)
        while (weekStart.get(Calendar.DAY_OF_WEEK) != dayOfWeek) {
            weekStart.add(Calendar.DAY_OF_MONTH, -1)
        }

        val selectedTime =
            weekStart.time.time + weekStart.get(Calendar.DST_OFFSET)

        // Each instant has its DST offset added so that weeks spanning a clock change still differ
        // by whole days. The result is positive for dates after the current week and truncates
        // toward zero, e.g. a date two weeks ahead gives 2.
        val millis = selectedTime - weeksSinceEpoch
        val days = TimeUnit.DAYS.convert(millis, TimeUnit.MILLISECONDS)
        return (days / 7).toInt()
    }
}
