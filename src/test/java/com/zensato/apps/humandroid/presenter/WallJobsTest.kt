/*
 * Checks the message wall through WallMessageManager and WallPostPresenter against a stub server
 * started per test instance. signIn stores the seed employee's session and builds the
 * RetrofitService that every test uses, so it must run first. done turns a presenter call's
 * success or failure callback into a Boolean and pumps the main looper until one of them fires.
 * Results are checked both in what the manager returns and in the server's wall collection.
 */
package com.zensato.apps.humandroid.presenter

import android.app.Application
import android.os.Looper
import com.selvavik.apps.common.content.AppError
import com.zensato.app.core.content.RetrofitService
import com.zensato.app.core.interfaces.api.ApiListListener
import com.zensato.app.core.manager.WallMessageManager
import com.zensato.app.core.model.WallPost
import com.zensato.apps.humandroid.R
import com.zensato.apps.humandroid.change_mediator.ChangeMediator
import com.zensato.apps.humandroid.testing.SignIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubserver.StubServer

/** Message wall jobs (read, post, comment, delete) through the wall manager and presenter the screens use, against the stub server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WallJobsTest {

    private val app: Application = RuntimeEnvironment.getApplication()
    private val server: StubServer = StubServer.start(8089)
    /**
     * Only signIn sets this, so every test calls signIn before building a manager.
     */
    private lateinit var service: RetrofitService

    @After
    fun stop() {
        server.stop()
    }

    /** Signs the seed employee in and builds the client as the app module does. */
    private fun signIn() {
        SignIn.asEmployee(app)
        val root = app.getString(R.string.server_root_url)
        service = RetrofitService("humanity-android", "humanity-android-secret", root, "oauth2/", "api/v2/")
    }

    /**
     * Idles the main looper every 10 ms, so callbacks posted there run, and gives up after 15
     * seconds.
     */
    private fun await(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (!condition()) {
            if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting for $what")
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    private fun done(action: (WallPostPresenter.WallPostListener) -> Unit): Boolean {
        // Stays null until a callback fires; true means success and false means failure.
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
        signIn()
        var posts: List<WallPost?>? = null
        WallMessageManager(app, service).fetchWallMessagesAsync(1, 20, object : ApiListListener<WallPost> {
            override fun onListLoaded(list: List<WallPost?>?) { posts = list }
            override fun onError(error: AppError) { throw AssertionError(error.joinedMessage) }
        })
        await("wall") { posts != null }
        // The list and its elements are nullable, so !! together with single() demands exactly one
        // non-null post.
        val post = posts!!.single()!!
        assertEquals("New seasonal menu", post.titleFormatted)
        assertEquals(true, post.sticky)
        assertEquals(listOf("Can't wait!"), post.comments!!.map { it.commentFormatted })
    }

    @Test
    fun postCommentAndDeleteAreKeptByTheServer() {
        signIn()
        val presenter = WallPostPresenter(WallMessageManager(app, service), ChangeMediator())
        val post = WallPost().apply { titleFormatted = "Lost keys"; postFormatted = "Blue keyring by the till"; sticky = false }
        // With false, updatePost stores a new post, which is then found by its title in the wall
        // collection.
        assertEquals(true, done { presenter.updatePost(false, post, it) })
        val stored = server.store().all("wall").single { it.get("title").asString == "Lost keys" }
        assertEquals("Blue keyring by the till", stored.get("post").asString)

        // With true, updatePost adds the text as a comment on post 1, so it must be the last entry
        // in that post's comments array.
        val reply = WallPost().apply { id = 1; postFormatted = "Found them" }
        assertEquals(true, done { presenter.updatePost(true, reply, it) })
        assertEquals("Found them", server.store().get("wall", 1).getAsJsonArray("comments").last().asJsonObject.get("comment").asString)

        val id = stored.get("id").asLong
        // With false, refreshPosts removes the post with this id, so the store then returns null
        // for it.
        assertEquals(true, done { presenter.refreshPosts(id, false, it) })
        assertNull(server.store().get("wall", id))
        // Another person's post is refused.
        assertEquals(false, done { presenter.refreshPosts(1, false, it) })
    }
}
