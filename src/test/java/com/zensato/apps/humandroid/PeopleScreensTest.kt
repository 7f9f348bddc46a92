package com.zensato.apps.humandroid

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.zensato.apps.humandroid.activity.BottomNavigationMainActivity
import com.zensato.apps.humandroid.testing.ScreenTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** Messaging, staff, training, files and survey jobs, driven from their screens. */
class PeopleScreensTest : ScreenTest() {

    /** Opens a main-screen section as the bar or the More sheet does. */
    private fun open(main: Activity, idName: String) {
        val id = main.resources.getIdentifier(idName, "id", main.packageName)
        (main as BottomNavigationMainActivity).onIconSelected(id)
        idle()
    }

    @Test
    fun sharedFileOpensInAViewer() {
        val main = signIn(EMPLOYEE, EMPLOYEE_PASSWORD)
        // The device has an app that views files.
        val viewerApp = android.content.pm.ResolveInfo().apply {
            activityInfo = android.content.pm.ActivityInfo().apply { packageName = "viewer"; name = "viewer.View" }
        }
        org.robolectric.Shadows.shadowOf(app.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_CHOOSER), viewerApp)
        open(main, "navigation_files")
        tap(main, "Employee handbook.txt")
        val viewer = awaitStarted(main) ?: throw AssertionError("no viewer; toast: " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
        val view = if (viewer.action == Intent.ACTION_CHOOSER) viewer.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!! else viewer
        assertEquals(Intent.ACTION_VIEW, view.action)
        assertTrue(view.dataString!!.startsWith("content://com.humandroidV3.android.fileprovider/shared_files/Employee%20handbook"))
        val saved = app.getExternalFilesDir("SharedFiles")!!.listFiles()!!.single()
        assertTrue(saved.readText().startsWith("Harbor Cafe employee handbook"))
    }

    @Test
    fun trainingSectionLeadsToItsTopic() {
        val main = signIn(EMPLOYEE, EMPLOYEE_PASSWORD)
        open(main, "navigation_training")
        tap(main, "Onboarding")
        val section = next(main)
        tap(section, "Food safety basics")
        val topic = next(section)
        waitUntil("topic") { shows(topic, "Food safety basics") }
    }

