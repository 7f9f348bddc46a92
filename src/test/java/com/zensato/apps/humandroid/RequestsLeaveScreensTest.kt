package com.zensato.apps.humandroid

import android.app.Activity
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.zensato.app.core.model.TimecoLoginData
import com.zensato.app.core.util.AppPrefs
import com.google.android.material.tabs.TabLayout
import com.zensato.apps.humandroid.activity.droptraderelese.DTRActivity
import com.zensato.apps.humandroid.activity.droptraderelese.TradeReceiversActivity
import com.zensato.apps.humandroid.activity.schedule.ShiftDetailsActivity
import com.zensato.apps.humandroid.fragment.TimecoWebWidgetFragment
import com.zensato.apps.humandroid.fragment.leaves.AllLeavesFragment
import com.zensato.apps.humandroid.fragment.leaves.BalanceSheetFragment
import com.zensato.apps.humandroid.fragment.leaves.LeavesFragment
import com.zensato.apps.humandroid.fragment.leaves.LeavesMainFragment
import com.zensato.apps.humandroid.fragment.leaves.ManageLeavesFragment
import com.zensato.apps.humandroid.fragment.EmployeeActionSheet
import com.zensato.apps.humandroid.notifications.LeaveTypeDeletedDetailsActivity
import com.zensato.apps.humandroid.fragment.droptraderelease.DropTradeReleaseListFragment
import com.zensato.apps.humandroid.testing.ScreenTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.util.Calendar

/** Drop/trade/release requests and leave, driven from their screens. */
class RequestsLeaveScreensTest : ScreenTest() {

    /** The requests screen lists the trade offered to the employee. */
    @Test
    fun requestsListShowsTradeOffer() {
        // The seeded trade goes from the owner to this employee, so it is one of their requests.
        val trade = server.store().get("trades", 1)
        trade.addProperty("initiator", 1)
        trade.getAsJsonArray("users")[0].asJsonObject.addProperty("employee", 2)
        val main = signIn(EMPLOYEE, EMPLOYEE_PASSWORD)
        more(main, "action_timesheets")
        waitUntil("the request rows") { rows(main, "requests_list") > 0 }
        // The list's filter offers the expired and pending requests, each by its own name.
        waitUntil("the filter button") { find<View>(main, "filter_button")?.isShown == true }
        click(main, "filter_button")
        val filter = next(main)
        print(filter)
        assertTrue(shows(filter, "Expired") && shows(filter, "Pending") && !shows(filter, "Third") && !shows(filter, "Second"))
    }

    /** The Leave tab lists the employee's own leave and opens their balances. */
    @Test
    fun leaveTabShowsMyLeaveAndBalances() {
        // The employee's seeded leave starts now, so it falls in the year the tab shows first.
        val now = System.currentTimeMillis() / 1000
        server.store().get("leaves", 2).apply { addProperty("start", now); addProperty("end", now + 86_400) }
        val main = signIn(EMPLOYEE, EMPLOYEE_PASSWORD)
        more(main, "navigation_leave")
        waitUntil("the leave tab") { fragment<LeavesFragment>(main)?.view != null }
        val mine = fragment<LeavesFragment>(main)!!.requireView()
        waitUntil("my leave rows") { rows(mine, "recycler_view") > 0 }
        waitUntil("my leave") { shows(main, "Vacation") && shows(main, "Pending") }
        mine.findViewById<View>(id(main, "leave_balance_button"))!!.performClick()
        idle()
        val sheet = fragment<BalanceSheetFragment>(main) ?: throw AssertionError("no balance sheet")
        // One balance row per leave type of the company.
        waitUntil("the balances") { rows(sheet.dialog!!.window!!.decorView, "recyclerList") == 2 }
    }

