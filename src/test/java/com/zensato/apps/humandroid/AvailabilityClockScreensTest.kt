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
import com.zensato.apps.humandroid.adapter.items.AvailabilitySlotItem
import com.zensato.apps.humandroid.adapter.items.NestedGroupItem
import com.zensato.apps.humandroid.fragment.availability.AvailabilityFragment
import com.zensato.apps.humandroid.fragment.availability.ManageAvailabilityFragment

/** Availability and the time clock, driven from their screens. */
class AvailabilityClockScreensTest : ScreenTest() {

    private fun openTab(main: Activity, id: Int) {
        find<BottomNavigationView>(main, "bottom_navigation").selectedItemId = id
        repeat(20) { idle() }
    }

    private fun openClocks() = server.store().all("timeclocks").filter { it["out"].asLong == 0L }

    private fun eventTypes() = openClocks().single()["events"].asJsonArray.map { it.asJsonObject["type"].asInt }

    private fun shown(main: Activity, id: String) = find<android.view.View>(main, id).let { it.isShown && it.isEnabled }

    /** The texts a shown view and its shown children read, in layout order. */
    private fun texts(view: View): List<String> = if (!view.isShown) emptyList() else
        listOfNotNull((view as? android.widget.TextView)?.text?.toString()?.takeIf { it.isNotEmpty() }) +
            ((view as? android.view.ViewGroup)?.let { group -> (0 until group.childCount).flatMap { texts(group.getChildAt(it)) } } ?: emptyList())

    /** Prints the screen and checks that none of its texts is a word made from a view id or a string's name. */
    private fun read(screen: Activity): List<String> {
        print(screen)
        val shown = texts(screen.window.decorView)
        val placeholders = listOf("First", "Second", "Third", "Fourth", "Fifth", "Action button", "Label text", "Label view",
            "Label text view", "Time clock summary", "Time clock punch", "Submit action", "Copy message", "Kiosk", "Missing punch", "Punch clock", "Current week",
            "Employee info request time offbutton", "Availability single", "Control", "Primary")
        assertTrue("${screen.javaClass.simpleName} shows ${shown.filter { it in placeholders }}", shown.none { it in placeholders })
        return shown
    }

    /** The clock controls the time-clock tab shows, by id. */
    private fun clockControls(main: Activity) =
        listOf("clock_in_button", "on_my_way_button", "clock_out_button", "break_button", "menu_button").filter { find<View>(main, it).isShown }

    /** From the time-clock tab, clock in, take a break and end it, clock out (the server holds each step), and the entry's details open. */
    @Test
    fun clockInBreakAndOutFromTheTimeClockTab() {
        val main = signIn(EMPLOYEE, EMPLOYEE_PASSWORD)
        openTab(main, R.id.navigation_hours)
        // The company asks for "on my way" before the clock-in (the seed's pref_pre_time_clock).
        waitUntil("the clock-in and on-my-way buttons show") { shown(main, "clock_in_button") && shown(main, "on_my_way_button") }
        assertTrue(read(main).containsAll(listOf("Time clock", "My timesheets", "Clock in")))
        assertEquals(listOf("clock_in_button", "on_my_way_button"), clockControls(main))
        click(main, "clock_in_button")
        waitUntil("the clock-in reaches the server") { openClocks().isNotEmpty() }
        assertEquals(2L, openClocks().single()["employee"].asLong)
        waitUntil("the clocked-in section shows") { shown(main, "break_button") }
        assertEquals(listOf("clock_out_button", "break_button", "menu_button"), clockControls(main))
        assertEquals(app.getString(R.string.take_a_break), find<android.widget.TextView>(main, "break_button").text.toString())
        read(main)
        click(main, "break_button")
        waitUntil("the break starts on the server") { eventTypes() == listOf(1) }
        waitUntil("the break button offers to end the break") {
            find<android.widget.TextView>(main, "break_button").text.toString() == app.getString(R.string.res_0x7f1205ad_hamburger_stop_break)
        }
        read(main)
        click(main, "break_button")
        waitUntil("the break ends on the server") { eventTypes() == listOf(1, 2) }
        waitUntil("the clock-out button shows") { shown(main, "clock_out_button") }
        click(main, "clock_out_button")
        waitUntil("the clock-out reaches the server") { openClocks().isEmpty() }
        waitUntil("the entry's details open") { details((main as AppCompatActivity).supportFragmentManager)?.isResumed == true }
        waitUntil("the details show the entry") { find<android.view.View>(main, "clock_out_time")?.isShown == true }
    }

