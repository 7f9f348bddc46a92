package com.zensato.apps.humandroid

import android.app.Activity
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.zensato.apps.humandroid.testing.ScreenTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import com.zensato.apps.humandroid.activity.BottomNavigationMainActivity
import com.zensato.apps.humandroid.fragment.availability.AvailabilityManageFragment
import org.junit.Test
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.zensato.apps.humandroid.fragment.timeclock.TimeClockDetailsFragment

/** Issue 11: availability (H1-H5) and the time clock (I1-I8), driven from their screens. */
class AvailabilityClockScreensTest : ScreenTest() {

    private fun openTab(main: Activity, id: Int) {
        find<BottomNavigationView>(main, "bottom_navigation").selectedItemId = id
        repeat(20) { idle() }
    }

    private fun openClocks() = server.store().all("timeclocks").filter { it["out"].asLong == 0L }

    private fun eventTypes() = openClocks().single()["events"].asJsonArray.map { it.asJsonObject["type"].asInt }

    private fun shown(main: Activity, id: String) = find<android.view.View>(main, id).let { it.isShown && it.isEnabled }

    /** I1-I3, I6: from the time-clock tab, clock in, take a break and end it, clock out (the server holds each step), and the entry's details open. */
    @Test
    fun clockInBreakAndOutFromTheTimeClockTab() {
        val main = signIn(EMPLOYEE, EMPLOYEE_PASSWORD)
        openTab(main, R.id.navigation_hours)
        click(main, "clock_in_button")
        waitUntil("the clock-in reaches the server") { openClocks().isNotEmpty() }
        assertEquals(2L, openClocks().single()["employee"].asLong)
        waitUntil("the clocked-in section shows") { shown(main, "break_button") }
        click(main, "break_button")
        waitUntil("the break starts on the server") { eventTypes() == listOf(1) }
        // Until the screen has refreshed to "on a break", the button still starts one (the server refuses).
        waitUntil("the break ends on the server") {
            eventTypes() == listOf(1, 2) || (shown(main, "break_button") && find<android.view.View>(main, "break_button").performClick() && false)
        }
        waitUntil("the clock-out button shows") { shown(main, "clock_out_button") }
        click(main, "clock_out_button")
        waitUntil("the clock-out reaches the server") { openClocks().isEmpty() }
        waitUntil("the entry's details open") { details((main as AppCompatActivity).supportFragmentManager)?.isResumed == true }
        waitUntil("the details show the entry") { find<android.view.View>(main, "clock_out_time")?.isShown == true }
    }

    private fun details(fm: FragmentManager): Fragment? =
        fm.fragments.firstOrNull { it is TimeClockDetailsFragment } ?: fm.fragments.firstNotNullOfOrNull { details(it.childFragmentManager) }

    /** H5: the More sheet's Availability opens the weekly / future availability (v1) and shows the week. */
    @Test
    fun weeklyAvailabilityFromTheMoreSheet() {
        val main = signIn(EMPLOYEE, EMPLOYEE_PASSWORD) as BottomNavigationMainActivity
        main.onIconSelected(R.id.action_availability)
        waitUntil("the weekly availability shows") { shows(main, "Available all day") }
        assertTrue(main.supportFragmentManager.fragments.any { it is AvailabilityManageFragment })
        assertTrue(shows(main, "Weekly") && shows(main, "Future"))
    }
}
