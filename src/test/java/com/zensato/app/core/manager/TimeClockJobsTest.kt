/*
 * Exercises TimeClockManager2 against a stub server through an AreaSession, which signs in and is
 * kept in session so the @After method can stop its server. The clock and event helpers turn each
 * callback into a return value: null on success and the error message on failure. Each helper
 * waits with AreaSession.await until its callback has fired. Assertions then read the server's
 * timeclocks store directly, so each test checks both what the manager reports and what the server
 * kept.
 */
package com.zensato.app.core.manager

import android.app.Application
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.zensato.app.core.interfaces.ListCallback
import com.zensato.app.core.interfaces.ValueCallback
import com.zensato.app.core.model.TimeClock
import com.zensato.apps.humandroid.AreaSession
import com.zensato.apps.humandroid.AreaSession.Companion.await
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.util.Date

/** Time-clock jobs through the manager the time-clock presenter uses, against the stub server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TimeClockJobsTest {

    /**
     * Set by signIn. It stays null when a test fails before signing in, and then stop does
     * nothing.
     */
    private var session: AreaSession? = null

    @After
    fun stop() {
        session?.stop()
    }

    private fun signIn(email: String, password: String): Pair<AreaSession, TimeClockManager2> {
        val s = AreaSession(email, password)
        session = s
        return s to TimeClockManager2(s.app, s.service, s.database)
    }

    /**
     * Reads every stored time clock and keeps those whose employee field matches the given id.
     */
    private fun clocks(s: AreaSession, employee: Long): List<JsonObject> =
        s.server.store().all("timeclocks").filter { it.get("employee").asLong == employee }

    private fun clock(manager: TimeClockManager2, s: AreaSession, action: ClockAction, notes: String?, lat: String?, lng: String?): String? {
        // Success is recorded as an empty string so that null can still mean the callback has not
        // fired yet. ifEmpty turns the empty string back into null on return.
        var result: String? = null
        manager.clockInOrOut(s.me, action, 0, notes, lat, lng, null, object : TimeClockManager2.ClockEventCallback {
            override fun onSuccess(timeClock: TimeClock) { result = "" }
            override fun onError(message: String) { result = message }
        })
        await("clock action") { result != null }
        return result!!.ifEmpty { null }
    }

    private fun event(manager: TimeClockManager2, s: AreaSession, type: String, message: String?): String? {
        // Uses the same empty-string convention as clock.
        var result: String? = null
        manager.sendEvent(s.me, type, message, object : TimeClockManager2.EventCallback {
            override fun onSuccess() { result = "" }
            override fun onError(message: String) { result = message }
        })
        await("clock event") { result != null }
        return result!!.ifEmpty { null }
    }

    @Test
    fun clockInTakeABreakAddANoteAndClockOut() {
        val (s, manager) = signIn("employee@harborcafe.example", "employee123")
        // Clock-in with coordinates 43.07, -70.76 must succeed. The server must then hold exactly
        // one open entry, marked by out equal to 0, whose in_gps contains the latitude.
        assertNull(clock(manager, s, ClockAction.TO_CLOCK_IN, null, "43.07", "-70.76"))
        val open = clocks(s, s.me.id).single { it.get("out").asLong == 0L }
        assertTrue(open.get("in_gps").asString.contains("43.07"))
        // A second clock-in while an entry is open must come back as a non-empty error message.
        assertTrue(clock(manager, s, ClockAction.TO_CLOCK_IN, null, null, null)!!.isNotEmpty())

        assertNull(event(manager, s, "breakin", null))
        assertNull(event(manager, s, "breakout", null))
        assertNull(event(manager, s, "notes", "Covered the bar"))
        val types = open.getAsJsonArray("events").map { it.asJsonObject.get("type").asInt }
        // Break start, break end and note are stored as event types 1, 2 and 3, in the order they
        // were sent.
        assertEquals(listOf(1, 2, 3), types)

        assertNull(clock(manager, s, ClockAction.TO_CLOCK_OUT, "Done", null, null))
        assertTrue(open.get("out").asLong > 0)
        // After clock-out, a break event must fail with a message.
        assertTrue(event(manager, s, "breakin", null)!!.isNotEmpty())
    }

    @Test
    fun myTimesheetsComeFromTheServer() {
        val (s, manager) = signIn("employee@harborcafe.example", "employee123")
        var loaded: List<TimeClock>? = null
        val now = System.currentTimeMillis()
        // The range runs from seven days before now to one day after. DAY is in milliseconds, so 7
        // * DAY is 604,800,000.
        manager.syncTimeClocksInRange(Date(now - 7 * DAY), Date(now + DAY), object : ListCallback<TimeClock> {
            override fun onLoaded(value: List<TimeClock>) { loaded = value }
            override fun onError(message: String) { throw AssertionError(message) }
        })
        await("timesheets") { loaded != null }
        // The seed's entry 1 must be the only one returned for this user.
        assertEquals(listOf(1L), loaded!!.map { it.id })
    }

    @Test
    fun managerApprovesThenDeletesAnEntry() {
        val (s, manager) = signIn("owner@harborcafe.example", "owner123")
        var approved: String? = null
        // The entry id is passed as the string "1". The approval is then read back from the
        // server, whose approved field must be positive.
        manager.approveTimeClock("1", true, object : TimeClockManager2.TimeClockResultCallback {
            override fun onSuccess(timeClock: TimeClock?) { approved = "" }
            override fun onError(message: String) { approved = message }
        })
        await("approval") { approved != null }
        assertEquals("", approved)
        assertTrue(s.server.store().get("timeclocks", 1).get("approved").asLong > 0)

        var deleted: String? = null
        // The entry to delete is built from JSON that sets only its id.
        manager.deleteTimeClock2(Gson().fromJson("{\"id\":1}", TimeClock::class.java), object : ValueCallback<String> {
            override fun onSuccess(value: String) { deleted = "" }
            override fun onError(error: String) { deleted = error }
        })
        await("delete") { deleted != null }
        assertEquals("", deleted)
        // Once deleted, the store returns null for id 1.
        assertNull(s.server.store().get("timeclocks", 1))
    }

    private companion object {
        /**
         * 24 * 3600 * 1000L is 86,400,000 ms. The Long factor makes the product a Long.
         */
        const val DAY = 24 * 3600 * 1000L
    }
}