    /**
     * I1, X2: where the company requires GPS and a photo, the tab's Clock in takes the photo, then the
     * location, and the server keeps the punch with both; the tab then shows the punch with its photo.
     */
    @Test
    fun clockInWithPhotoAndLocation() {
        server.store().all("companies")[0]["business"].asJsonObject.apply {
            addProperty("pref_tc_gps", 1); addProperty("pref_tc_unavailable_gps", 0); addProperty("pref_tc_webcam", 1) }
        org.robolectric.Shadows.shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION,
            android.Manifest.permission.ACCESS_COARSE_LOCATION, android.Manifest.permission.CAMERA)
        org.robolectric.Shadows.shadowOf(app.getSystemService(android.location.LocationManager::class.java)).apply {
            setLocationEnabled(true)
            setProviderEnabled(android.location.LocationManager.GPS_PROVIDER, true)
            setLastKnownLocation(android.location.LocationManager.GPS_PROVIDER, android.location.Location(android.location.LocationManager.GPS_PROVIDER).apply {
                latitude = 44.8125; longitude = 20.4612; accuracy = 5f; time = System.currentTimeMillis() })
        }
        // The phone has a camera app.
        org.robolectric.Shadows.shadowOf(app.packageManager).addResolveInfoForIntent(android.content.Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE),
            android.content.pm.ResolveInfo().apply { activityInfo = android.content.pm.ActivityInfo().apply { packageName = "camera.example"; name = "camera.example.Camera" } })
        val main = signIn(EMPLOYEE, EMPLOYEE_PASSWORD)
        openTab(main, R.id.navigation_hours)
        waitUntil("the clock-in button shows") { shown(main, "clock_in_button") }
        click(main, "clock_in_button")
        val sliderIntent = awaitStarted(main)!!
        val slider = start(sliderIntent) as AppCompatActivity
        read(slider)
        click(slider, "capture_button")
        val camera = awaitStarted(slider)!!
        val capture = slider.supportFragmentManager.fragments.filterIsInstance<com.zensato.apps.humandroid.fragment.timeclock.TimeClockCaptureFragment>().single()
        java.io.FileOutputStream(capture.imagePath).use {
            android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, it) }
        org.robolectric.Shadows.shadowOf(slider).receiveResult(camera, Activity.RESULT_OK, null)
        waitUntil("the picture is taken") { capture.binding.submitButton.isShown }
        read(slider)
        click(slider, "submit_button")
        val location = slider.supportFragmentManager.fragments.filterIsInstance<com.zensato.apps.humandroid.fragment.timeclock.TimeClockFragment>().single()
        waitUntil("the location page takes the photo and the location") { location.note != null && location.location != null && location.binding.clockButton.isShown }
        read(slider)
        location.binding.clockButton.performClick()
        waitUntil("the punch reaches the server") { openClocks().isNotEmpty() }
        val punch = openClocks().single()
        assertEquals("44.8125,20.4612", punch["in_gps"].asString)
        assertTrue(punch["in_photo"].asString, com.google.gson.JsonParser.parseString(punch["in_photo"].asString).asJsonObject["large"].asString.startsWith("uploads/"))
        waitUntil("the clock-in screen closes") { slider.isFinishing }
        org.robolectric.Shadows.shadowOf(main).receiveResult(sliderIntent, org.robolectric.Shadows.shadowOf(slider).resultCode, org.robolectric.Shadows.shadowOf(slider).resultIntent)
        waitUntil("the tab shows the punch with its photo") { find<View>(main, "xb")?.isShown == true }
        read(main)
    }

    private fun details(fm: FragmentManager): Fragment? =
        fm.fragments.firstOrNull { it is TimeClockDetailsFragment } ?: fm.fragments.firstNotNullOfOrNull { details(it.childFragmentManager) }

    /** The More sheet's Availability opens the weekly / future availability (v1) and shows the week. */
    @Test
    fun weeklyAvailabilityFromTheMoreSheet() {
        val main = signIn(EMPLOYEE, EMPLOYEE_PASSWORD) as BottomNavigationMainActivity
        main.onIconSelected(R.id.action_availability)
        waitUntil("the weekly availability shows") { shows(main, "Available all day") }
        assertTrue(main.supportFragmentManager.fragments.any { it is AvailabilityManageFragment })
        assertTrue(shows(main, "Weekly") && shows(main, "Future"))
        read(main)
        // A weekly day: a slot from 9:00 to 17:00 is saved on the server for that weekday.
        val weekly = fragment(main, com.zensato.apps.humandroid.fragment.availability.WeeklyAvailabilityFragment::class.java)!!
        val days = weekly.requireView().findViewById<RecyclerView>(com.zensato.apps.humandroid.ResourceIds.refreshRecycler)!!
        val first = (0 until days.adapter!!.itemCount).first { (days.adapter as GroupieAdapter).getItem(it) is com.zensato.apps.humandroid.adapter.items.AvailabilityItem }
        val day = ((days.adapter as GroupieAdapter).getItem(first) as com.zensato.apps.humandroid.adapter.items.AvailabilityItem).day.toLong()
        tapRow(days, first)
        val week = next(main)
        read(week)
        addSlot(week, 9, 17)
        read(week)
        click(week, "save_button")
        waitUntil("the weekly slot is stored") {
            server.store().all("weekly_availability").any { it["employee"].asLong == 2L && it["day"].asLong == day && it["slots"].asJsonObject.keySet() == nineToFive }
        }
        waitUntil("the weekly form closes") { week.isFinishing }
        // A future day: the form takes a day and a slot, and the server keeps them.
        find<TabLayout>(main, "tab_layout").getTabAt(1)!!.select()
        idle()
        val future = fragment(main, com.zensato.apps.humandroid.fragment.availability.FutureAvailabilityFragment::class.java)!!
        future.requireView().findViewById<View>(R.id.add_button)!!.performClick()
        val form = next(main)
        read(form)
        click(form, "day_picker_layout")
        val tomorrow = java.util.Calendar.getInstance().apply { add(java.util.Calendar.DATE, 1) }
        (ShadowDialog.getLatestDialog() as android.app.DatePickerDialog).apply {
            updateDate(tomorrow.get(java.util.Calendar.YEAR), tomorrow.get(java.util.Calendar.MONTH), tomorrow.get(java.util.Calendar.DAY_OF_MONTH))
            getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        }
        idle()
        addSlot(form, 9, 17)
        read(form)
        click(form, "save_button")
        waitUntil("the future day is stored with its slot") {
            server.store().all("future_availability").any { it["employee"].asLong == 2L && it["slots"].asJsonObject.keySet() == nineToFive }
        }
        waitUntil("the future form closes") { form.isFinishing }
    }

    /** The quarter-hour slots from 9:00 to 17:00, as the server numbers them (1 starts at midnight). */
    private val nineToFive = (37..68).map { it.toString() }.toSet()

    /** Adds a slot on the weekly / future form through its start and end time pickers. */
    private fun addSlot(form: Activity, from: Int, to: Int) {
        click(form, "add_slot_button")
        for (hour in listOf(from, to)) {
            (ShadowDialog.getLatestDialog() as android.app.TimePickerDialog).apply {
                updateTime(hour, 0)
                getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            }
            idle()
        }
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

    /** The timesheets tab lists this week's entry; tapped, the entry's details open. */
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
        read(details)
    }

    /** A manager deletes a team member's entry from its details; the server no longer holds it. */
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
        read(details)
        click(details, "delete_button")
        confirm()
        waitUntil("the entry is deleted on the server") { server.store().get("timeclocks", 1) == null }
        waitUntil("the details close") { details.isFinishing }
    }

    /** Clocked in, the clock's More sheet adds a note and tips, which the server keeps on the open entry. */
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
        read(note)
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
        click(main, "menu_button")
        fragment(main, TimeClockActionSheet::class.java)!!.binding.closeButton.performClick()
        val locations = next(main)
        waitUntil("the locations list") { !shows(locations, "Loading") }
        read(locations)
    }

    /** The manager's time-clock tab lists the team's entries, bulk-approves them, and the unapproved-only filter then lists none. */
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
        val shown = read(filter)
        // Each "Nothing selected" row says which filter it is.
        listOf("Positions", "Skills", "Employees").forEach { assertEquals(it, "Nothing selected", shown[shown.indexOf(it) + 1]) }
        find<CheckBox>(filter, "option_one").let { if (it.isChecked) it.performClick() }
        find<CheckBox>(filter, "extra_option").let { if (!it.isChecked) it.performClick() }
        click(filter, "action_button")
        assertTrue(filter.isFinishing)
        org.robolectric.Shadows.shadowOf(main).receiveResult(filterIntent, Activity.RESULT_OK, null)
        waitUntil("the unapproved-only filter lists nothing") { manage.binding.sortBar.visibility == View.VISIBLE && !manage.binding.secondaryList.isShown }
    }

    /** A manager opens a team member's open entry from the manage list and forces the clock-out, which the server records. */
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

    /** With the new availability on, My availability lists the seeded entry; tapped, its details open and delete just it, not the rest of its series, on the server. */
    @Test
    fun myAvailabilityListsTheEntryWhoseDetailsDeleteIt() {
        // The seeded entry repeats: the series holds a second entry five weeks on (test data only; Store.add isn't public).
        val add = stubserver.Store::class.java.getDeclaredMethod("add", String::class.java, com.google.gson.JsonObject::class.java).apply { isAccessible = true }
        val series = add(server.store(), "availability_series", com.google.gson.JsonObject().apply {
            addProperty("employee_id", 2); addProperty("rrule", "FREQ=WEEKLY;INTERVAL=5;COUNT=2"); addProperty("type", 1) }) as com.google.gson.JsonObject
        // The entry starts in five minutes (seeded tomorrow, in the next month on a month's last day), so it is in the month the screen shows at any hour
        // but a month's last five minutes, and, not begun yet, may still be deleted.
        val now = System.currentTimeMillis() / 1000
        val first = server.store().get("availability", 1).apply { addProperty("series_id", series["id"].asLong); addProperty("start", now + 300); addProperty("end", now + 4 * 3600) }
        val later = add(server.store(), "availability", first.deepCopy().apply {
            remove("id"); addProperty("start", first["start"].asLong + 35 * 86_400); addProperty("end", first["end"].asLong + 35 * 86_400) }) as com.google.gson.JsonObject
        val main = openMyAvailability()
        val mine = fragment(main, AvailabilityFragment::class.java)!!
        val list = mine.requireView().findViewById<RecyclerView>(R.id.recycler_view)!!
        waitUntil("the month's entry lists") { (list.adapter as? GroupieAdapter)?.let { entries(it).isNotEmpty() } == true }
        val entry = entries(list.adapter as GroupieAdapter).single()
        read(main)
        assertEquals("College class", entry.availability.note)
        val day = (0 until list.adapter!!.itemCount).map { (list.adapter as GroupieAdapter).getItem(it) }.filterIsInstance<NestedGroupItem>().single()
        val row = day.adapter.createViewHolder(list, day.adapter.getItemViewType(0))
        day.adapter.bindViewHolder(row, 0)
        row.itemView.findViewById<View>(R.id.main_content)!!.performClick()
        val details = next(main)
        waitUntil("the delete button shows") { find<View>(details, "delete_action").isShown }
        read(details)
        click(details, "delete_action")
        val choices = (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).listView
        choices.setItemChecked((0 until choices.count).first { choices.adapter.getItem(it).toString() == app.getString(R.string.remove_just_this_availability) }, true)
        confirm()
        waitUntil("the entry is deleted on the server") { server.store().get("availability", 1).has("deleted_by") }
        waitUntil("the details close") { details.isFinishing }
        assertTrue(!later.has("deleted_by"))
    }

    /** An entry under way can still be edited until it ends, but no longer deleted: its details offer edit, not delete. */
    @Test
    fun detailsOfAnEntryUnderWayOfferEditNotDelete() {
        val now = System.currentTimeMillis() / 1000
        server.store().get("availability", 1).apply { addProperty("start", now - 3600); addProperty("end", now + 3600) }
        val main = signIn(EMPLOYEE, EMPLOYEE_PASSWORD)
        val details = start(com.zensato.apps.humandroid.activity.availability_v2.AvailabilityDetailsActivity.createIntent(main, "1", true))
        waitUntil("the entry loads") { shows(details, "College class") }
        assertTrue(find<View>(details, "edit_action").isShown)
        assertTrue(!find<View>(details, "delete_action").isShown)
    }

    private fun entries(adapter: GroupieAdapter) = (0 until adapter.itemCount).map { adapter.getItem(it) }
        .filterIsInstance<NestedGroupItem>().flatMap { day -> (0 until day.items.itemCount).map { day.items.getItem(it) } }
        .filterIsInstance<AvailabilitySlotItem>()

    /** My availability titles the month of the employee's zone, also when the device's zone lies behind it. */
    @Test
    fun myAvailabilityTitlesTheEmployeesMonth() {
        server.store().get("employees", 2).addProperty("timezone_id", com.zensato.app.core.util.TimeZoneIds.idOf("Asia/Tokyo"))
        val main = openMyAvailability()
        val month = java.text.SimpleDateFormat("MMMM yyyy", com.zensato.apps.humandroid.ui.DateViewUtils.getLocale())
            .apply { timeZone = java.util.TimeZone.getTimeZone("Asia/Tokyo") }.format(java.util.Date())
        val title = fragment(main, AvailabilityFragment::class.java)!!.requireView().findViewById<android.widget.TextView>(R.id.month_title)!!
        waitUntil("the month title shows") { title.text.isNotEmpty() }
        assertTrue(title.text.toString(), title.text.startsWith(month))
    }

    /** The add button of My availability opens the form, which submits the new entry to the server. */
    @Test
    fun addAvailability() {
        val main = openMyAvailability()
        click(main, "main_fab")
        val form = next(main)
        read(form)
        type(form, "availability_note", "Evening class")
        click(form, "save_action")
        waitUntil("the entry reaches the server") {
            server.store().all("availability").any { it["note"].asString == "Evening class" && it["employee_id"].asLong == 2L }
        }
        waitUntil("the form closes") { form.isFinishing }
    }

    /** From an entry's details the editor takes a note and a break and saves the entry; the server keeps both. */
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
        read(edit)
        click(edit, "first_layout")
        val noteIntent = awaitStarted(edit)!!
        val note = start(noteIntent)
        type(note, "input_field", "Covered the till")
        click(note, "submit_button")
        org.robolectric.Shadows.shadowOf(edit).receiveResult(noteIntent, org.robolectric.Shadows.shadowOf(note).resultCode, org.robolectric.Shadows.shadowOf(note).resultIntent)
        click(edit, "panel_layout")
        val breakIntent = awaitStarted(edit)!!
        val breaks = start(breakIntent)
        read(breaks)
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

    /** The manager's Manage tab lists the pending request; its details approve it on the server. */
    @Test
    fun managerApprovesAvailability() {
        paid()
        // The manage list asks for requests of type 1 (availability); the seeded pending request is made one.
        server.store().get("availability", 2).addProperty("type", 1)
        val main = openMyAvailability(OWNER, OWNER_PASSWORD, ManageAvailabilityFragment::class.java)
        val list = fragment(main, ManageAvailabilityFragment::class.java)!!.requireView().findViewById<RecyclerView>(R.id.availability_list)!!
        waitUntil("the pending request lists") { (list.adapter?.itemCount ?: 0) > 0 }
        read(main)
        tapRow(list, 0)
        val details = next(main)
        waitUntil("the approve button shows") { find<View>(details, "cancel_button").isShown }
        // The request's employee opens that employee's availability, which lists the request.
        waitUntil("the employee shows") { find<View>(details, "employee_holder").hasOnClickListeners() }
        read(details)
        click(details, "employee_holder")
        val employee = next(details) as AppCompatActivity
        val entries = fragment(employee, AvailabilityFragment::class.java)!!.requireView().findViewById<RecyclerView>(R.id.recycler_view)!!
        waitUntil("the employee's availability lists") { (entries.adapter as? GroupieAdapter)?.let { entries(it).any { row -> row.availability.note == "Prefer mornings" } } == true }
        read(employee)
        click(details, "cancel_button")
        confirm()
        waitUntil("the request is approved on the server") { server.store().get("availability", 2)["status"].asLong == 1L }
    }
}
