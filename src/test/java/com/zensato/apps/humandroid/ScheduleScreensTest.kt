package com.zensato.apps.humandroid

import android.widget.TextView
import com.zensato.app.core.util.AppPrefs
import com.zensato.app.core.util.DateTimeUtils
import com.zensato.apps.humandroid.activity.schedule.HoursStatisticsActivity
import com.zensato.apps.humandroid.testing.ScreenTest
import org.junit.Assert.assertEquals
import org.junit.Test
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Schedule and shifts (jobs D1-D11) and open shifts (E1-E3), driven from their screens. */
class ScheduleScreensTest : ScreenTest() {

    /** D11: the hours chart opens for the week the schedule's hours bar names. */
    @Test
    fun hoursStatisticsOpensForTheWeek() {
        val main = signIn(EMPLOYEE, EMPLOYEE_PASSWORD)
        val employee = AppPrefs.getCurrentEmployee()
        val weekStart = AppPrefs.getBusinessStartDay()
        val start = DateTimeUtils.startOfWeekForEmployee(employee, weekStart, 0)
        val screen = start(HoursStatisticsActivity.createIntent(main, "ShiftPlanning", start,
            DateTimeUtils.endOfWeekForEmployee(employee, weekStart, 0)))
        val range = find<TextView>(screen, "total_text").text.toString()
        assertEquals(SimpleDateFormat("MMM d", Locale.US).format(Date(start * 1000)), range.substringBefore('-'))
    }
}
