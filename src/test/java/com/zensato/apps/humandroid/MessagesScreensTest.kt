package com.zensato.apps.humandroid

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.android.material.tabs.TabLayout
import com.google.gson.JsonObject
import com.zensato.apps.humandroid.activity.BottomNavigationMainActivity
import com.zensato.apps.humandroid.testing.ScreenTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import androidx.core.content.FileProvider
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.messaging.FirebaseMessaging
import com.zensato.apps.humandroid.activity.conversations.ConversationListActivity
import com.zensato.apps.humandroid.notifications.HumanityMessagingService
import org.robolectric.Robolectric
import java.io.ByteArrayInputStream

/** Messaging and push jobs driven from their screens: the wall, the inbox and its threads, the pushes and the screens they open, the device's push token. */
@Config(qualifiers = "w360dp-h1600dp", shadows = [MessagesScreensTest.CloudMessaging::class],
    instrumentedPackages = ["com.google.firebase.messaging"])
class MessagesScreensTest : ScreenTest() {

    /** Signs in and opens the Messages tab as the bottom bar does. */
    private fun messages(): Activity {
        val main = signIn(EMPLOYEE, EMPLOYEE_PASSWORD)
        (main as BottomNavigationMainActivity).onIconSelected(main.resources.getIdentifier("navigation_inbox", "id", main.packageName))
        idle()
        return main
    }

    /** Taps the positive button of the dialog the screen shows. */
    private fun confirm() {
        val dialog: Dialog = ShadowDialog.getLatestDialog() ?: throw AssertionError("no dialog")
        ((dialog as? androidx.appcompat.app.AlertDialog)?.getButton(Dialog.BUTTON_POSITIVE)
            ?: (dialog as android.app.AlertDialog).getButton(Dialog.BUTTON_POSITIVE)).performClick()
        idle()
    }

    private fun messagesOf(conversation: Long): List<JsonObject> =
        server.store().all("messages").filter { it.get("conversation").asLong == conversation }

    @Test
    fun wallAndInboxShowTheirPosts() {
        val main = messages()
        // The wall page shows the seed's post and its comment.
        waitUntil("wall post") { shows(main, "The autumn menu starts on Monday") && shows(main, "Can't wait!") }
        // The inbox page shows the thread the employee was sent.
        find<TabLayout>(main, "tab_layout").getTabAt(1)!!.select()
        waitUntil("inbox") { shows(main, "Eric, can you cover Saturday morning?") }
    }

    /** A thread's header names each person it went to, and its sender, once. */
    @Test
    fun threadHeaderNamesEachParticipantOnce() {
        // Olivia's message, the thread's newest, goes to Eric and Nina.
        val first = server.store().get("messages", 1)
        first.getAsJsonArray("receivers").add(4)
        first.addProperty("sent", server.store().get("messages", 2).get("sent").asLong + 60)
        val main = messages()
        find<TabLayout>(main, "tab_layout").getTabAt(1)!!.select()
        tap(main, "Eric, can you cover Saturday morning?")
        val thread = next(main)
        waitUntil("the header names Nina and Olivia") { find<TextView>(thread, "titleText").text.toString() == "To: Nina Novak, Olivia Owens" }
    }

    @Test
    fun threadShowsItsParticipantsAndTakesAReply() {
        val main = messages()
        find<TabLayout>(main, "tab_layout").getTabAt(1)!!.select()
        // The inbox row opens the thread, its header the participants.
        tap(main, "Eric, can you cover Saturday morning?")
        val thread = next(main)
        waitUntil("thread") { shows(thread, "Yes, no problem.") }
        click(thread, "headerLayout")
        val participants = next(thread)
        tap(participants, "Employees")
        waitUntil("participants") { shows(participants, "Olivia Owens") && shows(participants, "Eric Evans") }
        // Reply from the thread.
        click(thread, "actionButton")
        val reply = next(thread)
        type(reply, "name_input", "See you Saturday")
        click(reply, "icon_image")
        waitUntil("reply stored") { messagesOf(1).any { it.get("message").asString == "See you Saturday" } }
        val sent = messagesOf(1).single { it.get("message").asString == "See you Saturday" }
        assertEquals(2L, sent.get("sender").asLong)
        assertTrue(sent.getAsJsonArray("receivers").map { it.asLong }.contains(1L))
        // Closing the thread, confirmed, deletes it from the employee's box.
        click(thread, "imageView")
        confirm()
        waitUntil("thread deleted") { messagesOf(1).all { m -> m.getAsJsonArray("deleted_by").any { it.asLong == 2L } } }
        assertTrue(thread.isFinishing)
    }

