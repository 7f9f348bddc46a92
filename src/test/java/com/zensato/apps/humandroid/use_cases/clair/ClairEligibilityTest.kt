/*
 * Checks which ClairAccessState ClairEligibility.resolveAccessState gives for combinations of the
 * business's time-clock and hide flags and the employee's clair_status. Each case writes fresh
 * business prefs and a fresh current employee into AppPrefs, then opens a database and initializes
 * a PermissionsManager over it before resolving.
 */
package com.zensato.apps.humandroid.use_cases.clair

import android.app.Application
import com.google.gson.Gson
import com.zensato.app.core.content.response.AdminBusinessResponse
import com.zensato.app.core.database.DatabaseBootstrap
import com.zensato.app.core.model.Employee
import com.zensato.app.core.permissions.PermissionsManager
import com.zensato.app.core.util.AppPrefs
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** Who is offered the pay partner (dashboard card, time-clock prompts): the pay-partner onboarding gate. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ClairEligibilityTest {

    /**
     * timeClock becomes pref_timeclock, hideSoft and hideHard the two hide_clair flags, and
     * clairStatus the employee's integrations_metadata.clair_status; each of the six calls
     * overwrites the prefs left by the one before.
     */
    private fun state(timeClock: Boolean, hideSoft: Boolean, hideHard: Boolean, clairStatus: Int): ClairAccessState {
        val app = RuntimeEnvironment.getApplication()
        AppPrefs.initPrefs(app)
        AppPrefs.saveBusinessPrefs(Gson().fromJson(
            """{"pref_timeclock":$timeClock,"hide_clair_soft":$hideSoft,"hide_clair_hard":$hideHard}""",
            AdminBusinessResponse::class.java))
        val employee = Gson().fromJson("""{"integrations_metadata":{"clair_status":$clairStatus}}""", Employee::class.java)
        // Every case uses group 5, so the cases differ only in the four arguments.
        employee.groupId = 5
        AppPrefs.saveCurrentEmployee(employee)
        val database = DatabaseBootstrap(app, "secret", "humanity.db", "humanity_enc.db", "http://127.0.0.1/").createPersistence()
        val permissions = PermissionsManager(database)
        // The permissions are initialized, here with an empty callback, before ClairEligibility
        // reads them.
        permissions.initialize {}
        return ClairEligibility(permissions).resolveAccessState(AppPrefs.getCurrentEmployee())
    }

    @Test
    fun softHidingBlocksOnlyNewUsersAndHardHidingOrNoTimeClockBlocksEveryone() {
        // Traced: statuses 0 and 1 with no hiding give FIRST_TIME_USER; status 2 under soft hiding
        // still gives RETURNING_USER while status 0 under soft hiding gives NOT_ALLOWED; hard
        // hiding or a switched-off time clock gives NOT_ALLOWED even at status 2.
        assertEquals(ClairAccessState.FIRST_TIME_USER, state(true, false, false, 0))
        assertEquals(ClairAccessState.FIRST_TIME_USER, state(true, false, false, 1))
        assertEquals(ClairAccessState.RETURNING_USER, state(true, true, false, 2))
        assertEquals(ClairAccessState.NOT_ALLOWED, state(true, true, false, 0))
        assertEquals(ClairAccessState.NOT_ALLOWED, state(true, false, true, 2))
        assertEquals(ClairAccessState.NOT_ALLOWED, state(false, false, false, 2))
    }
}
