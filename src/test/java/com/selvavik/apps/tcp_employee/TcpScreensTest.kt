/*
 * Robolectric tests drive the hours, leave and ledger screens against a test server whose records
 * live in server.store(). Each test first edits or reads records in that store, then logs in and
 * hosts a fragment or builds an activity. It waits for views to fill, clicks through them, and
 * checks either the store or the drawn text. When a screen starts another for a result, the test
 * takes the recorded intent and feeds a result back with shadowOf(...).receiveResult. Robolectric
 * only records started activities and never runs them back to the caller, so the test must do this
 * step itself.
 */
package com.selvavik.apps.tcp_employee

import android.app.Activity
import android.content.Intent
import android.widget.TextView
import com.selvavik.apps.tcp_employee.activities.hours.SegmentNotesActivity
import com.selvavik.apps.tcp_employee.activities.leave.TcpFilterLeaveActivity
import com.selvavik.apps.tcp_employee.activities.leave.TcpLeaveExceptionsActivity
import com.selvavik.apps.tcp_employee.activities.leave.TcpLeaveRequestDetailsActivity
import com.selvavik.apps.tcp_employee.activities.leave.TcpNewLeaveActivity
import com.selvavik.apps.tcp_employee.databinding.ActivityTcpLeaveRequestDetailsBinding
import com.selvavik.apps.tcp_employee.activities.ledger.TcpLedgerActivity
import com.selvavik.apps.tcp_employee.activities.ledger.TcpLedgerFilterActivity
import com.selvavik.apps.tcp_employee.activities.pickers.ListSelectionActivity
import com.selvavik.apps.tcp_employee.databinding.ActivityLeaveExceptionsBinding
import com.selvavik.apps.tcp_employee.databinding.CoordinatorScreenBinding
import com.selvavik.apps.tcp_employee.databinding.RecyclerListBinding
import com.selvavik.apps.tcp_employee.databinding.SelectionFormBinding
import com.selvavik.apps.tcp_employee_core.content.response.leave.LeaveCalendar
import com.selvavik.apps.tcp_employee.databinding.CalendarDetailBinding
import com.selvavik.apps.tcp_employee.databinding.CalendarListBinding
import com.selvavik.apps.tcp_employee.databinding.CoordinatorBinding
import com.selvavik.apps.tcp_employee.databinding.CoordinatorListBinding2
import com.selvavik.apps.tcp_employee.databinding.ToolbarListBinding
import com.selvavik.apps.tcp_employee.fragments.LeavesFragment
import com.selvavik.apps.tcp_employee.fragments.hours.TcpHoursFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.LocalDate
import java.time.ZoneId
import java.util.Calendar

/** T4, T5, T6: the hours, accruals and leave screens the app's tabs show, against the server. */
class TcpScreensTest : TcpTest() {

    @Test
    fun hoursOfTheWeekAreApprovedAndASegmentGetsANote() {
        // The segment starts as the week the screen shows starts (the device's week around today), so it is in that week at any hour.
        val week = Calendar.getInstance().apply {
            set(Calendar.DAY_OF_WEEK, firstDayOfWeek); set(Calendar.HOUR_OF_DAY, 0); set(Calendar.MINUTE, 0); set(Calendar.SECOND, 0)
        }.timeInMillis / 1000
        // The test keeps this JSON object and later reads the server's changes, approval and
        // notes, through the same object.
        val punch = server.store().get("tcp_punches", 2)
        punch.addProperty("in", week)
        // Both times are epoch seconds (timeInMillis / 1000), so the segment lasts 60 seconds from
        // the start of the week.
        punch.addProperty("out", week + 60)
        logIn()
        val fragment = TcpHoursFragment.newInstance()
        host(fragment)
        val hours = binding<CalendarListBinding>(fragment)
        // The wait needs both conditions: rows drawn in the list and the approve button visible.
        // Without the second, the click below could land before the button is ready.
        waitFor("the week's segments") { hours.recyclerView.childCount > 0 && hours.actionButton.isShown }
        hours.actionButton.performClick()
        waitFor("the approval") { punch.get("approved").asBoolean }

        // Segment 2 matches the punch record fetched above. The seeded note must show before the
        // add button is used.
        val notes = Robolectric.buildActivity(SegmentNotesActivity::class.java, SegmentNotesActivity.createIntent(context, 2)).setup().get()
        waitFor("the notes") { texts(notes.window.decorView).contains("Stayed to restock the milk.") }
        binding<CoordinatorListBinding2>(notes).addButton.performClick()
        // This takes the intent the add button started. The result handed back with RESULT_OK
        // carries the new text under "extra:text", as if the note screen had finished.
        val adding = shadowOf(notes).nextStartedActivityForResult.intent
        shadowOf(notes).receiveResult(adding, Activity.RESULT_OK, Intent().putExtra("extra:text", "Covered the late delivery"))
        // A count of two means the seeded note plus the new one. That is why the new note is read
        // at index 1.
        waitFor("the note on the server") { punch.getAsJsonArray("notes").size() == 2 }
        assertEquals("Covered the late delivery", punch.getAsJsonArray("notes")[1].asJsonObject.get("note").asString)
    }

