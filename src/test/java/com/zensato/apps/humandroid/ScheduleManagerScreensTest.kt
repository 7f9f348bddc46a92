package com.zensato.apps.humandroid

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.gson.JsonObject
import com.zensato.apps.humandroid.activity.schedule.OpenRequestsActivity
import com.zensato.apps.humandroid.activity.schedule.PickupShiftsActivity
import com.zensato.apps.humandroid.activity.schedule.ShiftDetailsActivity
import com.zensato.apps.humandroid.activity.schedule.tasks.ShiftTaskListActivity
import com.zensato.apps.humandroid.testing.ScreenTest
import com.zensato.app.core.util.AppPrefs
import com.zensato.apps.humandroid.activity.BottomNavigationMainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test

/** Manager schedule and open shifts, driven from their screens. */
class ScheduleManagerScreensTest : ScreenTest() {

    /** The owner signs in; the company is marked paid here, in test code only. */
    private fun signInOwner(): Activity {
        server.store().get("companies", 1).getAsJsonObject("business").addProperty("paid_until_date", "2099-01-01")
        return signIn(OWNER, OWNER_PASSWORD)
    }

    private fun requests(shift: Long, employee: Long): List<JsonObject> =
        server.store().all("shift_requests").filter { it["shift"].asLong == shift && it["employee"].asLong == employee }

    /** The view of the shift details screen's fragment (the screen's own copy of the layout lies beneath). */
    private fun inDetails(screen: Activity, idName: String): View? =
        find<ViewGroup>(screen, "fragment_container")?.findViewById(screen.resources.getIdentifier(idName, "id", screen.packageName))

    private fun clickInDetails(screen: Activity, idName: String) {
        waitUntil(idName) { inDetails(screen, idName)?.isShown == true }
        inDetails(screen, idName)!!.performClick()
        idle()
    }