    /** The device has an app for every chooser the screen opens (dialer, viewer, mail). */
    private fun chooserApps() {
        val apps = android.content.pm.ResolveInfo().apply {
            activityInfo = android.content.pm.ActivityInfo().apply { packageName = "apps"; name = "apps.Choose" }
        }
        org.robolectric.Shadows.shadowOf(app.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_CHOOSER), apps)
        org.robolectric.Shadows.shadowOf(app.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_DIAL, android.net.Uri.parse("tel:6035550103")), apps)
    }

    /** Scrolls the list to its last row, as a finger swiping up would. */
    private fun scrollDown(screen: Activity, listId: String) {
        val list = find<androidx.recyclerview.widget.RecyclerView>(screen, listId)
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        idle()
    }

    /** Taps the positive button of the dialog the screen shows. */
    private fun confirm() {
        val dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
    }

    /** Marks the company paid, so the owner passes the trial check (test only). */
    private fun paid() = server.store().get("companies", 1).getAsJsonObject("business").addProperty("paid_until_date", "2099-01-01")

    @Test
    fun staffDirectoryListsTheCoworkers() {
        val main = signIn(EMPLOYEE, EMPLOYEE_PASSWORD)
        open(main, "navigation_staff")
        waitUntil("Olivia Owens") { shows(main, "Olivia Owens") }
        scrollDown(main, "scrollList")
        waitUntil("Tara Tran") { shows(main, "Tara Tran") }
    }

    @Test
    fun coworkerProfileCallsAndMessages() {
        chooserApps()
        val main = signIn(EMPLOYEE, EMPLOYEE_PASSWORD)
        open(main, "navigation_staff")
        waitUntil("Olivia Owens") { shows(main, "Olivia Owens") }
        scrollDown(main, "scrollList")
        tap(main, "Tara Tran")
        val details = next(main)
        assertEquals("StaffDetailsActivity", details.javaClass.simpleName)
        waitUntil("profile") { shows(details, "603-555-0103") }
        print(details)
        click(details, "call_button")
        val dial = awaitStarted(details)!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals("tel:6035550103", dial.dataString)
        click(details, "message_button")
        assertEquals("NewConversationActivity", awaitStarted(details)!!.component!!.shortClassName.substringAfterLast('.'))
    }

    @Test
    fun employeeEditsTheirOwnProfile() {
        val main = signIn(EMPLOYEE, EMPLOYEE_PASSWORD)
        open(main, "navigation_staff")
        tap(main, "Eric Evans")
        val details = next(main)
        waitUntil("edit") { find<View>(details, "edit_button").isShown }
        click(details, "edit_button")
        val edit = next(details)
        print(edit)
        type(edit, "name_input", "5 Harbor Lane")
        click(edit, "overtime_value")
        // The time zone stays as it was: the form saves and closes, asking nothing.
        waitUntil("saved address") { server.store().get("employees", 2).get("address").asString == "5 Harbor Lane" }
        assertTrue(edit.isFinishing)
        // A new time zone of one's own asks to restart the app, which then starts again.
        click(details, "edit_button")
        val again = next(details)
        click(again, "leave_reason_row")
        val zone = com.zensato.app.core.util.TimeZoneIds.idOf("America/Chicago")
        (org.robolectric.shadows.ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).listView.setItemChecked(zone, true)
        confirm()
        click(again, "overtime_value")
        confirm()
        waitUntil("saved time zone") { server.store().get("employees", 2).get("timezone_id")?.asLong == zone.toLong() }
        assertEquals("StartupActivity", awaitStarted(again)!!.component!!.shortClassName.substringAfterLast('.'))
    }

    @Test
    fun managerAddsANoteOnAnEmployee() {
        paid()
        val main = signIn(OWNER, OWNER_PASSWORD)
        open(main, "navigation_staff")
        tap(main, "Eric Evans")
        val details = next(main)
        waitUntil("notes row") { find<View>(details, "notes_row").isShown }
        click(details, "notes_row")
        val notes = next(details)
        print(notes)
        click(notes, "add_note_button")
        val addIntent = awaitStarted(notes)!!
        val adding = start(addIntent)
        type(adding, "edit_text", "Great with customers")
        click(adding, "button")
        org.robolectric.Shadows.shadowOf(notes).receiveResult(addIntent, org.robolectric.Shadows.shadowOf(adding).resultCode, org.robolectric.Shadows.shadowOf(adding).resultIntent)
        waitUntil("note on the server") {
            server.store().all("notes").any { it["employee_id"].asLong == 2L && it["content"].asString == "Great with customers" }
        }
        tap(notes, "Great with customers")
        val note = next(notes)
        assertEquals("EmployeeNoteDetailsActivity", note.javaClass.simpleName)
        waitUntil("note text") { shows(note, "Great with customers") }
    }

    /** The shown view with the id name inside the shown view with the holder's id name. */
    private fun shownIn(screen: Activity, holder: String, idName: String): View =
        shownIn(all(screen.window.decorView, screen.resources.getIdentifier(holder, "id", screen.packageName)).first { it.isShown }, idName)

    private fun shownIn(box: View, idName: String): View =
        all(box, box.resources.getIdentifier(idName, "id", box.context.packageName)).first()

    private fun all(view: View, id: Int): List<View> = (if (view.id == id) listOf(view) else emptyList()) +
        (if (view is ViewGroup) (0 until view.childCount).flatMap { all(view.getChildAt(it), id) } else emptyList())

    @Test
    fun managerInvitesAnEmployee() {
        paid()
        val main = signIn(OWNER, OWNER_PASSWORD)
        open(main, "navigation_staff")
        waitUntil("Eric Evans") { shows(main, "Eric Evans") }
        shownIn(main, "included_bar", "main_fab").performClick()
        idle()
        // The first item of the menu is "Add employee".
        shownIn(shownIn(main, "included_bar", "first_fab_holder"), "fab").performClick()
        val add = next(main)
        assertEquals("AddEmployeeActivity", add.javaClass.simpleName)
        print(add)
        type(add, "first_name_edit_text", "Nora")
        type(add, "last_name_edit_text", "Nash")
        type(add, "email_edit_text", "nora@harborcafe.example")
        click(add, "save_button")
        waitUntil("invite sent") { server.store().all("outbox").any { it["to"].asString == "nora@harborcafe.example" } }
        val nora = server.store().all("employees").single { it["email"].asString == "nora@harborcafe.example" }
        assertEquals("Nash", nora["lastname"].asString)
        waitUntil("done dialog") { org.robolectric.shadows.ShadowDialog.getLatestDialog()?.isShowing == true }
        confirm()
        assertEquals("StaffDetailsActivity", awaitStarted(add)!!.component!!.shortClassName.substringAfterLast('.'))
    }

    /** The training topic, reached from the training tab as the user does. */
    private fun topic(title: String = "Food safety basics"): Activity {
        val main = signIn(EMPLOYEE, EMPLOYEE_PASSWORD)
        open(main, "navigation_training")
        tap(main, "Onboarding")
        val section = next(main)
        tap(section, title)
        return next(section)
    }

    /** A topic's attached file shows the upload date the server gives for it. */
    @Test
    fun topicFileShowsItsUploadDate() {
        val uploaded = com.zensato.apps.humandroid.adapter.items.TrainingFileItem.DATE_FORMAT.format(java.util.Date(server.store().get("files", 1)["date"].asLong * 1000))
        val topic = topic()
        waitUntil("the file's upload date") { shows(topic, app.getString(R.string.f_uploaded) + " " + uploaded) }
    }

    @Test
    fun trainingQuizIsPassedAndSigned() {
        val topic = topic()
        waitUntil("quiz button") { find<View>(topic, "actionButton").isShown }
        click(topic, "actionButton")
        val quiz = next(topic)
        assertEquals("QuizSliderActivity", quiz.javaClass.simpleName)
        tap(quiz, "Up to 2 hours")
        print(quiz)
        click(quiz, "next_button")
        val sign = quiz.fragmentManager.findFragmentByTag(com.zensato.apps.humandroid.fragment.training.InputDialogFragment.TAG) as android.app.DialogFragment
        sign.dialog!!.findViewById<android.widget.EditText>(quiz.resources.getIdentifier("input_text", "id", quiz.packageName))!!.setText("Eric Evans")
        sign.dialog!!.findViewById<View>(quiz.resources.getIdentifier("btn_confirm", "id", quiz.packageName))!!.performClick()
        idle()
        waitUntil("completion") { server.store().get("training_topics", 1).getAsJsonObject("completions").has("2") }
        val done = server.store().get("training_topics", 1).getAsJsonObject("completions").getAsJsonObject("2")
        assertEquals("100%", done["quiz"].asString)
        assertEquals("Eric Evans", done["signature"].asString)
        assertTrue(quiz.isFinishing)
    }

    /** The fragment with the tag, wherever the screen holds it. */
    private fun tagged(fragments: List<androidx.fragment.app.Fragment>, tag: String): androidx.fragment.app.Fragment? =
        fragments.firstOrNull { it.tag == tag } ?: fragments.firstNotNullOfOrNull { tagged(it.childFragmentManager.fragments, tag) }

    @Test
    fun gridSurveyIsRatedThenTaken() {
        paid()
        val main = signIn(OWNER, OWNER_PASSWORD) as BottomNavigationMainActivity
        // The owner has opened the week grid three times before: this visit reaches the trigger count.
        val history = com.zensato.app.core.util.SurveyHistoryPrefs.getSurveyHistory()
        history.entries["GRID2024"] = com.zensato.app.core.client.preferences.survey.SurveyEntry("GRID2024", "shiftPlanning.gridView", 3)
        com.zensato.app.core.util.SurveyHistoryPrefs.saveSurveyHistory(history)
        com.zensato.app.core.util.AppPrefs.saveBoolean("prefs:grid_view_access", true)
        open(main, "navigation_schedule")
        lateinit var rating: androidx.fragment.app.DialogFragment
        waitUntil("rating sheet") { (tagged(main.supportFragmentManager.fragments, "RatingBottomSheet") as? androidx.fragment.app.DialogFragment)?.also { rating = it } != null }
        rating.dialog!!.findViewById<android.widget.RatingBar>(main.resources.getIdentifier("rating_bar", "id", main.packageName))!!.rating = 4f
        idle()
        lateinit var info: androidx.fragment.app.DialogFragment
        waitUntil("survey sheet") { (tagged(main.supportFragmentManager.fragments, "SurveyBottomSheet") as? androidx.fragment.app.DialogFragment)?.also { info = it } != null }
        info.dialog!!.findViewById<View>(main.resources.getIdentifier("primary_button", "id", main.packageName))!!.performClick()
        val monkey = next(main)
        val feedback = awaitStarted(monkey)!!
        assertTrue(feedback.getStringExtra("sm_url")!!.contains("/survey/GRID2024"))
        assertTrue(feedback.getStringExtra("sm_html") != null)
        val entry = com.zensato.app.core.util.SurveyHistoryPrefs.getSurveyHistory().entries["GRID2024"]!!
        assertEquals(4, entry.rated)
        assertTrue(entry.sequenceDone)
    }

    /** The owner's staff screen on its locations tab. */
    private fun locationsTab(): Activity {
        paid()
        val main = signIn(OWNER, OWNER_PASSWORD)
        open(main, "navigation_staff")
        views(main.window.decorView).filterIsInstance<com.google.android.material.tabs.TabLayout>().first { it.isShown }.getTabAt(1)!!.select()
        idle()
        waitUntil("Harbor Kiosk") { shows(main, "Harbor Kiosk") }
        return main
    }

    /** Hands the started screen's result back to the screen that started it. */
    private fun answer(from: Activity, started: Intent, screen: Activity) =
        org.robolectric.Shadows.shadowOf(from).receiveResult(started, org.robolectric.Shadows.shadowOf(screen).resultCode, org.robolectric.Shadows.shadowOf(screen).resultIntent)

    /** The owner edits a location, adds one placed on the map screen, and deletes it. */
    @Test
    fun managerAddsEditsAndDeletesALocation() {
        val main = locationsTab()
        // Details of a location list its positions; its name is edited from there.
        tap(main, "Harbor Kiosk")
        val details = next(main)
        waitUntil("positions") { shows(details, "Kitchen") && shows(details, "1 Pier Road") }
        print(details)
        click(details, "secondaryText")
        val edit = next(details)
        waitUntil("loaded") { find<android.widget.EditText>(edit, "name_input").text.toString() == "Harbor Kiosk" }
        type(edit, "name_input", "Pier Kiosk")
        click(edit, "save_button")
        waitUntil("renamed") { server.store().get("locations", 2)["name"].asString == "Pier Kiosk" }
        // A new location is placed by its address, found on the map screen.
        shownIn(main, "included_bar", "main_fab").performClick()
        idle()
        shownIn(shownIn(main, "included_bar", "third_fab_holder"), "fab").performClick()
        val add = next(main)
        assertEquals("AddNewLocationActivity", add.javaClass.simpleName)
        print(add)
        type(add, "name_input", "Library Cart")
        click(add, "hint_text")
        val locateIntent = awaitStarted(add)!!
        val locate = start(locateIntent)
        click(locate, "search_button")
        val search = views(locate.window.decorView).filterIsInstance<androidx.appcompat.widget.SearchView>().first()
        search.setQuery("Parrott", true)
        idle()
        waitUntil("suggestion") { shows(locate, "175 Parrott Avenue") }
        tap(locate, "175 Parrott Avenue")
        click(locate, "confirm_button")
        answer(add, locateIntent, locate)
        idle()
        waitUntil("address") { shows(add, "175 Parrott Avenue") }
        click(add, "save_button")
        waitUntil("added") { server.store().all("locations").any { it["name"].asString == "Library Cart" } }
        val cart = server.store().all("locations").single { it["name"].asString == "Library Cart" }
        assertEquals(43.0732, cart["lat"].asDouble, 0.0001)
        // Its details open; the location is deleted from its edit screen.
        val cartDetails = next(add)
        waitUntil("cart details") { shows(cartDetails, "175 Parrott Avenue") }
        click(cartDetails, "secondaryText")
        val cartEdit = next(cartDetails)
        waitUntil("delete") { find<View>(cartEdit, "subtitle_text").isShown }
        click(cartEdit, "subtitle_text")
        confirm()
        waitUntil("deleted") { server.store().get("locations", cart["id"].asLong).let { it == null || it["deleted"].asBoolean } }
    }

    /** After the device's last location can't be had, the locate screen follows the user's moves of the map again. */
    @Test
    fun locateScreenFollowsMapMovesAfterTheLastLocationFails() {
        val main = signIn(OWNER, OWNER_PASSWORD)
        org.robolectric.Shadows.shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION)
        val locate = start(com.zensato.apps.humandroid.activity.staff.LocateAddressActivity.createIntent(main, null)) as com.zensato.apps.humandroid.activity.staff.LocateAddressActivity
        // The search's last row asks for the device's last location, which this device has no location service to give.
        click(locate, "search_button")
        views(locate.window.decorView).filterIsInstance<androidx.appcompat.widget.SearchView>().first().setQuery("Parrott", true)
        val results = find<androidx.recyclerview.widget.RecyclerView>(locate, "search_results")
        waitUntil("suggestions") { results.adapter?.itemCount == 2 && results.findViewHolderForAdapterPosition(1) != null }
        results.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        // The user then moves the map (none is drawn here, so its listener is called as the map would), and the button offers to pick the new place.
        waitUntil("the move is followed") {
            locate.onCameraMoveStarted(com.google.android.gms.maps.GoogleMap.OnCameraMoveStartedListener.REASON_GESTURE)
            locate.binding.confirmButton.text.toString() == app.getString(R.string.pickLocationLabel)
        }
    }

    /** A pick where the map's centre has no address found keeps the button offering to pick, so its next tap doesn't return the earlier place. */
    @Test
    fun locateScreenKeepsOfferingToPickWhenTheMapCentreHasNoAddress() {
        val main = signIn(OWNER, OWNER_PASSWORD)
        val locate = start(com.zensato.apps.humandroid.activity.staff.LocateAddressActivity.createIntent(main, null)) as com.zensato.apps.humandroid.activity.staff.LocateAddressActivity
        // None is drawn here, so the map gives its centre as a shown one would; this host's geocoder finds no address there.
        val delegate = java.lang.reflect.Proxy.newProxyInstance(javaClass.classLoader, arrayOf(com.google.android.gms.maps.internal.IGoogleMapDelegate::class.java)) { _, method, _ ->
            if (method.name == "getCameraPosition") com.google.android.gms.maps.model.CameraPosition.fromLatLngZoom(com.google.android.gms.maps.model.LatLng(43.0732, -89.4012), 15f) else null
        }
        locate.map = com.google.android.gms.maps.GoogleMap(delegate as com.google.android.gms.maps.internal.IGoogleMapDelegate)
        locate.onCameraMoveStarted(com.google.android.gms.maps.GoogleMap.OnCameraMoveStartedListener.REASON_GESTURE)
        click(locate, "confirm_button")
        assertEquals(app.getString(R.string.pickLocationLabel), locate.binding.confirmButton.text.toString())
    }

    /** When the device's place is sought, a provider with no last fix, asked after one that had a fix, doesn't clear the place the screen holds. */
    @Test
    fun locateScreenKeepsItsPlaceWhenALaterProviderHasNoFix() {
        val main = signIn(OWNER, OWNER_PASSWORD)
        org.robolectric.Shadows.shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION)
        val place = com.zensato.app.core.client.data.GeoLocation(43.0732, -89.4012, "175 Parrott Avenue", "US")
        val locate = start(com.zensato.apps.humandroid.activity.staff.LocateAddressActivity.createIntent(main, place)) as com.zensato.apps.humandroid.activity.staff.LocateAddressActivity
        // The device's first provider has a fix, whose address this host's geocoder doesn't find; the later ones have none.
        val manager = app.getSystemService(android.location.LocationManager::class.java)!!
        val first = manager.allProviders.first()
        org.robolectric.Shadows.shadowOf(manager).setLastKnownLocation(first, android.location.Location(first).apply { latitude = 43.07; longitude = -89.40; accuracy = 20f })
        // The fused provider answers that it has no last location either; this host has no location service, so its answer is handed over as it would come.
        locate.onLocationReceived(null)
        assertTrue(locate.binding.confirmButton.isEnabled)
    }

    private fun views(view: View): List<View> = listOf(view) + (if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList())

    /** The owner adds a position at a location, staffs it, renames and deletes it. */
    @Test
    fun managerAddsStaffsEditsAndDeletesAPosition() {
        val main = locationsTab()
        tap(main, "Harbor Kiosk")
        val details = next(main)
        waitUntil("positions") { shows(details, "Kitchen") }
        click(details, "addButton")
        val add = next(details)
        assertEquals("AddNewPositionActivity", add.javaClass.simpleName)
        waitUntil("the name field") { find<View>(add, "input_field").isShown }
        print(add)
        // The new position's form offers no leave's reject or position delete; its location row and save button say what they are.
        assertTrue(find<View>(add, "cancelButton").isShown && !find<View>(add, "deleteButton").isShown && !find<View>(add, "saveButton").isShown)
        assertTrue(find<com.google.android.material.textfield.TextInputLayout>(add, "input_layout").hint == "Position name" && shows(add, "Location") && shows(add, "Harbor Kiosk") && shows(add, "Save") && !shows(add, "Confirm") && !shows(add, "Scheduler"))
        type(add, "input_field", "Host")
        // A colour other than the form's default (stored as 5), which the rename below must keep.
        find<ViewGroup>(add, "item_list").getChildAt(4).performClick()
        // The form's save button (its layout names it cancelButton).
        click(add, "cancelButton")
        waitUntil("added") { server.store().all("positions").any { it["name"].asString == "Host" } }
        val host = server.store().all("positions").single { it["name"].asString == "Host" }
        val hostId = host["id"].asLong
        assertEquals("2", host.getAsJsonObject("location")["id"].asString)
        // Staff are picked for the new position.
        val pickIntent = awaitStarted(add)!!
        val picker = start(pickIntent)
        tap(picker, "Nina Novak")
        click(picker, "done_button")
        answer(add, pickIntent, picker)
        idle()
        waitUntil("assigned") { server.store().get("employees", 4).getAsJsonArray("positions").any { it.asLong == hostId } }
        val position = next(add)
        assertEquals("PositionDetailsActivity", position.javaClass.simpleName)
        waitUntil("staff") { shows(position, "Host") && shows(position, "1 employee") && rows(position.window.decorView, "list") == 1 }
        print(position)
        assertTrue(shows(position, "Position") && !shows(position, "Scheduler"))
        // Backing out of the assign-employees picker leaves the position's staff as they were.
        click(position, "main_fab")
        tap(position, "Assign employees")
        val assignIntent = awaitStarted(position)!!
        val assign = start(assignIntent)
        assign.onBackPressed()
        answer(position, assignIntent, assign)
        waitUntil("nothing saving") { org.robolectric.shadows.ShadowDialog.getLatestDialog()?.isShowing != true }
        assertTrue(server.store().get("employees", 4).getAsJsonArray("positions").any { it.asLong == hostId })
        // Renamed, then deleted, from its edit screen.
        click(position, "edit_position")
        val editIntent = awaitStarted(position)!!
        val edit = start(editIntent)
        type(edit, "input_field", "Front host")
        click(edit, "cancelButton")
        waitUntil("renamed") { server.store().get("positions", hostId)["name"].asString == "Front host" }
        assertEquals(5, server.store().get("positions", hostId)["color"].asInt)
        answer(position, editIntent, edit)
        waitUntil("new name") { shows(position, "Front host") }
        click(position, "edit_position")
        val deleteIntent = awaitStarted(position)!!
        val deleting = start(deleteIntent)
        click(deleting, "saveButton")
        confirm()
        waitUntil("deleted") { server.store().get("positions", hostId)["deleted"].asBoolean }
        answer(position, deleteIntent, deleting)
        idle()
        assertTrue(position.isFinishing)
    }

    /** The screen's shown fragment of the given class, however deeply nested. */
    private inline fun <reified T : androidx.fragment.app.Fragment> fragment(screen: Activity): T? =
        allFragments((screen as androidx.fragment.app.FragmentActivity).supportFragmentManager.fragments).firstOrNull { it is T && it.isAdded } as T?

    private fun allFragments(fragments: List<androidx.fragment.app.Fragment>): List<androidx.fragment.app.Fragment> =
        fragments.flatMap { listOf(it) + allFragments(it.childFragmentManager.fragments) }

    private fun rows(under: View, list: String): Int =
        under.findViewById<androidx.recyclerview.widget.RecyclerView>(under.resources.getIdentifier(list, "id", under.context.packageName))?.adapter?.itemCount ?: 0

    /** Everyone's leave, then only the leave of the staff of one location, picked in the filter. */
    @Test
    fun allLeaveIsFilteredByLocation() {
        paid()
        // Both leaves start now, inside the month the tab shows first; Tara works at the kiosk.
        val now = System.currentTimeMillis() / 1000
        for (id in 1L..2L) server.store().get("leaves", id).apply { addProperty("start", now); addProperty("end", now + 86_400) }
        server.store().get("employees", 3).addProperty("location", 2)
        val main = signIn(OWNER, OWNER_PASSWORD)
        open(main, "navigation_leave")
        waitUntil("the leave tabs") { fragment<com.zensato.apps.humandroid.fragment.leaves.LeavesMainFragment>(main)?.binding?.tabLayout?.tabCount == 3 }
        val tabs = fragment<com.zensato.apps.humandroid.fragment.leaves.LeavesMainFragment>(main)!!
        tabs.binding.tabLayout.getTabAt(1)!!.select()
        idle()
        val all = fragment<com.zensato.apps.humandroid.fragment.leaves.AllLeavesFragment>(main)!!.requireView()
        waitUntil("everyone's leave") { rows(all, "secondaryList") == 2 }
        print(main)
        // Listed leave shows no empty-list text.
        assertTrue(!shows(main, "No leaves") && !shows(main, "No requested time off"))
        tabs.binding.filterLayout.filterButton.performClick()
        idle()
        val filterIntent = awaitStarted(main)!!
        val filter = start(filterIntent)
        click(filter, "location_button")
        val pickIntent = awaitStarted(filter)!!
        val picker = start(pickIntent)
        tap(picker, "Main Street")
        waitUntil("the location picked") { picker.isFinishing }
        answer(filter, pickIntent, picker)
        idle()
        waitUntil("location shown") { shows(filter, "Main Street") }
        click(filter, "apply_button")
        waitUntil("the filter applied") { filter.isFinishing }
        answer(main, filterIntent, filter)
        idle()
        waitUntil("Main Street's leave only") { rows(all, "secondaryList") == 1 }
    }

    /** The older staff list (StaffFragment: built, hosted by no built screen) lists the coworkers the sync stored. */
    @Test
    fun olderStaffListShowsTheSyncedCoworkers() {
        val main = signIn(EMPLOYEE, EMPLOYEE_PASSWORD) as androidx.fragment.app.FragmentActivity
        main.supportFragmentManager.beginTransaction().add(android.R.id.content, com.zensato.apps.humandroid.fragment.staff.StaffFragment.newInstance()).commitNow()
        waitUntil("Olivia Owens") { shows(main, "Olivia Owens") }
    }
}
