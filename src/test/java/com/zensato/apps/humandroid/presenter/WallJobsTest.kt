package com.zensato.apps.humandroid.presenter

import android.app.Application
import com.selvavik.apps.common.content.AppError
import com.zensato.app.core.interfaces.api.ApiListListener
import com.zensato.app.core.manager.WallMessageManager
import com.zensato.app.core.model.WallPost
import com.zensato.apps.humandroid.AreaSession
import com.zensato.apps.humandroid.AreaSession.Companion.await
import com.zensato.apps.humandroid.change_mediator.ChangeMediator
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Message wall jobs J1–J2 through the wall manager and presenter the screens use, against the stub server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WallJobsTest {

    private var session: AreaSession? = null

    @After
    fun stop() {
        session?.stop()
    }

    private fun done(action: (WallPostPresenter.WallPostListener) -> Unit): Boolean {
        var ok: Boolean? = null
        action(object : WallPostPresenter.WallPostListener {
            override fun onSuccess() { ok = true }
            override fun onFailure() { ok = false }
        })
        await("wall action") { ok != null }
        return ok!!
    }

    @Test
    fun wallShowsTheStickyPostWithItsComment() {
        val s = AreaSession("employee@harborcafe.example", "employee123").also { session = it }
        var posts: List<WallPost?>? = null
        WallMessageManager(s.app, s.service).fetchWallMessagesAsync(1, 20, object : ApiListListener<WallPost> {
            override fun onListLoaded(list: List<WallPost?>?) { posts = list }
            override fun onError(error: AppError) { throw AssertionError(error.joinedMessage) }
        })
        await("wall") { posts != null }
        val post = posts!!.single()!!
        assertEquals("New seasonal menu", post.titleFormatted)
        assertEquals(true, post.sticky)
        assertEquals(listOf("Can't wait!"), post.comments!!.map { it.commentFormatted })
    }

    @Test
    fun postCommentAndDeleteAreKeptByTheServer() {
        val s = AreaSession("employee@harborcafe.example", "employee123").also { session = it }
        val presenter = WallPostPresenter(WallMessageManager(s.app, s.service), ChangeMediator())
        val post = WallPost().apply { titleFormatted = "Lost keys"; postFormatted = "Blue keyring by the till"; sticky = false }
        assertEquals(true, done { presenter.updatePost(false, post, it) })
        val stored = s.server.store().all("wall").single { it.get("title").asString == "Lost keys" }
        assertEquals("Blue keyring by the till", stored.get("post").asString)

        val reply = WallPost().apply { id = 1; postFormatted = "Found them" }
        assertEquals(true, done { presenter.updatePost(true, reply, it) })
        assertEquals("Found them", s.server.store().get("wall", 1).getAsJsonArray("comments").last().asJsonObject.get("comment").asString)

        val id = stored.get("id").asLong
        assertEquals(true, done { presenter.refreshPosts(id, false, it) })
        assertNull(s.server.store().get("wall", id))
        // Another person's post is refused.
        assertEquals(false, done { presenter.refreshPosts(1, false, it) })
    }
}
