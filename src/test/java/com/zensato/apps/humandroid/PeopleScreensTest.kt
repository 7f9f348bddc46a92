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

/** Issue 12's jobs (messaging, staff, training, files, survey) driven from their screens. */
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
        type(edit, "name_input", "5 Harbor Lane")
        click(edit, "overtime_value")
        // A change of one's own profile asks to restart the app (the time zone may have changed).
        confirm()
        waitUntil("saved address") { server.store().get("employees", 2).get("address").asString == "5 Harbor Lane" }
        assertEquals("StartupActivity", awaitStarted(edit)!!.component!!.shortClassName.substringAfterLast('.'))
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

    @Test
    fun trainingQuizIsPassedAndSigned() {
        val topic = topic()
        waitUntil("quiz button") { find<View>(topic, "actionButton").isShown }
        click(topic, "actionButton")
        val quiz = next(topic)
        assertEquals("QuizSliderActivity", quiz.javaClass.simpleName)
        tap(quiz, "Up to 2 hours")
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

    @Test
    fun homeworkIsUploadedWithItsFile() {
        val topic = topic("Closing checklist homework")
        waitUntil("add homework") { find<View>(topic, "actionButton").isShown }
        click(topic, "actionButton")
        val homework = next(topic)
        type(homework, "homework_input", "Till counted, counter wiped")
        click(homework, "attach_button")
        val pick = awaitStarted(homework)!!
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, pick.action)
        // The picked document, served by the app's own file provider.
        val photo = java.io.File(app.getExternalFilesDir("SharedFiles"), "counter.txt").apply { writeText("clean counter") }
        val uri = androidx.core.content.FileProvider.getUriForFile(app, "com.humandroidV3.android.fileprovider", photo)
        // Its bytes come as a stream (Robolectric can't close the provider's descriptor on Java 17).
        org.robolectric.Shadows.shadowOf(app.contentResolver).registerInputStream(uri, java.io.ByteArrayInputStream("clean counter".toByteArray()))
        org.robolectric.Shadows.shadowOf(homework).receiveResult(pick, Activity.RESULT_OK, Intent().setData(uri))
        // The picked file is listed, shown by its name without the extension.
        waitUntil("attached") { shows(homework, "Uploaded") }
        click(homework, "submit_button")
        waitUntil("uploaded") { homework.isFinishing }
        val file = server.store().all("files").single { it["filename"].asString == "counter.txt" }
        assertEquals(2L, file["homework"].asLong)
        assertTrue(server.store().all("training_comments").any { it["topic"].asLong == 2L && it["text"].asString == "Till counted, counter wiped" })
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
}