    /** The employee requests a day of vacation from the Leave tab's add button, beside the company's blocked day (seeded 20 days ahead). */
    @Test
    fun newLeaveIsRequestedFromTheLeaveTab() {
        val main = signIn(EMPLOYEE, EMPLOYEE_PASSWORD)
        more(main, "navigation_leave")
        waitUntil("the add button") { find<View>(main, "floating_action_button")?.isShown == true }
        click(main, "floating_action_button")
        val form = next(main)
        waitUntil("the employee") { shows(form, "Employee") || find<TextView>(form, "employee_name")?.text?.isNotEmpty() == true }
        click(form, "leave_type_layout")
        val typesIntent = awaitStarted(form)!!
        val types = start(typesIntent)
        tap(types, "Vacation")
        waitUntil("the type picked") { types.isFinishing }
        // The form was paused under the picker: it gets the pick, then resumes and applies it.
        val instrumentation = androidx.test.platform.app.InstrumentationRegistry.getInstrumentation()
        instrumentation.callActivityOnPause(form)
        shadowOf(form).receiveResult(typesIntent, shadowOf(types).resultCode, shadowOf(types).resultIntent)
        instrumentation.callActivityOnResume(form)
        idle()
        // Days up to the blocked day: the form names it; the user ends the leave the day before.
        val day = Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, 19) }
        pickDate(form, "start_layout", day)
        day.add(Calendar.DAY_OF_YEAR, 1)
        pickDate(form, "end_layout", day)
        val blocked = "Leave can't be requested on " + com.zensato.apps.humandroid.ui.DateViewUtils.formatMonthDayYear(day.timeInMillis / 1000)
        waitUntil("the blocked day named") { shows(form, blocked) }
        print(form)
        day.add(Calendar.DAY_OF_YEAR, -1)
        pickDate(form, "end_layout", day)
        waitUntil("the blocked day no longer in the range") { !shows(form, blocked) }
        click(form, "request_a_leave")
        waitUntil("the request sent") { form.isFinishing }
        val sent = server.store().all("leaves").last()
        assertEquals(2L, sent["employee"].asLong)
        assertEquals(1L, sent["type"].asLong)
        assertEquals(1.0, sent["days"].asDouble, 0.0)
        assertEquals(0L, sent["status"].asLong)
    }

    /** The employee opens their pending leave from the Leave tab and cancels it. */
    @Test
    fun myLeaveIsCancelledFromItsDetails() {
        // The leave starts in an hour, so it can still be cancelled.
        val start = System.currentTimeMillis() / 1000 + 3_600
        server.store().get("leaves", 2).apply { addProperty("start", start); addProperty("end", start + 86_400) }
        val main = signIn(EMPLOYEE, EMPLOYEE_PASSWORD)
        more(main, "navigation_leave")
        waitUntil("the leave tab") { fragment<LeavesFragment>(main)?.view != null }
        // In the year's last hour the leave falls in the next year: the user goes on to it.
        if (fragment<LeavesFragment>(main)!!.endDate.time / 1000 < start) click(main, "next_year_button")
        tap(main, "Vacation")
        val details = next(main)
        waitUntil("the cancel button") { find<View>(details, "saveButton")?.isShown == true }
        print(details)
        // The employee's own leave offers no manager's approve or reject.
        assertTrue(!find<View>(details, "cancelButton")!!.isShown && !find<View>(details, "deleteButton")!!.isShown)
        click(details, "saveButton")
        confirm()
        waitUntil("the leave cancelled") { server.store().get("leaves", 2)["status"].asLong == -2L }
    }

    /** The owner approves the employee's pending leave from the Manage tab. */
    @Test
    fun managerApprovesLeaveFromTheManageTab() {
        // The company has paid (test only: the seeded trial has ended).
        server.store().get("companies", 1).getAsJsonObject("business")
            .apply { addProperty("paid_until", System.currentTimeMillis() / 1000 + 365 * 86_400); addProperty("paid_until_date", "2099-12-31") }
        // The employee's pending leave starts now, inside the month the tab shows first.
        val now = System.currentTimeMillis() / 1000
        server.store().get("leaves", 2).apply { addProperty("start", now); addProperty("end", now + 86_400) }
        // The employee's shift 1 falls in the leave: one conflict.
        server.store().get("shifts", 1).apply { addProperty("start", now + 3_600); addProperty("end", now + 7_200) }
        val main = signIn(OWNER, OWNER_PASSWORD)
        more(main, "navigation_leave")
        waitUntil("the manage tab") { fragment<ManageLeavesFragment>(main)?.view != null }
        // The row names the employee who asked.
        tap(fragment<ManageLeavesFragment>(main)!!.requireView(), "Eric Evans")
        val details = next(main)
        waitUntil("the approve button") { find<View>(details, "cancelButton")?.isShown == true }
        print(details)
        // The conflicts row counts the shift at once, from the list's leave.
        assertEquals("1", find<TextView>(details, "formTitleText")!!.text.toString())
        assertTrue(find<View>(details, "deleteButton")!!.isShown && !find<View>(details, "saveButton")!!.isShown)
        click(details, "cancelButton")
        confirm()
        waitUntil("the leave approved") { server.store().get("leaves", 2)["status"].asLong == 1L }
    }

    /** The employee asks, from their shift 6's details, for a release or trade with a reason; the request screen that follows, and the details. */
    private fun requestFromDetails(button: String, why: String): Pair<Activity, Activity> {
        val main = signIn(EMPLOYEE, EMPLOYEE_PASSWORD)
        val details = start(ShiftDetailsActivity.newInstance(main, 6L, "Schedule"))
        // The shift's own fragment holds the actions (the screen also holds a second copy).
        val request = { details.findViewById<View>(R.id.fragment_container)!!.findViewById<View>(R.id.cant_work_button) }
        waitUntil("the request button") { request()?.isShown == true }
        request()!!.performClick()
        val dtr = next(details)
        print(dtr)
        click(dtr, button)
        val reasonIntent = awaitStarted(dtr)!!
        val reason = start(reasonIntent)
        type(reason, "input_field", why)
        click(reason, "submit_button")
        shadowOf(dtr).receiveResult(reasonIntent, shadowOf(reason).resultCode, shadowOf(reason).resultIntent)
        return next(dtr) to details
    }

    /** The employee releases their shift from its details to two coworkers, with a reason; back on the details, they take the release back. */
    @Test
    fun myShiftIsReleasedFromItsDetails() {
        // Nina, who works the shift's position too, has joined: the release can go to two coworkers.
        server.store().get("employees", 4).addProperty("status", 1)
        val (release, details) = requestFromDetails("release_button", "Doctor visit")
        waitUntil("the coworkers") { rows(release, "recycler_view") > 0 }
        print(release)
        tap(release, "Nina Novak")
        find<RecyclerView>(release, "recycler_view")!!.apply { scrollToPosition(adapter!!.itemCount - 1) }
        idle()
        tap(release, "Olivia Owens")
        click(release, "btn_submit")
        waitUntil("the release sent") { release.isFinishing }
        val sent = server.store().all("trades").last()
        assertEquals(6L, sent["shift"].asLong)
        assertEquals("Doctor visit", sent["reason"].asString)
        // Each coworker offered the release answers it under an id of their own.
        val offered = sent.getAsJsonArray("users").map { it.asJsonObject }
        assertEquals(setOf(1L, 4L), offered.map { it["employee"].asLong }.toSet())
        assertEquals(2, offered.map { it["id"].asLong }.distinct().size)
        // The release's answer goes on past the request screens to the details, which load the shift again.
        shadowOf(details).receiveResult(Intent(details, DTRActivity::class.java), shadowOf(release).resultCode, shadowOf(release).resultIntent)
        val button = { details.findViewById<View>(R.id.fragment_container)!!.findViewById<TextView>(R.id.cant_work_button) }
        waitUntil("the release button") { button()!!.text == "Release" }
        button()!!.performClick()
        confirm()
        waitUntil("the release cancelled") { server.store().get("trades", sent["id"].asLong)["status"].asLong == -2L }
        waitUntil("the shift to request again") { button()!!.text == "Request" }
    }

    /** The employee offers their shift for a coworker's shift, picked on the trade calendar. */
    @Test
    fun myShiftIsOfferedForTrade() {
        // The week starts today and the owner's shift in an hour, so it falls in the week the calendar shows first at any hour.
        server.store().get("companies", 1).getAsJsonObject("business").addProperty("pref_startday", Calendar.getInstance()[Calendar.DAY_OF_WEEK])
        val now = System.currentTimeMillis() / 1000
        server.store().get("shifts", 5).apply { addProperty("start", now + 3_600); addProperty("end", now + 7_200) }
        // The owner's shift at noon today has started, so it is no candidate that the one in an hour could follow.
        server.store().get("shifts", 2).addProperty("start", now - 60)
        val trade = requestFromDetails("trade_button", "Family visit").first
        waitUntil("the coworkers' shifts") { shows(trade, "Olivia Owens") }
        print(trade)
        tap(trade, "Olivia Owens")
        tap(trade, "Request 1 shifts")
        waitUntil("the trade sent") { trade.isFinishing }
        val sent = server.store().all("trades").last()
        assertEquals(6L, sent["shift"].asLong)
        assertEquals(1L, sent["swap"].asLong)
        assertEquals("Family visit", sent["reason"].asString)
        assertEquals(5L, sent.getAsJsonArray("users")[0].asJsonObject["shift"].asLong)
        // The trade's receivers screen, as the shift's details open it with the trade the app keeps, lists the coworker.
        val kept = com.zensato.apps.humandroid.testing.SignIn.database(app).dtrObjectHelper.getById(sent["id"].asLong)!!
        val receivers = start(TradeReceiversActivity.newIntent(app, kept))
        waitUntil("the receivers") { shows(receivers, "Olivia Owens") }
        print(receivers)
    }

    /** The coworker offered two releases accepts one and declines the other with a note, from their details. */
    @Test
    fun offeredReleasesAreAnsweredFromTheirDetails() {
        // The first seeded release goes from the owner to this employee, as the second does.
        val accepted = server.store().get("trades", 1)
        accepted.addProperty("initiator", 1)
        accepted.getAsJsonArray("users")[0].asJsonObject.addProperty("employee", 2)
        // The week starts today and both shifts within hours, so they fall in the week the list shows first at any hour.
        server.store().get("companies", 1).getAsJsonObject("business").addProperty("pref_startday", Calendar.getInstance()[Calendar.DAY_OF_WEEK])
        val now = System.currentTimeMillis() / 1000
        for (id in 4L..5L) server.store().get("shifts", id).apply { addProperty("start", now + 3_600 * (id - 3)); addProperty("end", now + 3_600 * (id - 2)) }
        val main = signIn(EMPLOYEE, EMPLOYEE_PASSWORD)
        more(main, "action_timesheets")
        waitUntil("the request rows") { rows(main, "requests_list") > 2 }
        // Each row names its shift's position: the first release is of a Barista shift, the second of a Kitchen one.
        tap(main, "Barista")
        val details = next(main)
        waitUntil("the accept button") { find<View>(details, "approve_button")?.isShown == true }
        print(details)
        // An open request shows no closed state.
        assertTrue(!find<View>(details, "state_label")!!.isShown)
        click(details, "approve_button")
        waitUntil("the release accepted") { accepted.getAsJsonArray("users")[0].asJsonObject["confirmed"].asLong == 1L }
        // Back on the list, the user scrolls down to the second release.
        find<RecyclerView>(main, "requests_list")!!.apply { scrollToPosition(adapter!!.itemCount - 1) }
        idle()
        tap(main, "Kitchen")
        val other = next(main)
        waitUntil("the decline button") { find<TextView>(other, "note_button")?.isShown == true }
        assertEquals("Decline", find<TextView>(other, "note_button")!!.text.toString())
        click(other, "note_button")
        val noteIntent = awaitStarted(other)!!
        val note = start(noteIntent)
        type(note, "input_field", "I work that day")
        click(note, "submit_button")
        shadowOf(other).receiveResult(noteIntent, shadowOf(note).resultCode, shadowOf(note).resultIntent)
        val declined = server.store().get("trades", 2)
        waitUntil("the release declined") { declined.getAsJsonArray("users")[0].asJsonObject["confirmed"].asLong == -1L }
        assertEquals("I work that day", declined.getAsJsonArray("users")[0].asJsonObject["reason"].asString)
    }

    /** From the Manage tab, the owner approves an employee's release before the coworker answers, picking the coworker, and cancels another release. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun managerApprovesReleaseFromTheManageTab() {
        // The company has paid (test only: the seeded trial has ended), and its managers approve requests first.
        server.store().get("companies", 1).getAsJsonObject("business").apply {
            addProperty("paid_until", System.currentTimeMillis() / 1000 + 365 * 86_400); addProperty("paid_until_date", "2099-12-31")
            addProperty("pref_confirm_trade_before", 1)
            addProperty("pref_startday", Calendar.getInstance()[Calendar.DAY_OF_WEEK])
        }
        // The week starts today and both released shifts within hours, so they fall in the week the list shows first at any hour.
        val now = System.currentTimeMillis() / 1000
        for (id in 4L..5L) server.store().get("shifts", id).apply { addProperty("start", now + 3_600 * (id - 3)); addProperty("end", now + 3_600 * (id - 2)) }
        val main = signIn(OWNER, OWNER_PASSWORD)
        more(main, "action_timesheets")
        val tabs = { find<TabLayout>(main, "tab_layout") }
        waitUntil("the manage tab") { tabs()?.tabCount == 2 }
        tabs()!!.getTabAt(1)!!.select()
        idle()
        waitUntil("the manage list") { fragment<DropTradeReleaseListFragment>(main)?.view != null }
        val manage = fragment<DropTradeReleaseListFragment>(main)!!.requireView()
        tap(manage, "Eric Evans")
        val approve = next(main)
        waitUntil("the coworkers") { shows(approve, "Tara Tran") }
        print(approve)
        tap(approve, "Tara Tran")
        click(approve, "approve_request")
        val trade = server.store().get("trades", 1)
        waitUntil("the release approved") { trade.has("confirmed_before") }
        assertEquals(1001L, trade.getAsJsonArray("notified")[0].asLong)
        // The second release, the owner's own, further down the list, is cancelled from the same screen.
        manage.findViewById<RecyclerView>(id(main, "requests_list"))!!.apply { scrollToPosition(adapter!!.itemCount - 1) }
        idle()
        tap(manage, "Olivia Owens")
        val other = next(main)
        tap(other, "Cancel request")
        confirm()
        waitUntil("the release cancelled") { server.store().get("trades", 2)["status"].asLong == -2L }
    }

    /** Answers yes on the dialog the screen shows. */
    private fun confirm() {
        when (val dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog()) {
            is androidx.appcompat.app.AlertDialog -> dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            is android.app.AlertDialog -> dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            else -> throw AssertionError("no dialog to confirm: $dialog")
        }
        idle()
    }

    /** Taps the row and answers its date picker with the day, as the user does with OK. */
    private fun pickDate(form: Activity, row: String, day: Calendar) {
        click(form, row)
        val picker = (form as FragmentActivity).supportFragmentManager.fragments.last() as DialogFragment
        (picker.dialog as DatePickerDialog).apply {
            updateDate(day[Calendar.YEAR], day[Calendar.MONTH], day[Calendar.DAY_OF_MONTH])
            getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        }
        idle()
    }

    /** Taps an action of the main screen's More sheet (the sheet hands its id to the screen). */
    private fun more(main: Activity, action: String) {
        (main as EmployeeActionSheet.OnItemClickListener2)
            .onIconSelected(main.resources.getIdentifier(action, "id", main.packageName))
        idle()
    }

    private fun rows(screen: Activity, list: String): Int =
        find<RecyclerView>(screen, list)?.adapter?.itemCount ?: 0

    /** Rows of the list under the given view (a fragment's own, not the first one in the screen). */
    private fun rows(under: View, list: String): Int =
        under.findViewById<RecyclerView>(id(under.context, list))?.adapter?.itemCount ?: 0

    private fun id(context: android.content.Context, name: String) =
        context.resources.getIdentifier(name, "id", context.packageName)

    /** The screen's shown fragment of the given class, however deeply nested. */
    private inline fun <reified T : Fragment> fragment(screen: Activity): T? =
        all((screen as FragmentActivity).supportFragmentManager.fragments).firstOrNull { it is T && it.isAdded } as T?

    private fun all(fragments: List<Fragment>): List<Fragment> =
        fragments.flatMap { listOf(it) + all(it.childFragmentManager.fragments) }

    /** The push that a leave type was deleted opens the screen listing the leave requests it names. */
    @Test
    fun leaveTypeDeletedPushListsItsLeave() {
        val screen = openLeaveTypeDeletedPush()
        assertEquals(LeaveTypeDeletedDetailsActivity::class.java, screen.javaClass)
        assertTrue(shows(screen, "The leave type Vacation was deleted") && shows(screen, "1 leave request was removed"))
    }

    /** Made again once its leave is listed (the phone turns), the screen lists the leave the push names again. */
    @Test
    fun leaveTypeDeletedScreenMadeAgainListsItsLeaveAgain() {
        val pushed = openLeaveTypeDeletedPush()
        // As the system makes the screen again: a new activity from the same intent.
        val screen = org.robolectric.util.ReflectionHelpers
            .getField<org.robolectric.android.controller.ActivityController<*>>(shadowOf(pushed), "controller").recreate().get()
        assertTrue(screen !== pushed)
        waitUntil("the leave again") { rows(screen, "recycler_view") == 1 && shows(screen, "Pending") }
        assertTrue(shows(screen, "1 leave request was removed"))
    }

    /** Signs the employee in, deletes the type of their seeded leave request and opens the push that tells of it, once it lists the leave. */
    private fun openLeaveTypeDeletedPush(): Activity {
        signIn(EMPLOYEE, EMPLOYEE_PASSWORD)
        // The company deleted the type of the employee's seeded leave request: its type is no more.
        server.store().get("leaves", 2).addProperty("type", 99)
        val screen = openPush(mapOf("type" to "16", "employee_id" to "2", "title" to "Leave type deleted",
            "body" to "Vacation was deleted", "leave_ids" to "[2]", "leave_type_name" to "Vacation"))
        waitUntil("the leave") { rows(screen, "recycler_view") == 1 && shows(screen, "Pending") }
        return screen
    }

    /** Without own or TCP leave, the Leave tab is the partner's leave widget, loaded from the partner service's URL. */
    @Test
    fun leaveTabIsThePartnerWidgetWithoutOwnLeave() {
        server.store().get("companies", 1).getAsJsonObject("business").addProperty("pref_leave_enabled", 0)
        val main = signIn(EMPLOYEE, EMPLOYEE_PASSWORD)
        // What the sign-in stores when the company's partner is the time-clock vendor.
        AppPrefs.saveBoolean("prefs:timeco_enabled", true)
        AppPrefs.saveTimecoLoginData(TimecoLoginData("harborcafe", "4321"))
        more(main, "navigation_leave")
        waitUntil("the widget") { fragment<TimecoWebWidgetFragment>(main)?.view != null }
        val widget = fragment<TimecoWebWidgetFragment>(main)!!.requireView()
        val page = widget.findViewById<WebView>(id(main, "web_view"))!!
        waitUntil("the leave page") { shadowOf(page).lastLoadedUrl != null }
        assertEquals(server.baseUrl() + "timeco/widget/HumanityLeaveRequestWidget?employee=3", shadowOf(page).lastLoadedUrl)
        assertTrue(shows(main, "Leave request"))
    }
}