    /** Presses the positive button of the dialog on top, if one shows. */
    private fun confirm() {
        val dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog()
        if (dialog is androidx.appcompat.app.AlertDialog && dialog.isShowing) {
            dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE)?.performClick()
            idle()
        } else if (dialog is android.app.AlertDialog && dialog.isShowing) {
            dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE)?.performClick()
            idle()
        }
    }

    /** The pickup list shows an open shift of the employee's position; its details request it. */
    @Test
    fun openShiftIsPickedUpFromTheList() {
        val main = signIn(EMPLOYEE, EMPLOYEE_PASSWORD)
        val pickup = start(PickupShiftsActivity.createIntent(main, server.store().get("shifts", 8)["start"].asLong))
        assertTrue(shows(pickup, "Pick up shifts") && !shows(pickup, "Scheduler"))
        tap(pickup, "Evening rush")
        val details = next(pickup)
        waitUntil("the pick-up button") { (inDetails(details, "open_shift") as? TextView)?.text == app.getString(R.string.pick_up) }
        clickInDetails(details, "open_shift")
        confirm()
        waitUntil("the request reaches the server") { requests(8, 2).any { it["status"].asLong == 0L } }
        waitUntil("the details show the request") { shows(details, app.getString(R.string.fullRequestLabel)) }
    }

    /** The employee asks for the last hours of an open shift, picked on the partial pickup screen. */
    @Test
    fun partOfAnOpenShiftIsRequested() {
        val main = signIn(EMPLOYEE, EMPLOYEE_PASSWORD)
        val details = start(ShiftDetailsActivity.newInstance(main, 8L, "Dashboard"))
        clickInDetails(details, "partial_shift")
        val partial = next(details)
        waitUntil("the shift's times") { shows(partial, "10:00 PM") }
        assertTrue(shows(partial, "Pick up part of a shift") && !shows(partial, "Scheduler"))
        val pick = { holder: String, hour: Int ->
            click(partial, holder)
            val picker = org.robolectric.shadows.ShadowDialog.getLatestDialog() as android.app.TimePickerDialog
            picker.updateTime(hour, 0)
            picker.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
            idle()
        }
        // The second toggle keeps the shift's start and picks its end; the first picks the start again.
        val shiftStart = find<TextView>(partial, "startTime").text.toString()
        click(partial, "secondButton")
        pick("endHolder", 20)
        assertEquals(shiftStart, find<TextView>(partial, "startTime").text.toString())
        click(partial, "firstButton")
        pick("startHolder", 18)
        click(partial, "thirdButton")
        confirm()
        val shift = server.store().get("shifts", 8)
        waitUntil("the partial request reaches the server") {
            requests(8, 2).any { it["type"].asLong == 2L && it["to"].asLong == shift["end"].asLong
                && it["from"].asLong == shift["end"].asLong - 4 * 3600 }
        }
    }

    /** From Manage requests the manager opens the open shift's requests, approves Tara's and rejects Eric's. */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w411dp-h891dp")
    fun managerApprovesAnOpenShiftRequest() {
        // Eric has asked for the open shift too.
        server.store().add("shift_requests", server.store().get("shift_requests", 1).deepCopy().apply { remove("id"); addProperty("employee", 2) })
        val screen = openShiftRequests()
        pressInRow(screen, "Tara Tran", R.id.secondary_button, app.getString(R.string.approve))
        waitUntil("the approval reaches the server") { server.store().get("shift_requests", 1)["status"].asLong == 1L }
        assertTrue(server.store().get("shifts", 8)["employees"].asJsonArray.any { it.asLong == 3L })
        pressInRow(screen, "Eric Evans", R.id.primary_button, app.getString(R.string.lbl_reject))
        waitUntil("the rejection reaches the server") { requests(8, 2).single()["status"].asLong == 99L }
        assertEquals(listOf(3L), server.store().get("shifts", 8)["employees"].asJsonArray.map { it.asLong })
    }

    /** The owner's screen of the open shift's requests, opened from its row in More › Drop or trade › Manage requests. */
    private fun openShiftRequests(): Activity {
        val main = signInOwner()
        (main as com.zensato.apps.humandroid.fragment.EmployeeActionSheet.OnItemClickListener2).onIconSelected(R.id.action_timesheets)
        idle()
        val tabs = { find<com.google.android.material.tabs.TabLayout>(main, "tab_layout") }
        waitUntil("the manage tab") { tabs()?.tabCount == 2 }
        tabs()!!.getTabAt(1)!!.select()
        idle()
        // The open shift is four days on, in this week or the next: the manager picks its day on the week strip.
        val day = java.util.Calendar.getInstance().apply { timeInMillis = server.store().get("shifts", 8)["start"].asLong * 1000 }
        fun dayView(view: View): View? {
            if (!view.isShown) return null
            if (view.javaClass.simpleName == "DayView" && (view as TextView).text.toString() == day[java.util.Calendar.DAY_OF_MONTH].toString()) return view
            if (view is ViewGroup) for (i in 0 until view.childCount) dayView(view.getChildAt(i))?.let { return it }
            return null
        }
        waitUntil("the week strip") { dayView(main.window.decorView) != null }
        dayView(main.window.decorView)!!.performClick()
        idle()
        waitUntil("the open shift's row") { shows(main, "Evening rush") }
        print(main)
        tap(main, "Evening rush")
        val screen = next(main)
        assertTrue(screen is OpenRequestsActivity)
        waitUntil("the requesters") { shows(screen, "Tara Tran") && shows(screen, "Eric Evans") }
        print(screen)
        return screen
    }

    /** Presses the button of the list row that names the person, checking the button's label. */
    private fun pressInRow(screen: Activity, name: String, button: Int, label: String) {
        waitUntil(name) { shows(screen, name) }
        fun named(view: View): View? {
            if (!view.isShown) return null
            if (view is TextView && view.text.toString() == name) return view
            if (view is ViewGroup) for (i in 0 until view.childCount) named(view.getChildAt(i))?.let { return it }
            return null
        }
        var row: View = named(screen.window.decorView)!!
        while (row.findViewById<View>(button) == null) row = row.parent as View
        val pressed = row.findViewById<TextView>(button)!!
        assertEquals(label, pressed.text.toString())
        pressed.performClick()
        idle()
    }

    /** The manager publishes a draft shift from its details. */
    @Test
    fun managerPublishesADraftShift() {
        val main = signInOwner()
        val details = start(ShiftDetailsActivity.newInstance(main, 11L, "Schedule"))
        clickInDetails(details, "publish_button")
        val publish = next(details)
        assertTrue(shows(publish, "Publish shifts") && !shows(publish, "Scheduler"))
        click(publish, "publish_button")
        waitUntil("the shift is published") { server.store().get("shifts", 11)["published"].asLong > 0 }
    }

    /** Published as the screen shows it, with "Ask staff to acknowledge" on, the shift asks its staff to acknowledge it again. */
    @Test
    fun publishingWithTheAcknowledgeSwitchOnAsksForNewAcknowledgements() {
        val main = signInOwner()
        val details = start(ShiftDetailsActivity.newInstance(main, 11L, "Schedule"))
        clickInDetails(details, "publish_button")
        val publish = next(details)
        assertTrue(find<android.widget.CompoundButton>(publish, "acknowledge_switch").let { it.isShown && it.isChecked })
        click(publish, "publish_button")
        waitUntil("the shift is published") { server.store().get("shifts", 11)["published"].asLong > 0 }
        assertEquals(0, server.store().get("shifts", 11).getAsJsonObject("acks").size())
    }

    /** The owner opens the Schedule tab, which shows the week grid once grid view was chosen. */
    private fun openGrid(): BottomNavigationMainActivity {
        val main = signInOwner() as BottomNavigationMainActivity
        AppPrefs.saveBoolean("prefs:grid_view_access", true)
        main.onIconSelected(R.id.navigation_schedule)
        return main
    }

    /** The manager's week grid lists each employee's hours and shifts (on a phone-sized screen). */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w411dp-h891dp")
    fun managerSeesTheWeekGrid() {
        // The open shift is moved to today's afternoon, so the grid's week holds it on any day.
        val today = server.store().get("shifts", 1)["start"].asLong - 8 * 3600
        server.store().get("shifts", 8).apply { addProperty("start", today + 16 * 3600); addProperty("end", today + 22 * 3600) }
        val main = openGrid()
        waitUntil("the grid shows the employee and the open shift") { shows(main, "Eric Evans") && shows(main, "04:00 PM") }
        print(main)
    }

    /** An open shift starting at midnight sits in its own day's column of the week grid. */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w411dp-h891dp")
    fun managerSeesAMidnightOpenShiftOnItsDay() {
        val today = server.store().get("shifts", 1)["start"].asLong - 8 * 3600
        server.store().get("shifts", 8).apply { addProperty("start", today); addProperty("end", today + 6 * 3600) }
        val main = openGrid()
        waitUntil("the grid's open-shifts row") { shows(main, app.getString(R.string.emptyEmployeeName)) }
        val grid = find<androidx.recyclerview.widget.RecyclerView>(main, "grid_recycler")!!
        val items = { (grid.adapter as androidx.paging.PagingDataAdapter<*, *>).snapshot().items }
        waitUntil("the grid shows the open shift") {
            items().any { it is com.zensato.apps.humandroid.adapter.PagedGridShiftItem && it.shiftId == 8L }
        }
        // The open-shifts row has one add cell per day; the shift's cell shares a column with today's.
        val days = items().count { it is com.zensato.apps.humandroid.adapter.PagedGridAddItem && it.position == 0L }
        val shift = items().indexOfFirst { it is com.zensato.apps.humandroid.adapter.PagedGridShiftItem && it.shiftId == 8L }
        val add = items().indexOfFirst { it is com.zensato.apps.humandroid.adapter.PagedGridAddItem && it.position == 0L && it.itemId == today }
        assertTrue("today's add cell follows the shift", add > shift)
        assertEquals(0, (add - shift) % days)
    }

    /** The manager taps the add cell of the grid's open-shifts row, saves the new shift, and the grid shows it as an open shift. */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w411dp-h891dp")
    fun managerCreatesAnOpenShiftFromTheGrid() {
        val main = openGrid()
        waitUntil("the grid's open-shifts row") { shows(main, app.getString(R.string.emptyEmployeeName)) }
        print(main)
        val grid = find<androidx.recyclerview.widget.RecyclerView>(main, "grid_recycler")!!
        val items = { (grid.adapter as androidx.paging.PagingDataAdapter<*, *>).snapshot().items }
        // The open-shifts row leads the grid: its first add cell is the week's first day.
        val cell = items().indexOfFirst { it is com.zensato.apps.humandroid.adapter.PagedGridAddItem }
        assertEquals(0L, (items()[cell] as com.zensato.apps.humandroid.adapter.PagedGridAddItem).position)
        grid.scrollToPosition(cell)
        idle()
        grid.findViewHolderForAdapterPosition(cell)!!.itemView.performClick()
        idle()
        val createIntent = awaitStarted(main)!!
        val create = start(createIntent)
        // The open shift needs a position: Barista, from the position picker.
        click(create, "position_button")
        val pickerIntent = awaitStarted(create)!!
        val picker = start(pickerIntent)
        waitUntil("the positions") { shows(picker, "Barista") }
        print(picker)
        tap(picker, "Barista")
        if (!picker.isFinishing) click(picker, "done_button")
        org.robolectric.Shadows.shadowOf(create).receiveResult(pickerIntent, org.robolectric.Shadows.shadowOf(picker).resultCode,
            org.robolectric.Shadows.shadowOf(picker).resultIntent)
        idle()
        waitUntil("the position") { shows(create, "Barista") }
        print(create)
        val before = server.store().all("shifts").size
        click(create, "create_shift")
        waitUntil("the shift reaches the server") { server.store().all("shifts").size > before }
        val shift = server.store().all("shifts").last()
        assertTrue(shift["employees"].asJsonArray.isEmpty)
        assertEquals(1L, shift["position"].asLong)
        org.robolectric.Shadows.shadowOf(main).receiveResult(createIntent, org.robolectric.Shadows.shadowOf(create).resultCode,
            org.robolectric.Shadows.shadowOf(create).resultIntent)
        waitUntil("the grid shows the new open shift") {
            items().any { it is com.zensato.apps.humandroid.adapter.PagedGridShiftItem && it.shiftId == shift["id"].asLong }
        }
        print(main)
        // Tapped, the new shift shows in the grid's preview sheet, which opens its details.
        val at = items().indexOfFirst { it is com.zensato.apps.humandroid.adapter.PagedGridShiftItem && it.shiftId == shift["id"].asLong }
        grid.scrollToPosition(at)
        org.robolectric.shadows.ShadowLooper.idleMainLooper(300, java.util.concurrent.TimeUnit.MILLISECONDS) // the grid's taps are debounced
        grid.findViewHolderForAdapterPosition(at)!!.itemView.performClick()
        idle()
        waitUntil("the preview") { shows(main, "Barista") && shows(main, "0 / 1") }
        print(main)
        tap(main, "Barista")
        assertEquals(ShiftDetailsActivity::class.java.name, awaitStarted(main)!!.component!!.className)
    }

    /** With leave and availability ticked in the grid's filter, the week grid shows Eric's availability and Tara's leave of today. */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w411dp-h891dp")
    fun managerSeesAvailabilityAndLeaveOnTheGrid() {
        val today = server.store().get("shifts", 1)["start"].asLong - 8 * 3600
        server.store().get("availability", 1).apply { addProperty("start", today + 13 * 3600); addProperty("end", today + 17 * 3600) }
        server.store().get("leaves", 1).apply { addProperty("start", today); addProperty("end", today + 86400) }
        val main = openGrid()
        waitUntil("the grid") { shows(main, "Eric Evans") }
        find<ViewGroup>(main, "grid_recycler")!!.let { (it.parent.parent as ViewGroup).findViewById<View>(R.id.filter_holder) }!!.performClick()
        idle()
        val filterIntent = awaitStarted(main)!!
        val filter = start(filterIntent)
        waitUntil("the saved filter loads") { find<View>(filter, "apply_button")!!.isEnabled }
        click(filter, "leave_checkbox")
        click(filter, "availability_checkbox")
        click(filter, "apply_button")
        org.robolectric.Shadows.shadowOf(main).receiveResult(filterIntent, org.robolectric.Shadows.shadowOf(filter).resultCode,
            org.robolectric.Shadows.shadowOf(filter).resultIntent)
        val grid = find<androidx.recyclerview.widget.RecyclerView>(main, "grid_recycler")!!
        val items = { (grid.adapter as androidx.paging.PagingDataAdapter<*, *>).snapshot().items }
        waitUntil("the grid shows the availability and the leave") {
            items().any { it is com.zensato.apps.humandroid.adapter.PagedGridAvailabilityItem && it.availability.id == "1" && it.employeeItem.employeeId == 2L }
                && items().any { it is com.zensato.apps.humandroid.adapter.PagedGridLeaveItem && it.gridLeaveItemData.leave.id == 1L && it.employeeItem.employeeId == 3L }
        }
    }

    /** The manager narrows the grid's custom filter to two positions with its position picker, and applies it. */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w411dp-h891dp")
    fun managerFiltersTheGridByPosition() {
        val main = openGrid()
        waitUntil("the grid") { shows(main, "Eric Evans") }
        find<ViewGroup>(main, "grid_recycler")!!.let { (it.parent.parent as ViewGroup).findViewById<View>(R.id.filter_holder) }!!.performClick()
        idle()
        val filter = next(main)
        click(filter, "positions_layout")
        val pickerIntent = awaitStarted(filter)!!
        val picker = start(pickerIntent)
        // All positions start selected; the manager drops Kitchen.
        tap(picker, "Kitchen")
        click(picker, "done_button")
        org.robolectric.Shadows.shadowOf(filter).receiveResult(pickerIntent, org.robolectric.Shadows.shadowOf(picker).resultCode,
            org.robolectric.Shadows.shadowOf(picker).resultIntent)
        idle()
        assertTrue(shows(filter, "2 positions"))
        click(filter, "apply_button")
        val saved = com.google.gson.JsonParser.parseString(AppPrefs.getString("prefs:shift_custom_filter")).asJsonObject
        assertEquals(setOf(1L, 2L), saved["positions"].asJsonArray.map { it.asLong }.toSet())
    }

    /** The manager schedules a break for an employee of the shift (opened as the shift editor opens it). */
    @Test
    fun managerSchedulesABreak() {
        val main = signInOwner()
        val shift = server.store().get("shifts", 1)
        val screen = start(Intent(main, com.zensato.apps.humandroid.activity.schedule.ScheduleBreaksActivity::class.java)
            .putExtra("key_employees", arrayListOf(2L)).putExtra("key_shift_start", shift["start"].asLong)
            .putExtra("key_shift_end", shift["end"].asLong).putExtra("key_shift_id", 1L)
            .putParcelableArrayListExtra("key_shift_breaks", ArrayList<android.os.Parcelable>()))
        waitUntil("the shift's employee") { find<View>(screen, "badgeLayout")?.isShown == true }
        assertTrue(shows(screen, "Breaks") && !shows(screen, "Scheduler"))
        click(screen, "badgeLayout")
        for ((hour, minute) in listOf(12 to 0, 12 to 30)) {
            val picker = org.robolectric.shadows.ShadowDialog.getLatestDialog() as android.app.TimePickerDialog
            picker.updateTime(hour, minute)
            picker.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
            idle()
        }
        click(screen, "save_button")
        val noon = shift["start"].asLong + 4 * 3600
        waitUntil("the break reaches the server") {
            server.store().get("shifts", 1)["schedule_breaks"]?.asJsonArray?.any {
                it.asJsonObject["employee"].asLong == 2L && it.asJsonObject["start"].asLong == noon && it.asJsonObject["end"].asLong == noon + 1800
            } == true
        }
    }

    /** The manager adds an employee's break on the employee breaks screen (opened as the shift editor opens it when break rules are on). */
    @Test
    fun managerAddsAnEmployeeBreak() {
        val main = signInOwner()
        val shift = server.store().get("shifts", 1)
        val screen = start(Intent(main, com.zensato.apps.humandroid.activity.schedule.EmployeeBreaksActivity::class.java)
            .putExtra("key_employees", arrayListOf(2L)).putExtra("key_shift_start", shift["start"].asLong)
            .putExtra("key_shift_end", shift["end"].asLong).putExtra("key_shift_id", 1L))
        tap(screen, "Eric Evans")
        waitUntil("the new break's row") { last(screen, R.id.shift_break_item_summary_text_container) != null }
        last(screen, R.id.shift_break_item_summary_text_container)!!.performClick()
        idle()
        for ((hour, minute) in listOf(13 to 0, 13 to 30)) {
            val picker = org.robolectric.shadows.ShadowDialog.getLatestDialog() as android.app.TimePickerDialog
            picker.updateTime(hour, minute)
            picker.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
            idle()
        }
        last(screen, R.id.shift_break_item_save_button)!!.performClick()
        val onePm = shift["start"].asLong + 5 * 3600
        waitUntil("the break reaches the server") {
            server.store().get("shifts", 1)["breaks"].asJsonArray.any {
                it.asJsonObject["employee_id"].asLong == 2L && it.asJsonObject["start"].asLong == onePm && it.asJsonObject["end"].asLong == onePm + 1800
            }
        }
    }

    /** On a 30-hour shift the manager puts an employee's break on its second day: a date is picked before each time. */
    @Test
    fun managerAddsAnEmployeeBreakOnTheSecondDayOfA30HourShift() {
        val main = signInOwner()
        val start = server.store().get("shifts", 1)["start"].asLong
        val screen = start(Intent(main, com.zensato.apps.humandroid.activity.schedule.EmployeeBreaksActivity::class.java)
            .putExtra("key_employees", arrayListOf(2L)).putExtra("key_shift_start", start)
            .putExtra("key_shift_end", start + 30 * 3600).putExtra("key_shift_id", 1L))
        tap(screen, "Eric Evans")
        waitUntil("the new break's row") { last(screen, R.id.shift_break_item_summary_text_container) != null }
        last(screen, R.id.shift_break_item_summary_text_container)!!.performClick()
        idle()
        val secondDay = java.util.Calendar.getInstance().apply { timeInMillis = (start + 24 * 3600) * 1000 }
        for ((hour, minute) in listOf(10 to 0, 10 to 30)) {
            val date = org.robolectric.shadows.ShadowDialog.getLatestDialog() as android.app.DatePickerDialog
            date.updateDate(secondDay[java.util.Calendar.YEAR], secondDay[java.util.Calendar.MONTH], secondDay[java.util.Calendar.DAY_OF_MONTH])
            date.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
            idle()
            val picker = org.robolectric.shadows.ShadowDialog.getLatestDialog() as android.app.TimePickerDialog
            picker.updateTime(hour, minute)
            picker.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
            idle()
        }
        last(screen, R.id.shift_break_item_save_button)!!.performClick()
        val tenAmNextDay = start + 26 * 3600
        waitUntil("the break reaches the server") {
            server.store().get("shifts", 1)["breaks"].asJsonArray.any {
                it.asJsonObject["employee_id"].asLong == 2L && it.asJsonObject["start"].asLong == tenAmNextDay && it.asJsonObject["end"].asLong == tenAmNextDay + 1800
            }
        }
    }

    /** The manager marks an employee's stored break paid: the change enables save. */
    @Test
    fun managerMarksAStoredEmployeeBreakPaid() {
        val main = signInOwner()
        val shift = server.store().get("shifts", 1)
        // The shift editor that opens this screen has the shift, and so its breaks, stored.
        val component = HumanityApplication.getInstance(app).appComponent
        val shifts = (component.javaClass.getDeclaredField("shiftsManagerProvider").apply { isAccessible = true }.get(component) as javax.inject.Provider<*>).get()
        var stored = false
        (shifts as com.zensato.app.core.manager.ShiftsManager).getOneShift(1L, object : com.zensato.app.core.interfaces.BaseObjectLoadListener<com.zensato.app.core.model.Shift> {
            override fun onEntityLoaded(loadedObject: com.zensato.app.core.model.Shift) { stored = true }
            override fun onError(message: String) {}
        })
        waitUntil("the shift is stored") { stored }
        val screen = start(Intent(main, com.zensato.apps.humandroid.activity.schedule.EmployeeBreaksActivity::class.java)
            .putExtra("key_employees", arrayListOf(2L)).putExtra("key_shift_start", shift["start"].asLong)
            .putExtra("key_shift_end", shift["end"].asLong).putExtra("key_shift_id", 1L))
        waitUntil("the stored break's row") { last(screen, R.id.shift_details_break_view_edit_container) != null }
        // The list is built again once its conflicts load, so the row is opened on the list then shown.
        waitUntil("save offered for the paid break") {
            if (last(screen, R.id.shift_break_item_edit_paid_container) == null) last(screen, R.id.shift_details_break_view_edit_container)!!.performClick()
            last(screen, R.id.shift_break_item_edit_paid_container)!!.performClick()
            val paid = org.robolectric.shadows.ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
            paid.listView.setItemChecked(1, true)
            paid.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
            idle()
            last(screen, R.id.shift_break_item_save_button)!!.isEnabled
        }
    }

    /** The last shown view with this id on the screen. */
    private fun last(screen: Activity, id: Int): View? {
        var found: View? = null
        fun walk(view: View) {
            if (!view.isShown) return
            if (view.id == id) found = view
            if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
        }
        walk(screen.window.decorView)
        return found
    }

    /** Signs the employee in and opens the task list of seed shift 1, moved to span now. */
    private fun openTaskListOfShiftNow(): Activity = start(taskListOfShiftNow())

    /** Signs the employee in; the intent with which seed shift 1's details, moved to span now, open its task list. */
    private fun taskListOfShiftNow(): Intent {
        // A task is started and finished only within its shift's hours (give or take three), so the shift spans now.
        val now = System.currentTimeMillis() / 1000
        server.store().get("shifts", 1).apply { addProperty("start", now - 3600); addProperty("end", now + 3600) }
        val main = signIn(EMPLOYEE, EMPLOYEE_PASSWORD)
        val details = start(ShiftDetailsActivity.newInstance(main, 1L, "Dashboard"))
        tap(details, "0/1")
        return awaitStarted(details) ?: throw AssertionError("ShiftDetailsActivity started no screen")
    }

    /** The employee starts and finishes a task of the shift from the task list and its details. */
    @Test
    fun shiftTaskIsStartedAndFinished() {
        val list = openTaskListOfShiftNow()
        tap(list, "Clean the espresso machine")
        val task = next(list)
        assertTrue(shows(list, "Shift task list") && !shows(list, "Scheduler") && shows(task, "Shift task details") && !shows(task, "Scheduler"))
        val status = { server.store().get("shifts", 1)["tasks"].asJsonArray[0].asJsonObject["employee_tasks"].asJsonArray
            .map { it.asJsonObject }.first { it["employee"].asLong == 2L }["status"].asLong }
        waitUntil("the start button") { find<View>(task, "addButton")?.isShown == true }
        click(task, "addButton")
        confirm()
        waitUntil("the task is started") { status() == 1L }
        waitUntil("the finish button") { find<View>(task, "dismissButton")?.isShown == true }
        click(task, "dismissButton")
        confirm()
        waitUntil("the task is finished") { status() == 2L }
    }

    /** Starting a task from the task list asks to confirm the start, not to mark the task complete. */
    @Test
    fun startFromTaskListIsNotLabelledMarkComplete() {
        val list = openTaskListOfShiftNow()
        waitUntil("the start button") { find<View>(list, "start_action")?.isShown == true }
        click(list, "start_action")
        val dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        assertEquals("OK", dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).text.toString())
    }

    /** The task list is made again (the screen turns) while the server is out of reach: starting a task asks on the screen shown. */
    @Test
    fun taskListMadeAgainAsksToStartOnTheScreenShown() {
        val list = org.robolectric.Robolectric.buildActivity(ShiftTaskListActivity::class.java, taskListOfShiftNow()).setup()
        try {
            waitUntil("the start button") { find<View>(list.get(), "start_action")?.isShown == true }
            server.stop()
            list.recreate()
            waitUntil("the start button again") { find<View>(list.get(), "start_action")?.isShown == true }
            click(list.get(), "start_action")
            var asker = org.robolectric.shadows.ShadowDialog.getLatestDialog().context
            while (asker !is Activity && asker is android.content.ContextWrapper) asker = asker.baseContext
            assertSame(list.get(), asker)
        } finally {
            list.pause().stop().destroy()
        }
    }
}
