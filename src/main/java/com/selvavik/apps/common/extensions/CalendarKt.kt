@file:JvmName("CalendarKt")

package com.selvavik.apps.common.extensions

import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar

/**
 * This resets the time to midnight, so call copyTime afterwards, not before.
 */
fun Calendar.copyDate(calendar: Calendar) {
    set(Calendar.YEAR, calendar.get(Calendar.YEAR))
    set(Calendar.MONTH, calendar.get(Calendar.MONTH))
    set(Calendar.DAY_OF_YEAR, calendar.get(Calendar.DAY_OF_YEAR))

    setToStartOfDay()
}

fun Calendar.setDate(date: Date) {
    // Reads the fields in the default time zone.
    val temp = GregorianCalendar()
    temp.timeInMillis = date.time

    set(Calendar.YEAR, temp.get(Calendar.YEAR))
    set(Calendar.MONTH, temp.get(Calendar.MONTH))
    set(Calendar.DAY_OF_YEAR, temp.get(Calendar.DAY_OF_YEAR))

    setToStartOfDay()
}

/**
 * Seconds and milliseconds are left as they were.
 */
fun Calendar.copyTime(calendar: Calendar) {
    set(Calendar.HOUR_OF_DAY, calendar.get(Calendar.HOUR_OF_DAY))
    set(Calendar.MINUTE, calendar.get(Calendar.MINUTE))
}

/**
 * Each calendar's fields are read in its own time zone.
 */
fun Calendar.isSameDay(calendar: Calendar): Boolean {
    return (get(Calendar.YEAR) == calendar.get(Calendar.YEAR)
            && get(Calendar.MONTH) == calendar.get(Calendar.MONTH)
            && get(Calendar.DAY_OF_YEAR) == calendar.get(Calendar.DAY_OF_YEAR))
}

fun Calendar.isSameMonth(calendar: Calendar): Boolean {
    return (get(Calendar.YEAR) == calendar.get(Calendar.YEAR)
            && get(Calendar.MONTH) == calendar.get(Calendar.MONTH))
}

fun Calendar.roundToQuarterHour() {
    val hours: Int = get(Calendar.HOUR_OF_DAY)
    val minutes: Int = get(Calendar.MINUTE)

    //if minutes within the quarter are below 8, round to left
    //else round to right
    val modulation: Int = minutes % 15
    // Examples: 10:07 gives 10:00, 10:08 gives 10:15, 10:53 gives 60 minutes.
    val totalMinutes: Int = if (modulation >= 8) {
        //round right
        minutes + (15 - modulation)
    } else {
        //round left
        minutes - modulation
    }

    //modified value can be == 60, we make sure time is correct
    val finalHours: Int = hours + totalMinutes / 60
    val finalMinutes: Int = totalMinutes % 60

    set(Calendar.HOUR_OF_DAY, finalHours)
    set(Calendar.MINUTE, finalMinutes)
    truncateToMinute()
}

fun Calendar.truncateToHour() {
    set(Calendar.MINUTE, 0)
    set(Calendar.SECOND, 0)
    set(Calendar.MILLISECOND, 0)
}

fun Calendar.truncateToMinute() {
    set(Calendar.SECOND, 0)
    set(Calendar.MILLISECOND, 0)
}

/**
 * Moves this calendar [monthOffset] + 1 months forward, to the last day of that month.
 * @return Pair containing the start date and the last day of that month; the start date is
 * the start of the current day if [monthOffset] == 0, else the first day of that month.
 */
fun Calendar.getMonthRange(monthOffset: Int): Pair<Date, Date> {
    // Example from Mar 10: offset 0 gives Mar 10 to Apr 30. Offset 1 gives May 1 to May 31.
    setToStartOfDay()
    var startDateInMillis: Long = timeInMillis

    //add one month more
    add(Calendar.MONTH, monthOffset + 1)

    if (monthOffset != 0) {
        //set 1st day of the month
        set(Calendar.DATE, 1)
        setToStartOfDay()
        startDateInMillis = timeInMillis
    }

    //move to the last day of the month
    val daysInMonth: Int = getActualMaximum(Calendar.DATE)
    set(Calendar.DATE, daysInMonth)
    setToStartOfDay()

    val startDate = Date(startDateInMillis)
    val endDate = Date(timeInMillis)

    return Pair(startDate, endDate)
}

fun Calendar.setToNow() {
    timeInMillis = System.currentTimeMillis()
}

fun Calendar.setToEndOfDay() {
    set(Calendar.HOUR_OF_DAY, 23)
    set(Calendar.MINUTE, 59)
    set(Calendar.SECOND, 59)
    set(Calendar.MILLISECOND, 999)
}

fun Calendar.setToStartOfDay() {
    set(Calendar.HOUR_OF_DAY, 0)
    set(Calendar.MINUTE, 0)
    set(Calendar.SECOND, 0)
    set(Calendar.MILLISECOND, 0)
}

/**
 * dayOfWeek is the first day of the week and must be SUNDAY..SATURDAY, or the loop never ends.
 * With MONDAY, from Wednesday or Monday this lands on the next Sunday.
 */
fun Calendar.setToEndOfWeek(dayOfWeek: Int, weeksToAdd: Int) {
    //go until last day of the week configured
    if (get(Calendar.DAY_OF_WEEK) == dayOfWeek) {
        //last day
        add(Calendar.DATE, 6)
    } else {
        while (get(Calendar.DAY_OF_WEEK) != dayOfWeek) {
            add(Calendar.DATE, 1)
        }

        //substract one day: we were at first day
        add(Calendar.DATE, -1)
    }

    //move x weeks forward
    add(Calendar.WEEK_OF_MONTH, weeksToAdd)

    setToEndOfDay()
}

fun Calendar.setToStartOfWeek(dayOfWeek: Int, weeksToAdd: Int) {
    // Stays on today when it already matches, so today counts as the start of its week.
    while (get(Calendar.DAY_OF_WEEK) != dayOfWeek) {
        add(Calendar.DATE, -1)
    }

    //move x weeks forward
    add(Calendar.WEEK_OF_MONTH, weeksToAdd)

    setToStartOfDay()
}