    @Test
    fun leaveListOpensARequestToCancelAndTheFormSavesANewOne() {
        // The approved request falls later today, in the week the list shows (it ends as Sunday starts), and can still be cancelled.
        val approved = server.store().get("tcp_requests", 2)
        // The date is two minutes from now, but capped at one second before next Sunday starts.
        // For example, at Saturday 23:59:30, now + 120 would fall in next week, so sunday(1) - 1
        // wins.
        approved.addProperty("date", minOf(System.currentTimeMillis() / 1000 + 120, sunday(1) - 1))
        logIn()
        val fragment = LeavesFragment.newInstance()
        val tab = host(fragment)
        val leaves = binding<CalendarDetailBinding>(fragment)
        // itemCount falls back to 0 while the list has no adapter yet.
        waitFor("the requests", shown = { texts(leaves.root) + leaves.addButton.isShown }) { (leaves.secondListView.adapter?.itemCount ?: 0) > 0 && leaves.addButton.isShown }
        leaves.secondListView.getChildAt(0).performClick()
        val details = next(tab, TcpLeaveRequestDetailsActivity::class.java)
        val cancel = binding<ActivityTcpLeaveRequestDetailsBinding>(details).cancelLeave
        waitFor("the request's details") { cancel.isShown }
        cancel.performClick()
        // The wait ends only when the server has written status 5 into the same store record.
        waitFor("the cancellation") { approved.get("status").asLong == 5L }

        leaves.addButton.performClick()
        val form = next(tab, TcpNewLeaveActivity::class.java)
        val submit = binding<CoordinatorBinding>(form).submitButton
        waitFor("the form", shown = { texts(form.window.decorView) }) { submit.isEnabled && texts(form.window.decorView).contains("Paid time off") }
        submit.performClick()
        // The wait also ends on any toast, so a failed save does not time out. The next line then
        // fails and shows the toast's text.
        waitFor("the saved request") { server.store().all("tcp_requests").size == 3 || ShadowToast.getTextOfLatestToast() != null }
        assertEquals(null, ShadowToast.getTextOfLatestToast())
        // last() is taken as the new request, since the store held two before the save.
        val saved = server.store().all("tcp_requests").last()
        assertEquals(1L, saved.get("status").asLong)
        assertTrue(saved.get("hours").asDouble > 0)
    }

    @Test
    fun anEditedRequestsDetailsKeepTheEditWhenTheScreenTurns() {
        // The request is placed two minutes after the start of this week's Sunday, inside the week
        // the list shows.
        val pending = server.store().get("tcp_requests", 1)
        pending.addProperty("date", sunday(0) + 120)
        logIn()
        val fragment = LeavesFragment.newInstance()
        val tab = host(fragment)
        val leaves = binding<CalendarDetailBinding>(fragment)
        waitFor("the request") { (leaves.secondListView.adapter?.itemCount ?: 0) > 0 }
        leaves.secondListView.getChildAt(0).performClick()
        // The activity is built through its controller so the screen can be recreated later. The
        // intent is the one the list row started.
        val screen = Robolectric.buildActivity(TcpLeaveRequestDetailsActivity::class.java, shadowOf(tab).nextStartedActivityForResult.intent).setup()
        binding<ActivityTcpLeaveRequestDetailsBinding>(screen.get()).editLeave.performClick()
        // The form saves the new description, and the details screen hears of it.
        pending.addProperty("description", "Family trip, shortened")
        // The result carries no data. The new description was written straight into the store, so
        // the screen can only show it by fetching the request again.
        shadowOf(screen.get()).receiveResult(shadowOf(screen.get()).nextStartedActivityForResult.intent, Activity.RESULT_OK, null)
        waitFor("the edited request") { binding<ActivityTcpLeaveRequestDetailsBinding>(screen.get()).description.text.toString() == "Family trip, shortened" }
        // recreate() destroys the activity and builds a new one, and screen.get() then returns the
        // new instance. The assertion runs without waiting, so the text must be there straight
        // after the rebuild.
        screen.recreate()
        assertEquals("Family trip, shortened", binding<ActivityTcpLeaveRequestDetailsBinding>(screen.get()).description.text.toString())
    }

