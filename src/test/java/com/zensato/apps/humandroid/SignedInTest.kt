package com.zensato.apps.humandroid

import android.content.Context
import android.os.Looper
import com.zensato.app.core.content.RetrofitService
import com.zensato.app.core.database.DatabaseManager
import com.zensato.app.core.model.Employee
import com.zensato.app.core.util.PrefHelper
import com.zensato.apps.humandroid.testing.SignIn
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
 * Base of the request and leave tests: starts the stub server, builds the server client and the
 * database as the app's module does (server_root_url) and signs seed users in.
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
        service = SignIn.service(context)
        database = SignIn.database(context)
        database.initializeDatabase()
    }

    @After
    fun stopServer() {
        server.stop()
    }

    /**
     * Signs in as a seed user through the shared helper (the app's account manager) and, as the app
     * does on start with a stored session, hands the stored token to this test's client.
     */
    fun signIn(email: String, password: String): Employee {
        val employee = SignIn.asUser(context, email, password)
        service.setupAllControllers(PrefHelper.getString("prefs:account_token"))
        service.setupMeController(PrefHelper.getString("prefs:account_token"))
        return employee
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
        const val OWNER = SignIn.OWNER
        const val OWNER_PASSWORD = SignIn.OWNER_PASSWORD
        const val EMPLOYEE = SignIn.EMPLOYEE
        const val EMPLOYEE_PASSWORD = SignIn.EMPLOYEE_PASSWORD
    }
}
