package com.zensato.apps.humandroid.testing

import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Formats in the device's default time zone and drops the month, so the 3rd of any month gives
 * "3".
 */
fun Long.formatDay() = formatDayOfMonth()

// Day of month of a millisecond timestamp, without leading zero
private fun Long.formatDayOfMonth() =
    SimpleDateFormat("d", Locale.US).format(this)
