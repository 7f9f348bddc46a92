package com.selvavik.apps.tcp_employee

import android.content.Context
import android.os.Looper
import com.google.gson.JsonObject
import com.selvavik.apps.common.content.response.ApiResponse2
import com.selvavik.apps.common.prefs.prefs_data.tcp.TcpLoginData
import com.selvavik.apps.tcp_employee.di.AppComponentHolder
import com.selvavik.apps.tcp_employee.setup.AppSetup
import com.selvavik.apps.tcp_employee.setup.app_restart.AppRestarter
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.async
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import stubserver.StubServer
import java.time.Duration

/**
 * Base of the TCP module's tests: starts the stub server, sets the module up the way the
 * application does (API path, SSO root) and can log the seed TCP employee on through the
 * module's account manager.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
abstract class TcpTest {
    lateinit var server: StubServer
    lateinit var context: Context

    @Before
    fun startServer() {
        server = StubServer.start(StubServer.DEFAULT_PORT)
        context = RuntimeEnvironment.getApplication()
        AppSetup.setApplicationInfo(context, 49, "api/v0000/", rootUrl() + "sso/", object : AppRestarter {
            override fun restart(context: Context) {}
        }, false)
    }

    @After
    fun stopServer() {
        server.stop()
    }

    fun rootUrl(): String = context.getString(R.string.server_root_url)

    fun loginData(pin: String = PIN) = TcpLoginData(USER_ID, pin, COMPANY_ID, rootUrl() + "tcp/", NAMESPACE, 0)

    /** Logs the seed TCP employee on and loads the company header, as the dashboard does. */
    fun logIn() {
        val manager = AppComponentHolder.getTcpManager(context)
        val logOn = call { manager.logOnUserWithUserData(context, loginData()) }
        assertTrue("log-on failed: $logOn", logOn is ApiResponse2.Success)
        call { manager.getCompanyConfiguration(context) }
    }

    /**
     * Runs a suspending call of the app on the main thread, as its screens do, and waits for it
     * (the server's answers come back through the main looper).
     */
    fun <T> call(block: suspend () -> T): T {
        val result = MainScope().async { block() }
        waitFor("the call") { result.isCompleted }
        @OptIn(kotlinx.coroutines.ExperimentalCoroutinesApi::class)
        return result.getCompleted()
    }

    /** The view the screen's layout names so. */
    fun <T : android.view.View> view(activity: android.app.Activity, name: String): T =
        activity.findViewById<T>(activity.resources.getIdentifier(name, "id", activity.packageName))!!

    /** A screen's view binding (the private `binding` or `_binding` it keeps). */
    @Suppress("UNCHECKED_CAST")
    fun <T> binding(screen: Any): T {
        val field = screen.javaClass.declaredFields.first { it.name == "binding" || it.name == "_binding" }
        field.isAccessible = true
        return field.get(screen) as T
    }

    /** Every text shown under the view. */
    fun texts(view: android.view.View): List<String> = when (view) {
        is android.widget.TextView -> listOf(view.text.toString())
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** Hosts the fragment in a plain screen, as the app's tabs do. */
    fun host(fragment: androidx.fragment.app.Fragment): androidx.fragment.app.FragmentActivity {
        val activity = Robolectric.buildActivity(androidx.fragment.app.FragmentActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return activity
    }

    /** The screen the activity started last, built and shown. */
    fun <A : android.app.Activity> next(from: android.app.Activity, type: Class<A>): A {
        val intent = shadowOf(from).nextStartedActivity ?: shadowOf(from).nextStartedActivityForResult?.intent
        assertEquals(type.name, intent?.component?.className)
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    /** The seed TCP employee's record on the server. */
    fun employee(): JsonObject = server.store().get("employees", 3)

    /** Runs the main looper until the condition holds (background calls finish meanwhile). */
    fun waitFor(what: String, timeoutMs: Long = 10_000, shown: () -> Any? = { null }, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (condition()) return
            Thread.sleep(20)
        }
        throw AssertionError("timed out waiting for $what; ${shown() ?: ""} ${ShadowToast.getTextOfLatestToast() ?: ""}")
    }

    companion object {
        const val USER_ID = 1003L
        const val PIN = "4321"
        const val COMPANY_ID = 1
        const val NAMESPACE = "harborcafe"
    }
}