    @Test
    fun ledgerFilterShowsOnlyThePeriodPicked() {
        logIn()
        // Sick leave: an accrual four weeks ago and the approved request of a week ago.
        val ledger = Robolectric.buildActivity(TcpLedgerActivity::class.java, TcpLedgerActivity.createIntent(context, "62")).setup().get()
        val list = binding<ToolbarListBinding>(ledger)
        // Two items means the accrual and the request together. The filter icon must be shown
        // before it is clicked.
        waitFor("the whole history") { (list.recyclerView.adapter?.itemCount ?: 0) == 2 && list.imageView.isShown }
        list.imageView.performClick()
        val filter = next(ledger, TcpLedgerFilterActivity::class.java)
        val form = binding<SelectionFormBinding>(filter)
        // The radio choice and the selection row's root click set up the form. The row click opens
        // the period picker.
        form.secondRadioButton.performClick()
        form.thirdSelectionView.binding.root.performClick()
        val picker = next(filter, ListSelectionActivity::class.java)
        val periods = binding<RecyclerListBinding>(picker).listView
        waitFor("the periods") { texts(periods).contains("Last week") }
        (0 until periods.childCount).map { periods.getChildAt(it) }.first { texts(it).contains("Last week") }.performClick()
        // isFinishing turns true once the picker has set its result and closed after the row
        // click.
        waitFor("the picked period") { picker.isFinishing }
        // The picker's own result intent is passed to the filter by hand, as the platform would.
        shadowOf(filter).receiveResult(picker.intent, Activity.RESULT_OK, shadowOf(picker).resultIntent)
        form.actionButton.performClick()
        // The filter finishes after its action button, which the wait label ties to the period
        // reaching the server.
        waitFor("the period on the server") { filter.isFinishing }
        // No data comes back. The single record below depends on the ledger loading again with the
        // saved period.
        shadowOf(ledger).receiveResult(filter.intent, Activity.RESULT_OK, null)
        // Only the request of a week ago should remain, and its row reads "Leave taken".
        waitFor("last week's record", shown = { texts(list.recyclerView) }) { list.recyclerView.adapter?.itemCount == 1 }
        assertTrue(texts(list.recyclerView).contains("Leave taken"))
    }

    @Test
    fun leaveFilterLeavesOutTheStatusSwitchedOff() {
        // Both requests fall on the first day of the week the list shows, so they are in it at any hour.
        server.store().get("tcp_requests", 1).addProperty("date", sunday(0) + 180)
        // Request 1 sits at Sunday + 180 s and request 2 at Sunday + 120 s, both in the shown
        // week.
        server.store().get("tcp_requests", 2).addProperty("date", sunday(0) + 120)
        logIn()
        val fragment = LeavesFragment.newInstance()
        val tab = host(fragment)
        val leaves = binding<CalendarDetailBinding>(fragment)
        // Both rows must load before filtering, so the later count of 1 proves the filter removed
        // one.
        waitFor("the pending and the approved request") { leaves.secondListView.adapter?.itemCount == 2 }
        // The included header's content opens the leave filter screen.
        leaves.includedBinding.content.performClick()
        val filter = next(tab, TcpFilterLeaveActivity::class.java)
        val form = binding<CoordinatorScreenBinding>(filter)
        // The footer row's label reading the pending string means the status switches have loaded.
        waitFor("the status switches") { form.footerRow.labelText.text.toString() == filter.getString(R.string.pending) }
        // Clicking the row switches the pending status off before the action button applies the
        // filter.
        form.footerRow.contentLayout.performClick()
        form.actionButton.performClick()
        waitFor("the filter") { filter.isFinishing }
        // The filter's result intent is delivered to the hosting activity, which passes it to the
        // list.
        shadowOf(tab).receiveResult(filter.intent, Activity.RESULT_OK, shadowOf(filter).resultIntent)
        waitFor("the approved request alone") { leaves.secondListView.adapter?.itemCount == 1 }
        // The plural pending label must be gone from the other list once pending requests are left
        // out.
        assertTrue(!texts(leaves.listView).contains(tab.getString(R.string.pending_plural)))
    }

    @Test
    fun leaveListShowsARequestStartingAtNoonInTheAfternoon() {
        // The server sends start times in 24-hour form: 12:30 is half past noon.
        server.store().get("tcp_requests", 2).apply { addProperty("date", sunday(0) + 120); addProperty("start", "12:30") }
        logIn()
        val fragment = LeavesFragment.newInstance()
        host(fragment)
        val leaves = binding<CalendarDetailBinding>(fragment)
        // The first wait accepts any row with "12:30". The assertion then demands the "12:30 PM"
        // form and prints every row text if it fails.
        waitFor("the request", shown = { texts(leaves.secondListView) }) { texts(leaves.secondListView).any { it.contains("12:30") } }
        assertTrue(texts(leaves.secondListView).toString(), texts(leaves.secondListView).any { it.contains("12:30 PM") })
    }

