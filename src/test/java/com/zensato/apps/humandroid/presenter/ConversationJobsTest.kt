package com.zensato.apps.humandroid.presenter

import android.app.Application
import com.google.gson.JsonObject
import com.zensato.app.core.manager.ConversationManager
import com.zensato.app.core.model.Conversation
import com.zensato.apps.humandroid.AreaSession
import com.zensato.apps.humandroid.AreaSession.Companion.await
import com.zensato.apps.humandroid.change_mediator.ChangeMediator
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Conversation jobs J4–J6 through the presenter and manager the screens use, against the stub server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ConversationJobsTest {

    private var session: AreaSession? = null

    @After
    fun stop() {
        session?.stop()
    }

    private fun signIn(): Pair<AreaSession, ConversationPresenter> {
        val s = AreaSession("employee@harborcafe.example", "employee123")
        session = s
        return s to ConversationPresenter(s.app, s.database, ConversationManager(s.app, s.database, s.service), ChangeMediator())
    }

    private class Result : ConversationPresenter.ResultCallback {
        var sent: Boolean? = null
        override fun onSuccess() { sent = true }
        override fun onFailure() { sent = false }
    }

    private fun send(action: (Result) -> Unit): Boolean = Result().let { r ->
        action(r)
        await("send") { r.sent != null }
        r.sent!!
    }

    private fun newest(s: AreaSession): JsonObject = s.server.store().all("messages").maxByOrNull { it.get("id").asLong }!!

    @Test
    fun newConversationGoesToThePositionsStaffAndTheChosenPeople() {
        val (s, presenter) = signIn()
        // Kitchen (position 3) holds only the owner; Nina (4) is chosen by name.
        assertEquals(true, send { presenter.createConversation("Friday", "Anyone free Friday?", listOf(3L), listOf(4L), it) })
        val m = newest(s)
        assertEquals("Anyone free Friday?", m.get("message").asString)
        assertEquals(listOf(1L, 4L), m.getAsJsonArray("receivers").map { it.asLong })
        assertEquals(listOf(3L), m.getAsJsonArray("groups").map { it.asLong })
        assertEquals(false, send { presenter.createConversation("Empty", " ", emptyList(), listOf(4L), it) })
    }

    @Test
    fun threadShowsItsMessagesAndAReplyJoinsIt() {
        val (s, presenter) = signIn()
        assertEquals(true, send { presenter.replyToConversation(1, "", "See you then", emptyList(), listOf(1L), it) })
        val reply = newest(s)
        assertEquals(1L, reply.get("conversation").asLong)
        assertEquals("Next week", reply.get("subject").asString)

        var thread: HashMap<Int, Conversation>? = null
        presenter.loadConversations(1, 0, object : ConversationPresenter.ConversationsCallback {
            override fun onConversationsLoaded(threeWayConversation: HashMap<Int, Conversation>) { thread = threeWayConversation }
            override fun onConversationsError(error: String) { throw AssertionError(error) }
        })
        await("thread") { thread != null }
        assertEquals(listOf("Eric, can you cover Saturday morning?", "Yes, no problem.", "See you then"),
            thread!!.toSortedMap().values.map { it.getMessage() })
    }
}