    @Test
    fun threadPulledForOlderMessagesAfterItsParticipantsKeepsWhatItShowed() {
        val main = messages()
        find<TabLayout>(main, "tab_layout").getTabAt(1)!!.select()
        tap(main, "Eric, can you cover Saturday morning?")
        val thread = next(main)
        waitUntil("thread") { shows(thread, "Yes, no problem.") }
        // The participants open over the thread, and the user comes back.
        click(thread, "headerLayout")
        next(thread)
        backTo(thread)
        // A pull for older messages adds their page to what the thread shows.
        val refresh = find<androidx.swiperefreshlayout.widget.SwipeRefreshLayout>(thread, "swipeRefresh")
        refresh.isRefreshing = true
        (androidx.swiperefreshlayout.widget.SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
            .get(refresh) as androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener).onRefresh()
        waitUntil("the older page") { !refresh.isRefreshing }
        idle()
        assertTrue(shows(thread, "Eric, can you cover Saturday morning?"))
    }

    @Test
    fun newConversationGoesToTheChosenPerson() {
        val main = messages()
        // The Messages button's "New conversation", then the recipient picker.
        click(main, "main_fab")
        tap(main, "New conversation")
        val compose = next(main)
        click(compose, "recipients_button")
        val pickIntent = awaitStarted(compose)!!
        val picker = start(pickIntent)
        tap(picker, "Employees")
        tap(picker, "Olivia Owens")
        click(picker, "done_button")
        val result = shadowOf(picker)
        shadowOf(compose).receiveResult(pickIntent, result.resultCode, result.resultIntent)
        idle()
        type(compose, "subject_input", "Saturday")
        type(compose, "message_input", "Can I leave at 3?")
        click(compose, "send_button")
        waitUntil("conversation stored") { server.store().all("messages").any { it.get("message").asString == "Can I leave at 3?" } }
        val m = server.store().all("messages").single { it.get("message").asString == "Can I leave at 3?" }
        assertEquals("Saturday", m.get("subject").asString)
        assertEquals(listOf(1L), m.getAsJsonArray("receivers").map { it.asLong })
    }

    @Test
    fun wallTakesAPostAndACommentAndDeletesIt() {
        val main = messages()
        waitUntil("wall post") { shows(main, "The autumn menu starts on Monday") }
        // A new post from the Messages button.
        click(main, "main_fab")
        tap(main, "New wall post")
        val postIntent = awaitStarted(main)!!
        val post = start(postIntent)
        type(post, "extra_value_edit", "Lost keys")
        type(post, "value_edit", "Found a set of keys by the till.")
        click(post, "icon_image")
        waitUntil("post stored") { server.store().all("wall").any { it.get("post").asString == "Found a set of keys by the till." } }
        assertTrue(post.isFinishing)
        shadowOf(main).receiveResult(postIntent, Activity.RESULT_OK, null)
        waitUntil("new post on the wall") { shows(main, "Found a set of keys by the till.") }
        // A comment on the seed post, through its reply arrow.
        click(main, "arrow")
        val reply = next(main)
        type(reply, "value_edit", "Count me in")
        click(reply, "icon_image")
        val seedPost = server.store().get("wall", 1)
        waitUntil("comment stored") { seedPost.getAsJsonArray("comments").any { it.asJsonObject.get("comment").asString == "Count me in" } }
        // The employee deletes their own comment on the wall.
        tap(main, "Delete")
        confirm()
        waitUntil("comment deleted") { seedPost.getAsJsonArray("comments").none { it.asJsonObject.get("comment").asString == "Can't wait!" } }
    }

    /** Firebase Cloud Messaging as the device has it: it hands the app this device's token. */
    @Implements(FirebaseMessaging::class)
    class CloudMessaging {
        @Implementation
        fun getToken(): Task<String> = Tasks.forResult(DEVICE_TOKEN)
    }

    companion object {
        const val DEVICE_TOKEN = "fcm-device-token-1"
    }

    @Test
    fun pushOpensTheScreenItNames() {
        signIn(EMPLOYEE, EMPLOYEE_PASSWORD)
        // The signed-in device's push token is kept by the server.
        waitUntil("token registered") {
            server.store().get("employees", 2).getAsJsonArray("push_contacts").any { it.asJsonObject.get("token").asString == DEVICE_TOKEN }
        }
        // A token Firebase replaces later reaches the server too.
        Robolectric.buildService(HumanityMessagingService::class.java).create().get().onNewToken("fcm-device-token-2")
        waitUntil("new token registered") {
            server.store().get("employees", 2).getAsJsonArray("push_contacts").any { it.asJsonObject.get("token").asString == "fcm-device-token-2" }
        }
        // A new private message opens its thread.
        val thread = openPush(mapOf("type" to "43", "employee_id" to "2", "message_id" to "1", "title" to "Next week", "body" to "Olivia Owens wrote"))
        assertEquals(ConversationListActivity::class.java, thread.javaClass)
        waitUntil("thread") { shows(thread, "Eric, can you cover Saturday morning?") }
        // A wall comment opens the Messages tab.
        val main = openPush(mapOf("type" to "42", "employee_id" to "2", "post_id" to "1", "title" to "New comment", "body" to "Olivia Owens commented"))
        assertEquals(BottomNavigationMainActivity::class.java, main.javaClass)
        waitUntil("wall") { shows(main, "The autumn menu starts on Monday") }
    }

