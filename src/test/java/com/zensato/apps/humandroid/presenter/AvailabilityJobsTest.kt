/*
 * Drives availability features through KtAvailabilityPresenter, AvailabilityViewModel and
 * AvailabilityManager as a user signed in through AreaSession. Results are checked in the stub
 * server's availability collection. signIn builds the session and the presenter and records the
 * session, so the @After hook can stop it. The run helper hands a Done listener to a presenter
 * call and waits until that listener reports completion or an error. entries reads one employee's
 * rows that are not deleted straight from the server store.
 */
package com.zensato.apps.humandroid.presenter

import android.app.Application
import com.google.gson.JsonObject
import com.zensato.app.core.manager.AvailabilityManager
import com.zensato.app.core.model.Availability
import com.zensato.app.core.util.AvailabilityFilter
import com.zensato.app.core.util.AvailabilityUpdateData
import com.zensato.apps.humandroid.AreaSession
import com.zensato.apps.humandroid.AreaSession.Companion.await
import com.zensato.apps.humandroid.adapter.AvailabilityListener
import com.zensato.apps.humandroid.adapter.items.AvailabilitySlotItem
import com.zensato.apps.humandroid.adapter.items.NestedGroupItem
import com.zensato.apps.humandroid.change_mediator.ChangeMediator
import com.zensato.apps.humandroid.viewmodels.availability.AvailabilityViewModel
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.util.Date

