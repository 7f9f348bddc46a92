package com.zensato.apps.humandroid

import android.content.Context
import android.os.Looper
import com.selvavik.apps.common.content.AppError
import com.zensato.app.core.client.user.StringPair
import com.zensato.app.core.content.RetrofitService
import com.zensato.app.core.database.DatabaseBootstrap
import com.zensato.app.core.database.DatabaseManager
import com.zensato.app.core.manager.LoginManager
import com.zensato.app.core.model.Employee
import com.zensato.app.core.util.AppPrefs
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.async
import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubserver.StubServer
import java.time.Duration

/**
 * Base of tests that need a signed-in user: starts the stub server, builds the server client and
 * the database as the app's module does (server_root_url) and signs in through the app's
 * LoginManager.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
abstract class SignedInTest {
    lateinit var server: StubServer
    lateinit var context: Context
    lateinit var service: RetrofitService
    lateinit var database: DatabaseManager

    @Before
    fun startServer() {
        server = StubServer.start(StubServer.DEFAULT_PORT)
        context = RuntimeEnvironment.getApplication()
        AppPrefs.initPrefs(context)
        val root = context.getString(R.string.server_root_url)
        service = RetrofitService("humanity-android", "humanity-android-secret", root, "oauth2/", "api/v2/")
        database = DatabaseBootstrap(context, "humanity-database", "humanity.db", "humanity_encrypted.db", root)
            .createPersistence()
        database.initializeDatabase()
    }

    @After
    fun stopServer() {
        server.stop()
    }

    /** Signs in as a seed user (the owner or the employee) and returns the stored employee. */
    fun signIn(email: String, password: String): Employee {
        var result: Any? = null
        LoginManager(context, service, database).login(context, StringPair(email, password), "password",
            listOf(1, 2, 3, 4, 5), object : LoginManager.LoginCallback {
                override fun onError2(error: AppError) { result = error }
                override fun onSuccess2(employee: Employee) { result = employee }
            })
        waitFor("sign-in") { result != null }
        return result as? Employee ?: throw AssertionError("sign-in failed: ${(result as AppError).joinedMessage}")
    }

    /** Runs a suspending call on the main thread, as the screens do, and waits for its result. */
    fun <T> call(block: suspend () -> T): T {
        val result = MainScope().async { block() }
        waitFor("the call") { result.isCompleted }
        @OptIn(kotlinx.coroutines.ExperimentalCoroutinesApi::class)
        return result.getCompleted()
    }

    /** Runs the main looper until the condition holds (background calls finish meanwhile). */
    fun waitFor(what: String, timeoutMs: Long = 10_000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (condition()) return
            Thread.sleep(20)
        }
        throw AssertionError("timed out waiting for $what")
    }

    companion object {
        const val OWNER = "owner@harborcafe.example"
        const val OWNER_PASSWORD = "owner123"
        const val EMPLOYEE = "employee@harborcafe.example"
        const val EMPLOYEE_PASSWORD = "employee123"
    }
}
