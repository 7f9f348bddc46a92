/*
 * Exercises ConversationPresenter against a stub server and checks what lands in the server's
 * messages collection and what the presenter loads back. The server starts in a field initializer,
 * so each test instance gets its own server, and @After stops it. presenter() signs in first and
 * then builds the service, database and manager, so tests must call it before anything uses
 * service or database. send and await turn the presenter's callbacks into a blocking Boolean.
 */
package com.zensato.apps.humandroid.presenter

import android.app.Application
import android.os.Looper
import com.google.gson.JsonObject
import com.zensato.app.core.content.RetrofitService
import com.zensato.app.core.database.DatabaseBootstrap
import com.zensato.app.core.database.DatabaseManager
import com.zensato.app.core.manager.ConversationManager
import com.zensato.app.core.model.Conversation
import com.zensato.apps.humandroid.R
import com.zensato.apps.humandroid.change_mediator.ChangeMediator
import com.zensato.apps.humandroid.testing.SignIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubserver.StubServer

/** Conversation jobs (thread, participants, reply, new conversation) through the presenter and manager the screens use, against the stub server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ConversationJobsTest {

    private val app: Application = RuntimeEnvironment.getApplication()
    /**
     * JUnit creates one instance per test method, so this starts a new server for every test.
     */
    private val server: StubServer = StubServer.start(8089)
    /**
     * These are set only by signIn; reading them before presenter() runs throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var service: RetrofitService
    private lateinit var database: DatabaseManager

    @After
    fun stop() {
        server.stop()
    }

    /** Signs the seed employee in and builds the client and database as the app module does. */
    private fun signIn() {
        SignIn.asEmployee(app)
        val root = app.getString(R.string.server_root_url)
        // The client takes the app's server_root_url string as its base, with oauth2/ and api/v2/
        // as further path segments.
        service = RetrofitService("humanity-android", "humanity-android-secret", root, "oauth2/", "api/v2/")
        // The database is created from the same root URL as the client.
        database = DatabaseBootstrap(app, "humanity-database", "humanity.db", "humanity_encrypted.db", root).createPersistence()
    }

    /**
     * Polls every 10 ms and runs pending main-looper tasks each time, so callbacks posted there
     * fire; it fails after 15 seconds.
     */
    private fun await(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (!condition()) {
            if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting for $what")
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    private fun presenter(): ConversationPresenter {
        signIn()
        return ConversationPresenter(app, database, ConversationManager(app, database, service), ChangeMediator())
    }

    private class Result : ConversationPresenter.ResultCallback {
        var sent: Boolean? = null
        override fun onSuccess() { sent = true }
        override fun onFailure() { sent = false }
    }

    /**
     * Runs the action with a fresh Result, waits until a callback sets sent, and returns it; sent
     * is non-null once the wait ends.
     */
    private fun send(action: (Result) -> Unit): Boolean = Result().let { r ->
        action(r)
        await("send") { r.sent != null }
        r.sent!!
    }

    /**
     * The newest message is the one with the highest id; !! fails the test when the collection is
     * empty.
     */
    private fun newest(): JsonObject = server.store().all("messages").maxByOrNull { it.get("id").asLong }!!

    @Test
    fun newConversationGoesToThePositionsStaffAndTheChosenPeople() {
        val presenter = presenter()
        // Kitchen (position 3) holds only the owner; Nina (4) is chosen by name.
        assertEquals(true, send { presenter.createConversation("Friday", "Anyone free Friday?", listOf(3L), listOf(4L), it) })
        val m = newest()
        assertEquals("Anyone free Friday?", m.get("message").asString)
        // The receivers are the position's staff member (id 1) followed by the chosen person (id
        // 4), while the position id itself is stored under groups.
        assertEquals(listOf(1L, 4L), m.getAsJsonArray("receivers").map { it.asLong })
        assertEquals(listOf(3L), m.getAsJsonArray("groups").map { it.asLong })
        // A message body that is only a space is refused, so onFailure fires and send returns
        // false.
        assertEquals(false, send { presenter.createConversation("Empty", " ", emptyList(), listOf(4L), it) })
    }

    @Test
    fun threadShowsItsMessagesAndAReplyJoinsIt() {
        val presenter = presenter()
        // Replies into conversation 1 with an empty subject; the stored reply must still carry the
        // thread's subject.
        assertEquals(true, send { presenter.replyToConversation(1, "", "See you then", emptyList(), listOf(1L), it) })
        val reply = newest()
        assertEquals(1L, reply.get("conversation").asLong)
        assertEquals("Next week", reply.get("subject").asString)

        // loadConversations hands back a map keyed by Int. Sorting it by key must give the
        // thread's messages oldest first, with the new reply last.
        var thread: HashMap<Int, Conversation>? = null
        presenter.loadConversations(1, 0, object : ConversationPresenter.ConversationsCallback {
            override fun onConversationsLoaded(threeWayConversation: HashMap<Int, Conversation>) { thread = threeWayConversation }
            // Throwing on error fails the test immediately instead of waiting for the timeout.
            override fun onConversationsError(error: String) { throw AssertionError(error) }
        })
        await("thread") { thread != null }
        assertEquals(listOf("Eric, can you cover Saturday morning?", "Yes, no problem.", "See you then"),
            thread!!.toSortedMap().values.map { it.getMessage() })
    }
}
