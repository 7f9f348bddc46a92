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
import android.content.DialogInterface
import android.view.View
import android.widget.CheckBox
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.zensato.apps.humandroid.fragment.bottomsheet.TimeClockActionSheet
import com.zensato.apps.humandroid.fragment.timeclock.TimeClockListFragment
import org.robolectric.shadows.ShadowDialog
import com.xwray.groupie.GroupieAdapter
import com.zensato.apps.humandroid.adapter.items.AvailabilityItem2
import com.zensato.apps.humandroid.adapter.items.NestedGroupItem
import com.zensato.apps.humandroid.fragment.availability.AvailabilityFragment
import com.zensato.apps.humandroid.fragment.availability.ManageAvailabilityFragment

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

    private fun <T : Fragment> fragment(fm: FragmentManager, type: Class<T>): T? =
        fm.fragments.filterIsInstance(type).firstOrNull() ?: fm.fragments.firstNotNullOfOrNull { fragment(it.childFragmentManager, type) }

    private fun <T : Fragment> fragment(main: Activity, type: Class<T>) = fragment((main as AppCompatActivity).supportFragmentManager, type)

    /** Taps a row of the list as the user would; the row is bound apart from the screen, which is too short to lay it out. */
    @Suppress("UNCHECKED_CAST")
    private fun tapRow(list: RecyclerView, position: Int) {
        val adapter = list.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
        val row = adapter.createViewHolder(list, adapter.getItemViewType(position))
        adapter.bindViewHolder(row, position)
        row.itemView.performClick()
        idle()
    }

    private fun confirm() {
        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
    }

    /** Accepts the date picker the screen shows, then sets its time picker to the given moment. */
    private fun pick(at: Long) {
        (ShadowDialog.getLatestDialog() as android.app.DatePickerDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        val time = java.util.Calendar.getInstance().apply { timeInMillis = at }
        (ShadowDialog.getLatestDialog() as android.app.TimePickerDialog).apply {
            updateTime(time.get(java.util.Calendar.HOUR_OF_DAY), time.get(java.util.Calendar.MINUTE))
            getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        }
        idle()
    }

    private fun paid() = server.store().all("companies")[0]["business"].asJsonObject.addProperty("paid_until_date", "2099-12-31")

    /** I5: the timesheets tab lists this week's entry; tapped, the entry's details open. */
    @Test
    fun timesheetsListThisWeeksEntryAndOpenIt() {
        seededEntryThisWeek()
        val main = signIn(EMPLOYEE, EMPLOYEE_PASSWORD)
        openTab(main, R.id.navigation_hours)
        find<TabLayout>(main, "tab_layout").getTabAt(1)!!.select()
        val list = find<RecyclerView>(main, "calendar_recycler")
        waitUntil("the week's entry lists") { list.adapter?.itemCount == 1 && list.isShown }
        tapRow(list, 0)
        val details = next(main)
        assertEquals(1L, details.intent.getLongExtra("extra:time_clock", 0))
        waitUntil("the details show the entry") { find<View>(details, "clock_out_time")?.isShown == true }
    }

    /** I6: a manager deletes a team member's entry from its details; the server no longer holds it. */
    @Test
    fun managerDeletesAnEntry() {
        seededEntryThisWeek()
        paid()
        val main = signIn(OWNER, OWNER_PASSWORD)
        openTab(main, R.id.navigation_hours)
        val manage = fragment(main, TimeClockListFragment::class.java)!!
        waitUntil("the team's entry lists") { manage.binding.secondaryList.adapter?.itemCount == 1 }
        tapRow(manage.binding.secondaryList, 0)
        val details = next(main)
        waitUntil("the delete button shows") { find<View>(details, "delete_button").isShown }
        click(details, "delete_button")
        confirm()
        waitUntil("the entry is deleted on the server") { server.store().get("timeclocks", 1) == null }
        waitUntil("the details close") { details.isFinishing }
    }

    /** I4: clocked in, the clock's More sheet adds a note and tips, which the server keeps on the open entry. */
    @Test
    fun noteAndTipsWhileClockedIn() {
        val main = signIn(EMPLOYEE, EMPLOYEE_PASSWORD)
        openTab(main, R.id.navigation_hours)
        click(main, "clock_in_button")
        waitUntil("the clock-in reaches the server") { openClocks().isNotEmpty() }
        waitUntil("the More button shows") { shown(main, "menu_button") }
        click(main, "menu_button")
        fragment(main, TimeClockActionSheet::class.java)!!.binding.addNoteButton.performClick()
        val note = next(main)
        type(note, "input_field", "Till counted")
        click(note, "submit_button")
        waitUntil("the note reaches the server") {
            openClocks().single()["events"].asJsonArray.any { it.asJsonObject["notes"]?.asString == "Till counted" }
        }
        waitUntil("the note screen closes") { note.isFinishing }
        click(main, "menu_button")
        fragment(main, TimeClockActionSheet::class.java)!!.binding.addTipButton.performClick()
        val tip = next(main)
        type(tip, "input_field", "12.5")
        click(tip, "submit_button")
        waitUntil("the tip reaches the server") {
            openClocks().single()["events"].asJsonArray.any { it.asJsonObject["tips"]?.asDouble == 12.5 }
        }
    }

    /** I7: the manager's time-clock tab lists the team's entries, bulk-approves them, and the unapproved-only filter then lists none. */
    @Test
    fun managerApprovesAndFiltersTimeClocks() {
        seededEntryThisWeek()
        paid()
        val main = signIn(OWNER, OWNER_PASSWORD)
        openTab(main, R.id.navigation_hours)
        val manage = fragment(main, TimeClockListFragment::class.java)!!
        waitUntil("the team's entry lists") { manage.binding.secondaryList.adapter?.itemCount == 1 }
        manage.binding.backButton.performClick()
        confirm()
        waitUntil("the entry is approved on the server") { server.store().get("timeclocks", 1)["approved"].asLong > 0 }
        manage.binding.headerBar.performClick()
        val filterIntent = awaitStarted(main)!!
        val filter = start(filterIntent)
        find<CheckBox>(filter, "option_one").let { if (it.isChecked) it.performClick() }
        find<CheckBox>(filter, "extra_option").let { if (!it.isChecked) it.performClick() }
        click(filter, "action_button")
        assertTrue(filter.isFinishing)
        org.robolectric.Shadows.shadowOf(main).receiveResult(filterIntent, Activity.RESULT_OK, null)
        waitUntil("the unapproved-only filter lists nothing") { manage.binding.sortBar.visibility == View.VISIBLE && !manage.binding.secondaryList.isShown }
    }

    /** I6: a manager opens a team member's open entry from the manage list and forces the clock-out, which the server records. */
    @Test
    fun managerForcesAClockOut() {
        seededEntryThisWeek().addProperty("out", 0)
        paid()
        val main = signIn(OWNER, OWNER_PASSWORD)
        openTab(main, R.id.navigation_hours)
        val manage = fragment(main, TimeClockListFragment::class.java)!!
        waitUntil("the open entry lists") { manage.binding.secondaryList.adapter?.itemCount == 1 }
        tapRow(manage.binding.secondaryList, 0)
        val details = next(main)
        waitUntil("the details offer the clock-out") { find<View>(details, "done_action")?.isShown == true }
        click(details, "done_action")
        waitUntil("the entry is clocked out on the server") { server.store().get("timeclocks", 1)["out"].asLong > 0 }
        waitUntil("the details close") { details.isFinishing }
    }

    /** The new availability (beta module 33, which the business settings name) is on; the employee opens My availability from the More sheet. */
    private fun openMyAvailability(email: String = EMPLOYEE, password: String = EMPLOYEE_PASSWORD, page: Class<out Fragment> = AvailabilityFragment::class.java): BottomNavigationMainActivity {
        server.store().all("companies")[0]["business"].asJsonObject.add("beta_modules_enabled", com.google.gson.JsonArray().apply { add(33) })
        val main = signIn(email, password) as BottomNavigationMainActivity
        main.onIconSelected(R.id.action_availability)
        waitUntil("the availability page opens") { fragment(main, page)?.view != null }
        return main
    }

    /** H1, H3: with the new availability on, My availability lists the seeded entry; tapped, its details open and delete just it, not the rest of its series, on the server. */
    @Test
    fun myAvailabilityListsTheEntryWhoseDetailsDeleteIt() {
        // The seeded entry repeats: the series holds a second entry five weeks on (test data only; Store.add isn't public).
        val add = stubserver.Store::class.java.getDeclaredMethod("add", String::class.java, com.google.gson.JsonObject::class.java).apply { isAccessible = true }
        val series = add(server.store(), "availability_series", com.google.gson.JsonObject().apply {
            addProperty("employee_id", 2); addProperty("rrule", "FREQ=WEEKLY;INTERVAL=5;COUNT=2"); addProperty("type", 1) }) as com.google.gson.JsonObject
        // The entry starts now (seeded tomorrow, in the next month on a month's last day), so it is in the month the screen shows at any hour.
        val now = System.currentTimeMillis() / 1000
        val first = server.store().get("availability", 1).apply { addProperty("series_id", series["id"].asLong); addProperty("start", now); addProperty("end", now + 4 * 3600) }
        val later = add(server.store(), "availability", first.deepCopy().apply {
            remove("id"); addProperty("start", first["start"].asLong + 35 * 86_400); addProperty("end", first["end"].asLong + 35 * 86_400) }) as com.google.gson.JsonObject
        val main = openMyAvailability()
        val mine = fragment(main, AvailabilityFragment::class.java)!!
        val list = mine.requireView().findViewById<RecyclerView>(R.id.recycler_view)!!
        waitUntil("the month's entry lists") { (list.adapter as? GroupieAdapter)?.let { entries(it).isNotEmpty() } == true }
        val entry = entries(list.adapter as GroupieAdapter).single()
        assertEquals("College class", entry.availability.note)
        val day = (0 until list.adapter!!.itemCount).map { (list.adapter as GroupieAdapter).getItem(it) }.filterIsInstance<NestedGroupItem>().single()
        val row = day.adapter.createViewHolder(list, day.adapter.getItemViewType(0))
        day.adapter.bindViewHolder(row, 0)
        row.itemView.findViewById<View>(R.id.main_content)!!.performClick()
        val details = next(main)
        waitUntil("the delete button shows") { find<View>(details, "delete_action").isShown }
        click(details, "delete_action")
        val choices = (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).listView
        choices.setItemChecked((0 until choices.count).first { choices.adapter.getItem(it).toString() == app.getString(R.string.remove_just_this_availability) }, true)
        confirm()
        waitUntil("the entry is deleted on the server") { server.store().get("availability", 1).has("deleted_by") }
        waitUntil("the details close") { details.isFinishing }
        assertTrue(!later.has("deleted_by"))
    }

    private fun entries(adapter: GroupieAdapter) = (0 until adapter.itemCount).map { adapter.getItem(it) }
        .filterIsInstance<NestedGroupItem>().flatMap { day -> (0 until day.items.itemCount).map { day.items.getItem(it) } }
        .filterIsInstance<AvailabilityItem2>()

    /** H2: the add button of My availability opens the form, which submits the new entry to the server. */
    @Test
    fun addAvailability() {
        val main = openMyAvailability()
        click(main, "main_fab")
        val form = next(main)
        type(form, "availability_note", "Evening class")
        click(form, "save_action")
        waitUntil("the entry reaches the server") {
            server.store().all("availability").any { it["note"].asString == "Evening class" && it["employee_id"].asLong == 2L }
        }
        waitUntil("the form closes") { form.isFinishing }
    }

    /** I8: from an entry's details the editor takes a note and a break and saves the entry; the server keeps both. */
    @Test
    fun editAnEntryByHandAndAddABreak() {
        seededEntryThisWeek()
        val main = signIn(EMPLOYEE, EMPLOYEE_PASSWORD)
        openTab(main, R.id.navigation_hours)
        find<TabLayout>(main, "tab_layout").getTabAt(1)!!.select()
        val list = find<RecyclerView>(main, "calendar_recycler")
        waitUntil("the week's entry lists") { list.adapter?.itemCount == 1 }
        tapRow(list, 0)
        val details = next(main)
        waitUntil("the edit button shows") { find<View>(details, "edit_button").isShown }
        click(details, "edit_button")
        val edit = next(details)
        click(edit, "first_layout")
        val noteIntent = awaitStarted(edit)!!
        val note = start(noteIntent)
        type(note, "input_field", "Covered the till")
        click(note, "submit_button")
        org.robolectric.Shadows.shadowOf(edit).receiveResult(noteIntent, org.robolectric.Shadows.shadowOf(note).resultCode, org.robolectric.Shadows.shadowOf(note).resultIntent)
        click(edit, "panel_layout")
        val breakIntent = awaitStarted(edit)!!
        val breaks = start(breakIntent)
        val inAt = server.store().get("timeclocks", 1)["in"].asLong * 1000
        click(breaks, "start_date_button")
        pick(inAt + 3600_000)
        pick(inAt + 5400_000)
        click(breaks, "save_button")
        waitUntil("the break reaches the server") { server.store().get("timeclocks", 1)["events"].asJsonArray.map { it.asJsonObject["type"].asInt } == listOf(1, 2) }
        waitUntil("the break screen closes") { breaks.isFinishing }
        org.robolectric.Shadows.shadowOf(edit).receiveResult(breakIntent, org.robolectric.Shadows.shadowOf(breaks).resultCode, org.robolectric.Shadows.shadowOf(breaks).resultIntent)
        click(edit, "save_time_clock")
        waitUntil("the note reaches the server") {
            server.store().get("timeclocks", 1)["events"].asJsonArray.any { it.asJsonObject["notes"]?.asString == "Covered the till" }
        }
    }

    /** H4: the manager's Manage tab lists the pending request; its details approve it on the server. */
    @Test
    fun managerApprovesAvailability() {
        paid()
        // The manage list asks for requests of type 1 (availability); the seeded pending request is made one.
        server.store().get("availability", 2).addProperty("type", 1)
        val main = openMyAvailability(OWNER, OWNER_PASSWORD, ManageAvailabilityFragment::class.java)
        val list = fragment(main, ManageAvailabilityFragment::class.java)!!.requireView().findViewById<RecyclerView>(R.id.availability_list)!!
        waitUntil("the pending request lists") { (list.adapter?.itemCount ?: 0) > 0 }
        tapRow(list, 0)
        val details = next(main)
        waitUntil("the approve button shows") { find<View>(details, "cancel_button").isShown }
        click(details, "cancel_button")
        confirm()
        waitUntil("the request is approved on the server") { server.store().get("availability", 2)["status"].asLong == 1L }
    }
}
