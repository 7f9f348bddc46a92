/*
 * Formats a millisecond timestamp as a time-of-day label in the employee's time zone, following
 * the device's 12/24-hour setting. In 12-hour mode it returns spanned text: the hour and minute
 * carry one absolute size, the AM/PM marker another, with a space between them. In 24-hour mode it
 * returns a plain string.
 */
package com.zensato.apps.humandroid.use_cases.grid

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import com.zensato.app.core.model.Employee
import com.zensato.app.core.util.TimeZoneIds
import com.zensato.apps.humandroid.DimenIds
import com.zensato.apps.humandroid.ui.DateViewUtils
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class TimeLabelFormatter(current: Employee) {

    /**
     * The zone is resolved once, when the formatter is built, from the employee's timeZoneId
     * through TimeZoneIds.ids.
     */
    private val timeZone = TimeZone.getTimeZone(TimeZoneIds.ids[current.timeZoneId])
    /**
     * A fixed US locale keeps the digits and the AM/PM marker text the same whatever the device
     * language.
     */
    private val locale = Locale.US

    fun formatTime(context: Context, time: Long): CharSequence {
        val timeTextSize = context.resources.getDimensionPixelSize(DimenIds.timeTextSize)
        val amPmTextSize = context.resources.getDimensionPixelSize(DimenIds.amPmTextSize)
        val is24HourFormat = DateViewUtils.is24HourFormat(context)
        val date = Date(time)
        val hrMinTimeString: String

        // "hh" gives 01–12 and "HH" gives 00–23. For example, 13:05 becomes "01:05" or "13:05".
        val timeFormat = SimpleDateFormat(if (is24HourFormat) "HH:mm" else "hh:mm", locale)
        timeFormat.timeZone = timeZone
        hrMinTimeString = timeFormat.format(date)

        var hrMinTimeStringFormatSpannable: Spannable
        var amPmTime: String

        if (!is24HourFormat) {
            val hrMinTimeStringSpannable: Spannable = SpannableString(hrMinTimeString)
            hrMinTimeStringSpannable.setSpan(
                AbsoluteSizeSpan(timeTextSize), 0, hrMinTimeString.length, 0
            )

            val amPmFormat = SimpleDateFormat("a", locale)
            amPmFormat.timeZone = timeZone
            // The raw Long is formatted directly, since DateFormat accepts a Number as epoch
            // milliseconds.
            amPmTime = amPmFormat.format(time)
            hrMinTimeStringFormatSpannable =
                SpannableString(amPmTime)
            hrMinTimeStringFormatSpannable.setSpan(
                AbsoluteSizeSpan(amPmTextSize), 0, amPmTime.length, 0
            )

            // Produces, for example, "01:05" + " " + "PM", with each part keeping its own size
            // span.
            return TextUtils.concat(
                hrMinTimeStringSpannable,
                " ",
                hrMinTimeStringFormatSpannable
            )
        }

        // Only the 24-hour path reaches here, so the result has no spans.
        return hrMinTimeString
    }
}
