package com.zensato.apps.humandroid

import android.app.Activity
import android.view.View
import com.zensato.apps.humandroid.testing.ScreenTest
import org.junit.Assert.assertTrue
import org.junit.Test

/** The main screen's jobs (issue 8): navigation, the dashboard and its cards, settings. */
class DashboardScreensTest : ScreenTest() {

    private fun shown(screen: Activity, id: String) = find<View>(screen, id)?.isShown == true

    /**
     * C2, C6: the dashboard shows the announcement of the stored version response, and its shift
     * card offers at most one of clock in, clock out and resume shift at a time.
     */
    @Test
    fun dashboardShowsTheAnnouncementAndOneClockAction() {
        val main = signIn(EMPLOYEE, EMPLOYEE_PASSWORD)
        waitUntil("the announcement") { shows(main, "Welcome to the new app") }
        assertTrue(shows(main, "Your schedule, time clock and messages are all here."))
        val actions = listOf("clock_in_button", "clock_out_button", "resume_shift_button").count { shown(main, it) }
        assertTrue("clock actions shown at once: $actions", actions <= 1)
    }
}