/** Availability jobs through the presenter, view model and manager the screens use, against the stub server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AvailabilityJobsTest {

    /**
     * Lets stop() close whichever session the test opened; it stays null when a test fails before
     * signing in.
     */
    private var session: AreaSession? = null

    @After
    fun stop() {
        session?.stop()
    }

    private fun signIn(email: String, password: String): Pair<AreaSession, KtAvailabilityPresenter> {
        val s = AreaSession(email, password)
        session = s
        // The presenter's manager shares the session's app, service and database, so presenter
        // calls reach the same server the assertions read.
        val manager = AvailabilityManager(s.app, s.service, s.database)
        return s to KtAvailabilityPresenter(s.database, manager, ChangeMediator(), s.permissions)
    }

    /**
     * Rows that have a deleted_by field count as removed, so only the entries the employee still
     * has are returned.
     */
    private fun entries(s: AreaSession, employee: Long): List<JsonObject> =
        s.server.store().all("availability").filter { it.get("employee_id").asLong == employee && !it.has("deleted_by") }

    private class Done : KtAvailabilityPresenter.AvailabilityActionListener {
        var finished = false
        var error: String? = null
        override fun onComplete() { finished = true }
        /**
         * An error also sets finished, so waiting ends on either outcome, and the caller checks
         * error to see which one it was.
         */
        override fun onError(error: String) { this.error = error; finished = true }
    }

    private fun run(action: (Done) -> Unit): Done = Done().also { done ->
        action(done)
        await("availability change") { done.finished }
    }

    @Test
    fun myAvailabilityListShowsTheServersEntries() {
        val (s, presenter) = signIn("employee@harborcafe.example", "employee123")
        val model = AvailabilityViewModel(presenter)
        val now = System.currentTimeMillis()
        val start = Date(now - DAY)
        // The window runs from one day ago to twenty days ahead, in milliseconds.
        val end = Date(now + 20 * DAY)
        val listener = object : AvailabilityListener { override fun onAvailabilitySelected(availability: Availability?) {} }
        // The selection listener does nothing, since the test only reads the loaded list.
        val data = model.loadAvailabilities(s.app, listener, start, end, s.me, AvailabilityFilter(true, true, true, false), true)
        await("availability list") { data.value != null }
        // The top level holds NestedGroupItem groups. The test flattens their items, keeps the
        // AvailabilitySlotItem rows and reads each slot's note.
        val shown = data.value!!.items.items.filterIsInstance<NestedGroupItem>()
            .flatMap { it.items.items }.filterIsInstance<AvailabilitySlotItem>().map { it.availability.note }
        assertEquals(listOf("College class"), shown)
        // The result's days list must hold exactly one entry for this window.
        assertEquals(1, data.value!!.days.size)
    }

    @Test
    fun addedEntryIsKeptThenEditedThenDeleted() {
        val (s, presenter) = signIn("employee@harborcafe.example", "employee123")
        // Rounds now down to whole hours since the epoch, adds 240 hours (ten days), and converts
        // back to seconds. For example, 1,000,000 h becomes 1,000,240 h, which is 3,600,864,000 s.
        // The slot therefore starts on the hour.
        val startTs = (System.currentTimeMillis() / 1000 / 3600 + 24 * 10) * 3600
        // The slot ends two hours (7,200 s) after it starts.
        val data = AvailabilityUpdateData(1, s.me.id, 2, startTs, startTs + 2 * 3600, note = "Late shift only")
        assertEquals(null, run { presenter.updateAvailability(data, false, it) }.error)
        // single fails when no row or more than one row has this note, so the add must have stored
        // exactly one entry.
        val added = entries(s, s.me.id).single { it.get("note").asString == "Late shift only" }

        // Rebuilds the entry locally with the server's id, so the edit and the delete both address
        // that row.
        val stored = Availability().apply {
            id = added.get("id").asString; employee_id = s.me.id; company_id = 1; type = 2
        }
        // Keeps the start and moves the end to three hours after it.
        val edit = AvailabilityUpdateData(stored).apply { startTS = startTs; endTS = startTs + 3 * 3600 }
        assertEquals(null, run { presenter.updateSeries(edit, false, false, it) }.error)
        // The server row's end must now be startTs + 10,800.
        assertEquals(startTs + 3 * 3600, s.server.store().get("availability", added.get("id").asLong).get("end").asLong)

        assertEquals(null, run { presenter.deleteAvailability(stored.id, it) }.error)
        // After the delete, the id is no longer among the live rows.
        assertTrue(entries(s, s.me.id).none { it.get("id").asLong == added.get("id").asLong })
    }

    @Test
    fun repeatingEntryBecomesASeriesAndAnOverlappingEntryReplacesOne() {
        val (s, presenter) = signIn("employee@harborcafe.example", "employee123")
        // Uses the same hour rounding, 72 hours ahead.
        val startTs = (System.currentTimeMillis() / 1000 / 3600 + 24 * 3) * 3600
        // A one-hour entry with the iCalendar rule FREQ=WEEKLY;COUNT=3, which asks for three
        // weekly occurrences.
        val series = AvailabilityUpdateData(1, s.me.id, 1, startTs, startTs + 3600, true, "FREQ=WEEKLY;COUNT=3", note = "Gym")
        assertEquals(null, run { presenter.updateAvailability(series, false, it) }.error)
        val made = entries(s, s.me.id).filter { it.get("note").asString == "Gym" }
        assertEquals(3, made.size)
        // All three rows share one series_id, so the set of ids has size one.
        assertEquals(1, made.map { it.get("series_id").asLong }.toSet().size)

        // A half-hour entry that starts at the same time as the first Gym occurrence.
        val clash = AvailabilityUpdateData(1, s.me.id, 1, startTs, startTs + 1800, note = "Clash")
        assertEquals(null, run { presenter.updateAvailability(clash, false, it) }.error)
        val notes = entries(s, s.me.id).map { it.get("note").asString }
        // Only two Gym rows stay live, so the clashing entry replaced one occurrence instead of
        // being refused.
        assertEquals(2, notes.count { it == "Gym" })
        assertTrue("Clash" in notes)
    }

    @Test
    fun managerApprovesAPendingRequest() {
        val (s, presenter) = signIn("owner@harborcafe.example", "owner123")
        val manager = AvailabilityManager(s.app, s.service, s.database)
        // getManageAvailabilityList is a suspending call, so runBlocking waits for it on the test
        // thread.
        val requests = runBlocking { manager.getManageAvailabilityList(1, 20, emptyList(), listOf(1, 2), "", "") }
        // The seeded request with id "2" must be in the list exactly once.
        val request = requests.single { it.id == "2" }
        var approved = false
        presenter.approveRequest(request, object : com.zensato.app.core.interfaces.VoidCallback {
            override fun onSuccess() { approved = true }
            // Throwing here fails the test at once instead of letting await time out.
            override fun onError(error: String) { throw AssertionError(error) }
        })
        await("approval") { approved }
        // Approval must have set the stored row's status to 1.
        assertEquals(1, s.server.store().get("availability", 2).get("status").asInt)
    }

    private companion object {
        /**
         * The number of milliseconds in a day, 86,400,000, because Date counts milliseconds.
         */
        const val DAY = 24 * 3600 * 1000L
    }
}
