package com.selvavik.apps.tcp_employee

import android.app.Activity
import android.content.Intent
import android.widget.TextView
import com.selvavik.apps.tcp_employee.activities.TcpAccrualsActivity
import com.selvavik.apps.tcp_employee.activities.hours.SegmentNotesActivity
import com.selvavik.apps.tcp_employee.activities.leave.TcpLeaveRequestDetailsActivity
import com.selvavik.apps.tcp_employee.activities.leave.TcpNewLeaveActivity
import com.selvavik.apps.tcp_employee.databinding.ActivityTcpLeaveRequestDetailsBinding
import com.selvavik.apps.tcp_employee.activities.ledger.TcpLedgerActivity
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

/** T4, T5, T6: the hours, accruals and leave screens the app's tabs show, against the server. */
class TcpScreensTest : TcpTest() {

    @Test
    fun hoursOfTheWeekAreApprovedAndASegmentGetsANote() {
        val punch = server.store().get("tcp_punches", 2)
        val now = System.currentTimeMillis() / 1000
        punch.addProperty("in", now - 120)
        punch.addProperty("out", now - 60)
        logIn()
        val fragment = TcpHoursFragment.newInstance()
        host(fragment)
        val hours = binding<CalendarListBinding>(fragment)
        waitFor("the week's segments") { hours.recyclerView.childCount > 0 && hours.actionButton.isShown }
        hours.actionButton.performClick()
        waitFor("the approval") { punch.get("approved").asBoolean }

        val notes = Robolectric.buildActivity(SegmentNotesActivity::class.java, SegmentNotesActivity.createIntent(context, 2)).setup().get()
        waitFor("the notes") { texts(notes.window.decorView).contains("Stayed to restock the milk.") }
        binding<CoordinatorListBinding2>(notes).addButton.performClick()
        val adding = shadowOf(notes).nextStartedActivityForResult.intent
        shadowOf(notes).receiveResult(adding, Activity.RESULT_OK, Intent().putExtra("extra:text", "Covered the late delivery"))
        waitFor("the note on the server") { punch.getAsJsonArray("notes").size() == 2 }
        assertEquals("Covered the late delivery", punch.getAsJsonArray("notes")[1].asJsonObject.get("note").asString)
    }

    @Test
    fun accrualBanksOpenTheirLedger() {
        logIn()
        val accruals = Robolectric.buildActivity(TcpAccrualsActivity::class.java, TcpAccrualsActivity.createIntent(context, "test")).setup().get()
        waitFor("the banks", shown = { texts(accruals.window.decorView) }) { texts(accruals.window.decorView).contains("Paid time off") }
        findText(accruals.window.decorView, "Ledger")!!.performClick()
        val ledger = next(accruals, TcpLedgerActivity::class.java)
        val list = binding<ToolbarListBinding>(ledger)
        waitFor("the ledger records", shown = { texts(ledger.window.decorView) }) { (list.recyclerView.adapter?.itemCount ?: 0) >= 2 }
    }

    @Test
    fun leaveListOpensARequestToCancelAndTheFormSavesANewOne() {
        // The approved request falls later today, in the week the list shows, and can still be cancelled.
        val approved = server.store().get("tcp_requests", 2)
        approved.addProperty("date", System.currentTimeMillis() / 1000 + 120)
        logIn()
        val fragment = LeavesFragment.newInstance()
        val tab = host(fragment)
        val leaves = binding<CalendarDetailBinding>(fragment)
        waitFor("the requests", shown = { texts(leaves.root) + leaves.addButton.isShown }) { (leaves.secondListView.adapter?.itemCount ?: 0) > 0 && leaves.addButton.isShown }
        leaves.secondListView.getChildAt(0).performClick()
        val details = next(tab, TcpLeaveRequestDetailsActivity::class.java)
        val cancel = binding<ActivityTcpLeaveRequestDetailsBinding>(details).cancelLeave
        waitFor("the request's details") { cancel.isShown }
        cancel.performClick()
        waitFor("the cancellation") { approved.get("status").asLong == 5L }

        leaves.addButton.performClick()
        val form = next(tab, TcpNewLeaveActivity::class.java)
        val submit = binding<CoordinatorBinding>(form).submitButton
        waitFor("the form", shown = { texts(form.window.decorView) }) { submit.isEnabled && texts(form.window.decorView).contains("Paid time off") }
        submit.performClick()
        waitFor("the saved request") { server.store().all("tcp_requests").size == 3 || ShadowToast.getTextOfLatestToast() != null }
        assertEquals(null, ShadowToast.getTextOfLatestToast())
        val saved = server.store().all("tcp_requests").last()
        assertEquals(1L, saved.get("status").asLong)
        assertTrue(saved.get("hours").asDouble > 0)
    }

    private fun findText(view: android.view.View, text: String): android.view.View? = when {
        view is TextView && view.text.toString() == text -> view
        view is android.view.ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findText(view.getChildAt(it), text) }
        else -> null
    }
}
