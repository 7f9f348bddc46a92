package com.zensato.apps.humandroid

import android.app.Activity
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.zensato.apps.humandroid.testing.ScreenTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import com.zensato.apps.humandroid.activity.BottomNavigationMainActivity
import com.zensato.apps.humandroid.fragment.availability.AvailabilityManageFragment
import org.junit.Test

/** Issue 11: availability (H1-H5) and the time clock (I1-I8), driven from their screens. */
class AvailabilityClockScreensTest : ScreenTest() {

    private fun openTab(main: Activity, id: Int) {
        find<BottomNavigationView>(main, "bottom_navigation").selectedItemId = id
        repeat(20) { idle() }
    }

    private fun openClocks() = server.store().all("timeclocks").filter { it["out"].asLong == 0L }

    /** I1: the time-clock tab opens (its fragments get their presenters) and Clock in reaches the server. */
    @Test
    fun clockInFromTheTimeClockTab() {
        val main = signIn(EMPLOYEE, EMPLOYEE_PASSWORD)
        openTab(main, R.id.navigation_hours)
        click(main, "clock_in_button")
        waitUntil("the clock-in reaches the server") { openClocks().isNotEmpty() }
        assertEquals(2L, openClocks().single()["employee"].asLong)
    }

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
