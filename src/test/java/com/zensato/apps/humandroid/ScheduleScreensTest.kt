package com.zensato.apps.humandroid

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.prolificinteractive.materialcalendarview.CalendarMode
import com.prolificinteractive.materialcalendarview.MaterialCalendarView
import com.prolificinteractive.materialcalendarview.calendarMode
import com.zensato.app.core.util.AppPrefs
import com.zensato.app.core.util.DateTimeUtils
import com.zensato.apps.humandroid.activity.schedule.HoursStatisticsActivity
import com.zensato.apps.humandroid.activity.schedule.ShiftCreateActivity
import com.zensato.apps.humandroid.activity.schedule.ShiftDetailsActivity
import com.zensato.apps.humandroid.activity.schedule.ShiftTagsSelectActivity
import com.zensato.apps.humandroid.fragment.shifts.ShiftFragment
import com.zensato.apps.humandroid.testing.ScreenTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Schedule, shifts and open shifts, driven from their screens, on a phone-sized screen. */
@Config(qualifiers = "w411dp-h891dp")
class ScheduleScreensTest : ScreenTest() {

    /** The hours chart opens for the week the schedule's hours bar names. */
    @Test
    fun hoursStatisticsOpensForTheWeek() {
        val main = signIn(EMPLOYEE, EMPLOYEE_PASSWORD)
        val employee = AppPrefs.getCurrentEmployee()
        val weekStart = AppPrefs.getBusinessStartDay()
        val start = DateTimeUtils.startOfWeekForEmployee(employee, weekStart, 0)
        val screen = start(HoursStatisticsActivity.createIntent(main, "ShiftPlanning", start,
            DateTimeUtils.endOfWeekForEmployee(employee, weekStart, 0)))
        assertTrue(shows(screen, "Hours statistics") && !shows(screen, "Scheduler"))
        val range = find<TextView>(screen, "total_text").text.toString()
        assertEquals(SimpleDateFormat("MMM d", Locale.US).format(Date(start * 1000)), range.substringBefore('-'))
    }

    /** The Schedule tab lists the employee's shifts of the week (nothing left to acknowledge). */
    @Test
    fun scheduleTabListsMyShifts() {
        val main = scheduleOfEmployee()
        waitUntil("the schedule lists shifts") { rows(main, "listView") == 3 && shows(main, "Barista") }
    }

    /** Tapping the calendar's title shows the whole month; tapping it again goes back to the week. */
    @Test
    fun scheduleCalendarSwitchesToMonthAndBack() {
        val main = scheduleOfEmployee()
        waitUntil("the schedule lists shifts") { rows(main, "listView") > 0 }
        val calendar = find<MaterialCalendarView>(main, "calendarView")
        val title = MaterialCalendarView::class.java.getDeclaredField("title").apply { isAccessible = true }.get(calendar) as TextView
        title.performClick()
        idle()
        print(main)
        assertEquals(CalendarMode.MONTHS, calendar.calendarMode)
        title.performClick()
        idle()
        assertEquals(CalendarMode.WEEKS, calendar.calendarMode)
    }

