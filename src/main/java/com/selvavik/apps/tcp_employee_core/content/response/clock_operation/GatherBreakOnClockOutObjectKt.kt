@file:JvmName("GatherBreakOnClockOutObjectKt")
package com.selvavik.apps.tcp_employee_core.content.response.clock_operation

import com.google.gson.Gson
import com.google.gson.GsonBuilder

import java.util.Date

/**
 * Quoting turns the text into a JSON string literal that Gson parses with the pattern below.
 * Unparseable text throws instead of reaching the fallback.
 */
internal fun getTimeFromString(timeString: String) : Date {
    val timeGson = getTimeGson()
    return timeGson.fromJson("\"$timeString\"", Date::class.java) ?: Date()
}
private fun getTimeGson(): Gson {
    // A fresh instance per call. "HH" is the 24-hour field, as the time is sent back (formatTimeValue).
    return GsonBuilder()
        .setDateFormat("HH:mm")
        .create()
}
