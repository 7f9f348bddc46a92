package com.selvavik.apps.tcp_common.extensions

import android.content.Context
import android.text.format.DateFormat
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.selvavik.apps.common.content.adapters.DateParser
import com.selvavik.apps.common.extensions.copyTime
import java.text.SimpleDateFormat
import java.util.Date
import java.util.GregorianCalendar
import java.util.Locale

/**
 * Mutates and returns the receiver, keeping its date and taking the time of day parsed from time.
 * With the default HH pattern, hours are 00-23.
 */
fun Date.applyTime(time: String, timeFormat : String = "HH:mm") : Date {
    val base = GregorianCalendar()
    val dateCalendar = GregorianCalendar().apply {
        timeInMillis = this@applyTime.time
    }
    // An unparseable time falls back to the current moment, so the receiver takes the present time
    // of day.
    base.time = parseDate(time, gsonWithFormat(timeFormat))
    dateCalendar.copyTime(base)
    this.time = dateCalendar.timeInMillis
    return this
}

private fun Date.formatWithPattern(pattern: String, locale: Locale = Locale.US): String {
    return SimpleDateFormat(pattern, locale).format(this)
}

private fun parseDate(dateString: String, gson: Gson): Date {
    return try {
        // Dots become colons, so "10.30" parses like "10:30"; quoting makes a JSON string literal
        // Gson can read as a Date.
        val dateJsonString = "\"" + dateString.replace(".", ":") + "\""
        val result = gson.fromJson(dateJsonString, Date::class.java)
        result ?: Date()
    } catch (e: Exception) {
        Date()
    }
}

/**
 * A new Gson is built on each call because the date format is fixed at build time.
 */
private fun gsonWithFormat(format: String): Gson = GsonBuilder().setDateFormat(format).create()

/**
 * For example: Nov 11, 2018 17:16
 */
fun Date.friendlyDateTime(locale: Locale = Locale.US): String =
        formatWithPattern("MMM dd, yyyy HH:mm", locale)

/**
 * For example: Mon, Jan 01, 2018
 */
fun Date.friendlyWeekDate(locale: Locale = Locale.US): String =
        formatWithPattern("EEE, MMM dd, yyyy", locale)

/**
 * For example: 14
 */
fun Date.dayOfMonth(locale: Locale = Locale.US): String =
        formatWithPattern("d", locale)

/**
 * For example: 02-12
 */
fun Date.smallDate(locale: Locale = Locale.US): String =
        formatWithPattern("MM-dd", locale)

/**
 * For example: Nov 08
 */
fun Date.monthDay(locale: Locale = Locale.US): String =
        formatWithPattern("MMM dd", locale)

/**
 * For example: Nov 08 13:00 (24-hour) or Nov 08 1:00 PM
 */
fun Date.smallFriendlyDate(context: Context, locale: Locale = Locale.US): String {
    // The 12/24-hour choice follows the device setting, while month names follow locale, which
    // defaults to US.
    val format = if (DateFormat.is24HourFormat(context)) {
        "MMM dd HH:mm"
    } else {
        "MMM dd h:mm a"
    }
    return formatWithPattern(format, locale)
}

/**
 * For example: Oct
 */
fun Date.monthAbbreviation(locale: Locale = Locale.US): String =
        formatWithPattern("MMM", locale)

/**
 * For example: 10:30
 */
fun Date.time24(locale: Locale = Locale.US): String =
        formatWithPattern("HH:mm", locale)

/**
 * For example: 10:30 (24-hour) or 10:30 AM
 */
fun Date.time(context: Context, locale: Locale = Locale.US): String {
    val timeFormat = if (DateFormat.is24HourFormat(context)) {
        "HH:mm"
    } else {
        "h:mm a"
    }
    return formatWithPattern(timeFormat, locale)
}

/**
 * For example: 2018-11-11
 */
fun Date.ISO(locale: Locale = Locale.US): String =
        formatWithPattern("yyyy-MM-dd", locale)

/**
 * For example: 11/08/2018
 */
fun Date.formatDate(locale: Locale = Locale.US): String =
        formatWithPattern("MM/dd/yyyy", locale)

/**
 * For example: 01:05:30 PM
 */
fun Date.formatCompanyTime(locale: Locale = Locale.US): String =
        formatWithPattern("hh:mm:ss a", locale)

/**
 * A date as a request sends it, for example: 2018-11-08
 */
fun Date.formatDateString(): String = formatWithPattern("yyyy-MM-dd")

/**
 * A time of day as a request sends it, for example: 13:05
 */
fun Date.formatTimeValue(): String = formatWithPattern("HH:mm")

/**
 * A date and time as a request sends it, for example: 2018-11-08 13:05:00
 */
fun Date.toRequestString(): String = formatWithPattern("yyyy-MM-dd HH:mm:ss")

/**
 * The date of a missed punch as the server reads it, for example: 11/08/2018
 */
fun Date.formatMissedDate(): String = formatWithPattern("MM/dd/yyyy")

/**
 * The time of a missed punch as the server reads it, for example: 01:05 PM
 */
fun Date.formatMissedTime(): String = formatWithPattern("hh:mm a")

/**
 * The day of date at the time of day the server sent as text ("1:05 PM" or "13:05"); the day
 * alone when the time can't be read.
 */
fun combineDateAndTime(date: Date, time: String?): Date =
        time?.let { DateParser.parseDate(date.formatWithPattern("MM/dd/yyyy") + " " + it) } ?: date
