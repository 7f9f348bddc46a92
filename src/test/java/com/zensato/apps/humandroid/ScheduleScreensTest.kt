package com.zensato.apps.humandroid

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.zensato.app.core.util.AppPrefs
import com.zensato.app.core.util.DateTimeUtils
import com.zensato.apps.humandroid.activity.schedule.HoursStatisticsActivity
import com.zensato.apps.humandroid.activity.schedule.ShiftCreateActivity
import com.zensato.apps.humandroid.testing.ScreenTest
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Schedule and shifts (jobs D1-D11) and open shifts (E1-E3), driven from their screens, on a phone-sized screen. */
@Config(qualifiers = "w411dp-h891dp")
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

    /** D1: the Schedule tab lists the employee's shifts of the week (nothing left to acknowledge). */
    @Test
    fun scheduleTabListsMyShifts() {
        val main = scheduleOfEmployee()
        waitUntil("the schedule lists shifts") { rows(main, "listView") == 3 && shows(main, "Barista") }
    }

    /** D5: the Schedule tab asks for the published shifts to be acknowledged; acknowledging all stores it and closes. */
    @Test
    fun acknowledgeAllStoresTheAck() {
        val main = signIn(EMPLOYEE, EMPLOYEE_PASSWORD)
        find<BottomNavigationView>(main, "bottom_navigation").selectedItemId = R.id.navigation_schedule
        val screen = next(main)
        waitUntil("the shifts to acknowledge load") { rows(screen, "an") > 1 && shows(screen, "Acknowledge all") }
        click(screen, "f")
        waitUntil("the ack reaches the server") { server.store().get("shifts", 4).getAsJsonObject("acks").has("2") }
        waitUntil("the screen closes") { screen.isFinishing }
    }

    /** D6: a manager creates a shift from a template; the server keeps it with the template's position and times. */
    @Test
    fun managerCreatesAShiftFromATemplate() {
        val main = signInOwner()
        val create = start(ShiftCreateActivity.createIntent(main))
        click(create, "shift_template")
        val pick = awaitStarted(create) ?: throw AssertionError("no template screen")
        val templates = start(pick)
        tap(templates, "Barista")
        tap(templates, "8:00 AM - 4:00 PM")
        shadowOf(create).receiveResult(pick, shadowOf(templates).resultCode, shadowOf(templates).resultIntent)
        waitUntil("the template's position") { find<TextView>(create, "position_name").text.toString() == "Barista" }
        val before = server.store().all("shifts").size
        click(create, "create_shift")
        waitUntil("the shift reaches the server") { server.store().all("shifts").size > before }
        val shift = server.store().all("shifts").last()
        assertEquals(1L, shift["position"].asLong)
        assertEquals(8 * 3600L, shift["end"].asLong - shift["start"].asLong)
    }

    /** The employee's Schedule tab, with the published shifts already acknowledged on the server. */
    private fun scheduleOfEmployee(): Activity {
        for (id in listOf(4L, 6L)) server.store().get("shifts", id).getAsJsonObject("acks").addProperty("2", 1)
        val main = signIn(EMPLOYEE, EMPLOYEE_PASSWORD)
        find<BottomNavigationView>(main, "bottom_navigation").selectedItemId = R.id.navigation_schedule
        return main
    }

    /** The owner signs in; the company is marked paid here, in test code only. */
    private fun signInOwner(): Activity {
        server.store().get("companies", 1).getAsJsonObject("business").addProperty("paid_until_date", "2099-01-01")
        return signIn(OWNER, OWNER_PASSWORD)
    }

    /** Waits for the text, then taps the row that shows it. */
    private fun tap(screen: Activity, text: String) {
        waitUntil(text) { shows(screen, text) }
        var view: View? = shown(screen.window.decorView, text)
        while (view != null && !view.hasOnClickListeners()) view = view.parent as? View
        (view ?: throw AssertionError("nothing to tap on $text")).performClick()
        idle()
    }

    private fun shown(view: View, text: String): View? {
        if (!view.isShown) return null
        if (view is TextView && view.text.toString().contains(text)) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) shown(view.getChildAt(i), text)?.let { return it }
        return null
    }

    private fun rows(activity: Activity, id: String): Int = find<RecyclerView>(activity, id)?.adapter?.itemCount ?: 0
}