    /** On All shifts, a custom filter narrowed to Barista lists the week's Barista shifts and no other position's. */
    @Test
    fun customFilterOfOnePositionListsItsShifts() {
        val main = scheduleOfOwner()
        waitUntil("the schedule's tabs") { find<com.google.android.material.tabs.TabLayout>(main, "tabLayout")?.isShown == true }
        val tabs = find<com.google.android.material.tabs.TabLayout>(main, "tabLayout")
        (0 until tabs.tabCount).map { tabs.getTabAt(it)!! }.first { it.text == main.getString(R.string.shiftsTabSecond) }.select()
        waitUntil("all shifts of the week") { listedPositions(main).containsAll(listOf(1L, 2L)) }
        // The owner's filter button opens the custom filter at once.
        click(main, "filter_holder")
        val filterIntent = awaitStarted(main)!!
        val filter = start(filterIntent)
        click(filter, "positions_layout")
        val pickerIntent = awaitStarted(filter)!!
        val picker = start(pickerIntent)
        tap(picker, "Kitchen")
        tap(picker, "Cashier")
        click(picker, "done_button")
        shadowOf(filter).receiveResult(pickerIntent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        idle()
        click(filter, "apply_button")
        shadowOf(main).receiveResult(filterIntent, shadowOf(filter).resultCode, shadowOf(filter).resultIntent)
        waitUntil("the Barista shifts only") { listedPositions(main) == setOf(1L) }
        // The filter bar names the location's positions it shows, after its lead chip.
        waitUntil("the filter bar") { shows(main, "Main Street: Barista") && !shows(main, "Pending") }
        print(main)
    }

    /** The schedule's view goes (its fragment stays, as on a back stack) while a swipe refresh's permission check is out: the answer touches no view. */
    @Test
    fun swipeRefreshAnsweredAfterTheViewGoesDoesNotCrash() {
        val main = scheduleOfEmployee() as androidx.fragment.app.FragmentActivity
        waitUntil("the schedule lists shifts") { rows(main, "listView") == 3 }
        val schedule = main.supportFragmentManager.findFragmentByTag("KtShiftFragment::class") as ShiftFragment
        val crashes = mutableListOf<Throwable>()
        val thread = Thread.currentThread()
        val handler = thread.uncaughtExceptionHandler
        thread.setUncaughtExceptionHandler { _, e -> crashes.add(e) }
        try {
            schedule.refreshData(true, true)
            main.supportFragmentManager.beginTransaction().detach(schedule).commitNow()
            val end = System.currentTimeMillis() + 3000
            waitUntil("the permission check answers") { System.currentTimeMillis() > end }
        } finally {
            thread.uncaughtExceptionHandler = handler
        }
        assertEquals(emptyList<Throwable>(), crashes)
    }

    /** The schedule's view is made again (its fragment stays, as on a back stack): its filter button opens the filter menu. */
    @Test
    fun filterButtonOfTheViewMadeAgainOpensTheMenu() {
        val main = scheduleOfEmployee() as androidx.fragment.app.FragmentActivity
        waitUntil("the schedule lists shifts") { rows(main, "listView") == 3 }
        val schedule = main.supportFragmentManager.findFragmentByTag("KtShiftFragment::class") as ShiftFragment
        main.supportFragmentManager.beginTransaction().detach(schedule).commitNow()
        main.supportFragmentManager.beginTransaction().attach(schedule).commitNow()
        waitUntil("the schedule lists shifts again") { rows(main, "listView") == 3 }
        click(main, "filter_holder")
        assertTrue(org.robolectric.shadows.ShadowPopupMenu.getLatestPopupMenu() != null)
    }

    /** The schedule's view is made again (its fragment stays, as on a back stack): the list of the view that went is let go. */
    @Test
    fun listOfTheViewMadeAgainLetsTheOldListGo() {
        val main = scheduleOfEmployee() as androidx.fragment.app.FragmentActivity
        waitUntil("the schedule lists shifts") { rows(main, "listView") == 3 }
        val schedule = main.supportFragmentManager.findFragmentByTag("KtShiftFragment::class") as ShiftFragment
        val oldList = java.lang.ref.WeakReference(find<RecyclerView>(main, "listView"))
        main.supportFragmentManager.beginTransaction().detach(schedule).commitNow()
        main.supportFragmentManager.beginTransaction().attach(schedule).commitNow()
        waitUntil("the schedule lists shifts again") { rows(main, "listView") == 3 }
        waitUntil("the old list is let go") { System.gc(); oldList.get() == null }
    }

    /** A shift of the schedule opens its details. */
    @Test
    fun shiftOpensItsDetails() {
        val main = scheduleOfEmployee()
        waitUntil("the schedule lists shifts") { (find<RecyclerView>(main, "listView")?.childCount ?: 0) > 0 }
        find<RecyclerView>(main, "listView").getChildAt(0).performClick()
        val details = next(main)
        waitUntil("the details show the first shift of the week") {
            shows(details, "Barista") && shows(details, "8:00 AM - 4:00 PM") && shows(details, "Main Street")
        }
    }

    /** The Schedule tab asks for the published shifts to be acknowledged; acknowledging all stores it and closes. */
    @Test
    fun acknowledgeAllStoresTheAck() {
        // The week starts today, so it holds seed shift 4 of two days on, still to be acknowledged, on any day
        // (on the seed's week's last day, Saturday, it fell in the next week and the tab asked for nothing).
        server.store().get("companies", 1).getAsJsonObject("business").addProperty("pref_startday", java.util.Calendar.getInstance()[java.util.Calendar.DAY_OF_WEEK])
        val main = signIn(EMPLOYEE, EMPLOYEE_PASSWORD)
        find<BottomNavigationView>(main, "bottom_navigation").selectedItemId = R.id.navigation_schedule
        val screen = next(main)
        waitUntil("the shifts to acknowledge load") { rows(screen, "an") > 1 && shows(screen, "Acknowledge all") }
        click(screen, "f")
        waitUntil("the ack reaches the server") { server.store().get("shifts", 4).getAsJsonObject("acks").has("2") }
        waitUntil("the screen closes") { screen.isFinishing }
    }

    /** With a full first batch of shifts to acknowledge, Load more finds none after it: the screen stays and offers to acknowledge all. */
    @Test
    fun loadingMoreShiftsToAcknowledgeThatFindsNoneKeepsTheScreen() {
        server.store().get("companies", 1).getAsJsonObject("business").addProperty("pref_startday", java.util.Calendar.getInstance()[java.util.Calendar.DAY_OF_WEEK])
        // Seed shift 4 and 19 copies of it: twenty shifts, the four pages of five that the first batch asks for.
        repeat(19) { server.store().add("shifts", server.store().get("shifts", 4).deepCopy().apply { remove("id") }) }
        val main = signIn(EMPLOYEE, EMPLOYEE_PASSWORD)
        find<BottomNavigationView>(main, "bottom_navigation").selectedItemId = R.id.navigation_schedule
        val screen = next(main)
        waitUntil("the first batch loads") { rows(screen, "an") == 21 && shows(screen, "Load more") }
        click(screen, "f")
        waitUntil("the empty batch is taken") { shows(screen, "Acknowledge all") || screen.isFinishing }
        assertFalse(screen.isFinishing)
    }

    /** A manager creates a shift from a template; the server keeps it with the template's position and times. */
    @Test
    fun managerCreatesAShiftFromATemplate() {
        val main = signInOwner()
        val create = start(ShiftCreateActivity.createIntent(main))
        assertTrue(shows(create, "Create shift") && !shows(create, "Scheduler"))
        click(create, "shift_template")
        val pick = awaitStarted(create) ?: throw AssertionError("no template screen")
        val templates = start(pick)
        assertTrue(shows(templates, "Shift templates") && !shows(templates, "Scheduler"))
        tap(templates, "Barista")
        tap(templates, "8:00 AM - 4:00 PM")
        shadowOf(create).receiveResult(pick, shadowOf(templates).resultCode, shadowOf(templates).resultIntent)
        waitUntil("the template's position") { find<TextView>(create, "position_name").text.toString() == "Barista" }
        val before = server.store().all("shifts").size
        click(create, "create_shift")
        waitUntil("the shift reaches the server") { server.store().all("shifts").size > before }
        val shift = server.store().all("shifts").last()
        assertEquals(1L, shift["position"].asLong)
        assertEquals(8 * 3600L, shift["end"].asLong - shift["start"].asLong)
    }

    /** Unticking a shift's tag on the tags screen and saving takes the tag off the shift. */
    @Test
    fun managerUnticksAShiftTag() {
        val main = signInOwner()
        // Shift 1 (Barista) carries the Opening tag; its details fetch it.
        val details = start(ShiftDetailsActivity.newInstance(main, 1L, "Schedule"))
        waitUntil("the shift loads") { shows(details, "8:00 AM - 4:00 PM") }
        val tags = start(ShiftTagsSelectActivity.createIntent(details, 1L, 1L))
        waitUntil("the tags load") { shows(tags, "Opening") }
        tap(tags, "Opening")
        click(tags, "save_action")
        waitUntil("the tag leaves the shift") { server.store().get("shifts", 1)["tags"].asJsonArray.size() == 0 }
    }

    /** A manager edits a shift from its details (tags it, saves it), and deletes a shift from its details. */
    @Test
    fun managerEditsAndDeletesAShift() {
        // The company uses break rules, so the editor's Breaks row opens the employee breaks screen.
        server.store().get("companies", 1).getAsJsonObject("business").addProperty("pref_enable_location_break_rules", 1)
        val main = signInOwner()
        val details = start(ShiftDetailsActivity.newInstance(main, 3L, "Schedule"))
        waitUntil("the shift loads") { shows(details, "7:00 AM - 3:00 PM") }
        detailsView(details, R.id.shift_action_icon).performClick()
        val edit = next(details)
        waitUntil("the editor shows the shift") { shows(edit, "Tara Tran") }
        click(edit, "tags_row")
        val pick = awaitStarted(edit) ?: throw AssertionError("no tags screen")
        val tags = start(pick)
        tap(tags, "Opening")
        click(tags, "save_action")
        waitUntil("the tag reaches the server") { server.store().get("shifts", 3)["tags"].toString().contains("t1") }
        click(edit, "assign_row")
        val assignIntent = awaitStarted(edit)!!
        val assign = start(assignIntent)
        tap(assign, "Eric Evans")
        print(assign)
        click(assign, "action_button")
        waitUntil("Eric is assigned on the server") { server.store().get("shifts", 3)["employees"].asJsonArray.any { it.asLong == 2L } }
        assertTrue(server.store().get("shifts", 3)["on_call"].asJsonArray.none { it.asLong == 2L })
        shadowOf(edit).receiveResult(assignIntent, shadowOf(assign).resultCode, shadowOf(assign).resultIntent)
        idle()
        // Breaks › Tara's new break, 11:00 to 11:30, saved on the breaks screen.
        click(edit, "breaks_row")
        val breaksIntent = awaitStarted(edit)!!
        val breaks = start(breaksIntent)
        tap(breaks, "Tara Tran")
        print(breaks)
        val shiftStart = server.store().get("shifts", 3)["start"].asLong
        find<View>(breaks, "shift_break_item_summary_text_container").performClick()
        idle()
        for ((hour, minute) in listOf(11 to 0, 11 to 30)) {
            val time = org.robolectric.shadows.ShadowDialog.getLatestDialog() as android.app.TimePickerDialog
            time.updateTime(hour, minute)
            time.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
            idle()
        }
        print(breaks)
        click(breaks, "shift_break_item_save_button")
        val taraBreak = { server.store().get("shifts", 3)["breaks"].asJsonArray.any {
            it.asJsonObject["employee_id"].asLong == 3L && it.asJsonObject["start"].asLong == shiftStart + 4 * 3600
                && it.asJsonObject["end"].asLong == shiftStart + 4 * 3600 + 1800 } }
        waitUntil("the break reaches the server") { taraBreak() }
        breaks.onBackPressed()
        waitUntil("the breaks screen closes with the shift") { breaks.isFinishing }
        shadowOf(edit).receiveResult(breaksIntent, shadowOf(breaks).resultCode, shadowOf(breaks).resultIntent)
        idle()
        print(edit)
        // The rows say what they hold: Tara's break is counted in the Breaks row.
        assertTrue(shows(edit, "Title") && shows(edit, "Shift status") && shows(edit, "1 break"))
        // Advanced options › Repeat: two days on, three days off, until two weeks and a day on, with the assigned employees.
        click(edit, "advanced_row")
        val advancedIntent = awaitStarted(edit)!!
        val advanced = start(advancedIntent)
        print(advanced)
        assertTrue(shows(advanced, "Repeat"))
        click(advanced, "repeat_row")
        val repeatIntent = awaitStarted(advanced)!!
        val repeat = start(repeatIntent)
        click(repeat, "spinnerContentPanel")
        val rules = org.robolectric.shadows.ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        val list = rules.listView
        val names = (0 until list.adapter.count).map { list.adapter.getItem(it).toString() }
        println("Repeat rules: $names")
        assertEquals(listOf("None", "Every few days or weeks", "Days on, days off"), names.take(3))
        val rule = names.indexOf("Days on, days off")
        list.performItemClick(list, rule, rule.toLong())
        idle()
        assertTrue(shows(repeat, "Days on") && shows(repeat, "Days off"))
        find<android.widget.Spinner>(repeat, "thirdSpinner").setSelection(1)
        find<android.widget.Spinner>(repeat, "secondSpinner").setSelection(2)
        idle()
        click(repeat, "spinnerFooterPanel")
        val until = java.util.Calendar.getInstance().apply {
            timeInMillis = server.store().get("shifts", 3)["start"].asLong * 1000
            add(java.util.Calendar.DATE, 15)
        }
        val picker = org.robolectric.shadows.ShadowDialog.getLatestDialog() as android.app.DatePickerDialog
        picker.updateDate(until[java.util.Calendar.YEAR], until[java.util.Calendar.MONTH], until[java.util.Calendar.DAY_OF_MONTH])
        picker.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        click(repeat, "repeat_apply_all")
        print(repeat)
        click(repeat, "spinnerActionButton")
        shadowOf(advanced).receiveResult(repeatIntent, shadowOf(repeat).resultCode, shadowOf(repeat).resultIntent)
        idle()
        print(advanced)
        assertTrue(shows(advanced, "Days on, days off"))
        click(advanced, "done_button")
        shadowOf(edit).receiveResult(advancedIntent, shadowOf(advanced).resultCode, shadowOf(advanced).resultIntent)
        idle()
        click(edit, "save_button")
        waitUntil("the saved shift closes the editor") { edit.isFinishing }
        waitUntil("the repeat reaches the server") { server.store().get("shifts", 3).has("repeat") }
        assertTrue("the saved shift keeps the break", taraBreak())
        val series = server.store().get("shifts", 3)
        assertEquals(2L, series["repeat"].asJsonObject["staff"].asLong)
        assertEquals(91L, series["repeat"].asJsonObject["rule"].asLong)
        val copies = server.store().all("shifts").filter { it["id"].asLong != 3L && it["repeat"]?.asJsonObject?.get("series")?.asLong == 3L }
        // Days 0-1 on, 2-4 off, 5-6 on, 10-11 on, 15 on: the copies fall 1, 5, 6, 10, 11 and 15 days after the shift.
        assertEquals(listOf(1L, 5L, 6L, 10L, 11L, 15L), copies.map { Math.round((it["start"].asLong - series["start"].asLong) / 86400.0) }.sorted())
        assertTrue(copies.all { copy -> copy["employees"].asJsonArray.any { it.asLong == 2L } })
        val repeated = start(ShiftDetailsActivity.newInstance(main, 3L, "Schedule"))
        waitUntil("the details name the shift's repeat rule") { shows(repeated, "Days on, days off") }
        // A fully staffed shift offers the owner no pick-up, and lists who works it by name.
        assertFalse(shows(repeated, "Pick up part of this shift"))
        waitUntil("the staff rows") { shows(repeated, "Barista | Cashier") }
        assertFalse(shows(repeated, "No employee"))
        assertTrue(shows(repeated, "2 employees Working"))
        print(repeated)
        val mine = start(ShiftDetailsActivity.newInstance(main, 2L, "Schedule"))
        waitUntil("the shift loads") { shows(mine, "12:00 PM - 8:00 PM") }
        detailsView(mine, R.id.shift_status_icon).performClick()
        confirmLatestDialog()
        confirmLatestDialog()
        waitUntil("the shift is deleted on the server") { server.store().get("shifts", 2)["deleted"].asLong > 0 }
    }

    /** The employee opens Manage filters from the schedule's filter menu and saves Custom filter as the default. */
    @Test
    fun defaultFilterIsSavedFromFilterSetup() {
        val main = scheduleOfEmployee()
        // The dashboard's next-shift card may show "Barista" too, so wait for the schedule's own list.
        waitUntil("the schedule lists shifts") { rows(main, "listView") > 0 }
        click(main, "filter_holder")
        val popup = org.robolectric.shadows.ShadowPopupMenu.getLatestPopupMenu()
        shadowOf(popup).onMenuItemClickListener.onMenuItemClick(popup.menu.findItem(R.id.manageFiltersItem))
        val setup = next(main)
        assertTrue(shows(setup, "Manage filters") && !shows(setup, "Scheduler"))
        tap(setup, "Custom filter")
        click(setup, "main_action_button")
        assertEquals(4, AppPrefs.getInt("prefs:filter_selection"))
        assertEquals(4, shadowOf(setup).resultIntent.getIntExtra("key:selected_id", 0))
    }

    /** The employee's Schedule tab, with the published shifts already acknowledged on the server. */
    private fun scheduleOfEmployee(): Activity {
        for (id in listOf(4L, 6L)) server.store().get("shifts", id).getAsJsonObject("acks").addProperty("2", 1)
        // The week starts four days ago, so on any day it holds the seeded shifts of two days ago, today and in two days.
        server.store().get("companies", 1).getAsJsonObject("business").addProperty("pref_startday",
            java.util.Calendar.getInstance().apply { add(java.util.Calendar.DATE, -4) }.get(java.util.Calendar.DAY_OF_WEEK))
        val main = signIn(EMPLOYEE, EMPLOYEE_PASSWORD)
        find<BottomNavigationView>(main, "bottom_navigation").selectedItemId = R.id.navigation_schedule
        return main
    }

    /** The owner's Schedule tab, over the same week as the employee's. */
    private fun scheduleOfOwner(): Activity {
        for (id in listOf(4L, 6L)) server.store().get("shifts", id).getAsJsonObject("acks").addProperty("1", 1)
        server.store().get("companies", 1).getAsJsonObject("business").addProperty("pref_startday",
            java.util.Calendar.getInstance().apply { add(java.util.Calendar.DATE, -4) }.get(java.util.Calendar.DAY_OF_WEEK))
        val main = signInOwner()
        find<BottomNavigationView>(main, "bottom_navigation").selectedItemId = R.id.navigation_schedule
        return main
    }

    /** The owner signs in; the company is marked paid here, in test code only. */
    private fun signInOwner(): Activity {
        server.store().get("companies", 1).getAsJsonObject("business").addProperty("paid_until_date", "2099-01-01")
        return signIn(OWNER, OWNER_PASSWORD)
    }

    /** A view of the details fragment (the details screen's own layout holds the same ids under it). */
    private fun detailsView(details: Activity, id: Int): View =
        details.findViewById<View>(R.id.fragment_container)!!.findViewById<View>(id)!!

    /** Presses OK on the dialog shown last (the note, then the confirmation of the drop). */
    private fun confirmLatestDialog() {
        when (val dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog()) {
            is androidx.appcompat.app.AlertDialog -> dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
            is android.app.AlertDialog -> dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
            else -> throw AssertionError("no dialog to confirm: $dialog")
        }
        idle()
    }

    /** The positions of the shifts the schedule's list holds. */
    private fun listedPositions(main: Activity): Set<Long> =
        ((find<RecyclerView>(main, "listView")?.adapter as? androidx.paging.PagedListAdapter<*, *>)?.currentList ?: emptyList<Any>())
            .filterIsInstance<com.zensato.apps.humandroid.adapter.PagedShiftCustomItem>().map { it.customShiftItem.shift.position }.toSet()

    private fun rows(activity: Activity, id: String): Int = find<RecyclerView>(activity, id)?.adapter?.itemCount ?: 0
}