    @Test
    fun aConflictingRequestIsSavedOnceItsExceptionIsConfirmed() {
        // The pending request moves to tomorrow, the day a new request's form starts on.
        val tomorrow = LocalDate.now().plusDays(1).atStartOfDay(ZoneId.systemDefault()).toEpochSecond()
        // Request 1 moves to the start of tomorrow in the device's zone, the same day the new form
        // starts on, which makes the conflict.
        server.store().get("tcp_requests", 1).addProperty("date", tomorrow)
        logIn()
        val form = Robolectric.buildActivity(TcpNewLeaveActivity::class.java,
            TcpNewLeaveActivity.createIntent(context, listOf(LeaveCalendar(71, "Harbor Cafe calendar")))).setup().get()
        val submit = binding<CoordinatorBinding>(form).submitButton
        waitFor("the form", shown = { texts(form.window.decorView) }) { submit.isEnabled && texts(form.window.decorView).contains("Paid time off") }
        submit.performClick()
        // peekNextStartedActivityForResult does not consume the recorded intent, so next() below
        // can still take it.
        waitFor("the exceptions", shown = { texts(form.window.decorView) }) { shadowOf(form).peekNextStartedActivityForResult() != null }
        val exceptions = next(form, TcpLeaveExceptionsActivity::class.java)
        val screen = binding<ActivityLeaveExceptionsBinding>(exceptions)
        // Rows starting with "Another request on" are the conflicts the form sent for
        // confirmation.
        waitFor("the conflict", shown = { texts(screen.root) }) { texts(screen.recyclerView).any { it.startsWith("Another request on") } }
        // Still two requests: nothing is saved before the exception is confirmed.
        assertEquals(2, server.store().all("tcp_requests").size)
        screen.confirmButton.performClick()
        // Handing RESULT_OK back to the form stands for the confirmation and lets it save.
        shadowOf(form).receiveResult(exceptions.intent, Activity.RESULT_OK, null)
        waitFor("the confirmed request", shown = { ShadowToast.getTextOfLatestToast() }) { server.store().all("tcp_requests").size == 3 }
        // The saved request keeps tomorrow's start as its date, the same epoch second given to the
        // conflicting request.
        assertEquals(tomorrow, server.store().all("tcp_requests").last().get("date").asLong)
    }

    @Test
    fun aRefusedSaveEndsTheFormsLoading() {
        logIn()
        // The trailing 1 opens the form on request 1, which is why the wait below looks for
        // "Family trip".
        val form = Robolectric.buildActivity(TcpNewLeaveActivity::class.java,
            TcpNewLeaveActivity.createIntent(context, listOf(LeaveCalendar(71, "Harbor Cafe calendar")), 1)).setup().get()
        val submit = binding<CoordinatorBinding>(form).submitButton
        waitFor("the form", shown = { texts(form.window.decorView) }) { submit.isEnabled && texts(form.window.decorView).contains("Family trip") }
        // The request is approved meanwhile, so the server refuses the edit.
        server.store().get("tcp_requests", 1).addProperty("status", 2)
        submit.performClick()
        // The save is refused once a dialog is showing.
        waitFor("the refusal") { org.robolectric.shadows.ShadowDialog.getLatestDialog()?.isShowing == true }
        // This fetches the view model stored under the activity's class name. It is the form's own
        // instance only if the activity uses that same key.
        val viewModel = androidx.lifecycle.ViewModelProvider(form)[TcpNewLeaveActivity::class.java.name,
            com.selvavik.apps.tcp_employee.viewmodels.leave.NewLeaveViewModel::class.java]
        // After the refusal the loading flag must be false, not left on.
        assertEquals(false, viewModel.isRefreshing().value)
    }

    /** The start of the Sunday that starts the leave list's week, this week's (0) or the next (1). */
    private fun sunday(weeks: Int) = LocalDate.now().with(java.time.temporal.TemporalAdjusters.previousOrSame(java.time.DayOfWeek.SUNDAY))
        .plusWeeks(weeks.toLong()).atStartOfDay(ZoneId.systemDefault()).toEpochSecond()

    /**
     * This is a depth-first search that returns the first TextView whose whole text equals the
     * given text, or null if none matches.
     */
    private fun findText(view: android.view.View, text: String): android.view.View? = when {
        view is TextView && view.text.toString() == text -> view
        // Children are searched in index order, and the first match found in any subtree stops the
        // search.
        view is android.view.ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findText(view.getChildAt(it), text) }
        else -> null
    }
}