    @Test
    fun pushOverviewsShowWhatChanged() {
        signIn(EMPLOYEE, EMPLOYEE_PASSWORD)
        // Each overview push opens its screen with the shifts, note or slots it names.
        val published = openPush(mapOf("type" to "3", "employee_id" to "2", "title" to "Schedule published", "body" to "2 shifts",
            "scheduled_ids" to "[1,4]", "scheduled_count" to "2", "message" to "Next week is out", "user_id" to "1"))
        waitUntil("published shifts") { shows(published, "Next week is out") && shows(published, "8:00 AM - 4:00 PM") && shows(published, "Olivia Owens had a shift updated") }
        val removed = openPush(mapOf("type" to "5", "employee_id" to "2", "title" to "Shifts removed", "body" to "1 shift",
            "removed_ids" to "[11]", "removed_count" to "1"))
        waitUntil("removed shift") { shows(removed, "1 shift was removed") && shows(removed, "Kitchen") }
        val note = openPush(mapOf("type" to "39", "employee_id" to "2", "title" to "Schedule note", "body" to "A note",
            "schedule_note" to "Inventory on Friday", "schedule_timestamp" to "1797000000", "publisher_id" to "1"))
        waitUntil("schedule note") { shows(note, "Inventory on Friday") }
        val slots = openPush(mapOf("type" to "68", "employee_id" to "2", "title" to "Unavailability", "body" to "2 slots",
            "slot_ids" to "[\"1\",\"2\"]"))
        waitUntil("slots") { shows(slots, "8:00 AM - 12:00 PM") && shows(slots, "7:00 AM - 3:00 PM") }
    }

    @Test
    fun pushOfShiftsToAcknowledgeListsThemAndSendsTheAnswer() {
        signIn(EMPLOYEE, EMPLOYEE_PASSWORD)
        // Push 36 lists the published shifts the employee has not answered, and one is acknowledged there.
        val overview = openPush(mapOf("type" to "36", "employee_id" to "2", "title" to "Shifts to acknowledge", "body" to "2 shifts",
            "acknowledgement_ids" to "[4,6]", "acknowledgement_count" to "2"))
        waitUntil("shifts to acknowledge") { shows(overview, "2 shifts to acknowledge") }
        print(overview)
        tap(overview, "Acknowledge")
        waitUntil("the first shift's answer on the server") { server.store().get("shifts", 4).getAsJsonObject("acks").has("2") }
        assertEquals(1, server.store().get("shifts", 4).getAsJsonObject("acks").get("2").asInt)
        waitUntil("its row leaves the list") { !shows(overview, "8:00 AM - 4:00 PM") && shows(overview, "10:00 AM - 6:00 PM") }
        assertFalse(server.store().get("shifts", 6).getAsJsonObject("acks").has("2"))
    }

    @Test
    fun homeworkIsHandedInOnceAndItsFileDeleted() {
        val main = signIn(EMPLOYEE, EMPLOYEE_PASSWORD)
        (main as BottomNavigationMainActivity).onIconSelected(main.resources.getIdentifier("navigation_training", "id", main.packageName))
        idle()
        tap(main, "Onboarding")
        val section = next(main)
        tap(section, "Closing checklist homework")
        val topic = next(section)
        waitUntil("add homework") { find<View>(topic, "actionButton").isShown }
        click(topic, "actionButton")
        val homework = next(topic)
        type(homework, "homework_input", "Till counted, counter wiped")
        click(homework, "attach_button")
        val pick = awaitStarted(homework)!!
        // The picked document, served by the app's own file provider, its bytes as a stream.
        val picked = java.io.File(app.getExternalFilesDir("SharedFiles"), "counter.txt").apply { writeText("clean counter") }
        val uri = FileProvider.getUriForFile(app, "com.humandroidV3.android.fileprovider", picked)
        shadowOf(app.contentResolver).registerInputStream(uri, ByteArrayInputStream("clean counter".toByteArray()))
        shadowOf(homework).receiveResult(pick, Activity.RESULT_OK, Intent().setData(uri))
        waitUntil("attached") { shows(homework, "Uploaded") }
        click(homework, "submit_button")
        waitUntil("uploaded") { homework.isFinishing }
        // The text and the file make one homework, which the topic shows on return.
        val handedIn = server.store().all("training_comments").filter { it["topic"].asLong == 2L && it["type"].asLong == 2L }
        assertEquals(listOf("Till counted, counter wiped"), handedIn.map { it["text"].asString })
        val back = start(topic.intent)
        waitUntil("homework shown") { shows(back, "Till counted, counter wiped") && shows(back, "counter.txt") }
        // Reopened, a tap on the uploaded file deletes it.
        click(back, "thumbnailImage")
        val editor = next(back)
        tap(editor, "counter.txt")
        waitUntil("file deleted") { server.store().all("files").none { it["filename"].asString == "counter.txt" } && !shows(editor, "counter.txt") }
        assertEquals(0, handedIn.single().getAsJsonArray("file").size())
    }
}
