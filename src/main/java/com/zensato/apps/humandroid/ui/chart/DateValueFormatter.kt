/*
 * Turns an x-axis value into a two-part date label made of the short weekday and the day of the
 * month, joined by "|". DualLineXAxisRenderer splits the label at "|" and draws the parts on two
 * lines.
 */
package com.zensato.apps.humandroid.ui.chart

import com.github.mikephil.charting.formatter.ValueFormatter
import com.zensato.app.core.extensions.applyEmployeeTimeZone
import com.zensato.app.core.model.Employee
import com.zensato.app.core.util.DateTimeUtils
import com.zensato.apps.humandroid.ui.DateViewUtils
import java.text.SimpleDateFormat
import java.util.Calendar

class DateValueFormatter(
    private val current: Employee,
    private val startEpochSeconds: Long,
) : ValueFormatter() {
    private val weekDay = SimpleDateFormat("EEE", DateViewUtils.locale)
    private val weekDayNumeric = SimpleDateFormat("d", DateViewUtils.locale)

    /**
     * Both formatters use the employee's time zone, so they agree with the employee calendar built
     * in getFormattedValue.
     */
    init {
        weekDay.applyEmployeeTimeZone(current)
        weekDayNumeric.applyEmployeeTimeZone(current)
    }

    override fun getFormattedValue(value: Float): String {
        val cal = DateTimeUtils.getEmployeeCalendar(current)
        cal.timeInMillis = startEpochSeconds * 1000
        // Each day takes two x units, and the integer division truncates. For example, value 5.0
        // gives 5 / 2 = 2 days after the start.
        cal.add(Calendar.DAY_OF_YEAR, (value.toInt() / 2))
        // Day name and day of month, split into two lines by DualLineXAxisRenderer
        return weekDay.format(cal.time) + "|" + weekDayNumeric.format(cal.time)
    }
}
