package com.zensato.apps.humandroid.testing

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import com.selvavik.apps.common.content.response.errorOrNull
import com.selvavik.apps.common.content.response.valueOrNull
import com.zensato.app.core.client.user.StringPair
import com.zensato.app.core.content.RetrofitService
import com.zensato.app.core.database.DatabaseBootstrap
import com.zensato.app.core.database.DatabaseManager
import com.zensato.app.core.manager.AccountManager
import com.zensato.app.core.manager.PushTokenManager
import com.zensato.app.core.model.Employee
import com.zensato.app.core.permissions.PermissionsManager
import com.zensato.app.core.util.AppPrefs
import com.zensato.app.core.util.SurveyHistoryPrefs
import com.zensato.apps.humandroid.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

/**
 * Test helper shared by the areas' tests: signs a seed user in the way the app does, through the
 * account manager's password login (POST token.php, then GET me) against the stub server, which
 * must already run (StubServer.start(8089)). The token, refresh token and current employee end
 * up in AppPrefs and the employee in the database, where the app's screens read the session.
 * The objects are built as AppModule and ManagerModule build them, with the root URL from the
 * server_root_url setting.
 */
object SignIn {

    const val EMPLOYEE = "employee@harborcafe.example"
    const val EMPLOYEE_PASSWORD = "employee123"
    const val OWNER = "owner@harborcafe.example"
    const val OWNER_PASSWORD = "owner123"

    private const val WAIT_MS = 30_000L

    /** Signs in and returns the current employee; fails with the server's message otherwise. */
    @JvmStatic
    fun asUser(context: Context, email: String, password: String): Employee {
        val result = login(context, email, password)
        result.errorOrNull()?.let { throw AssertionError("sign-in failed: " + it.getJoinedMessage()) }
        return result.valueOrNull()!!.employee ?: throw AssertionError("sign-in asks to pick a company")
    }

    @JvmStatic
    fun asEmployee(context: Context): Employee = asUser(context, EMPLOYEE, EMPLOYEE_PASSWORD)

    /** The account manager's answer to a password login, as the login use case receives it. */
    @JvmStatic
    fun login(context: Context, email: String, password: String) =
        await { accountManager(context).loginUser(context, StringPair(email, password), "password", "") }

    /** The app's account manager, built over the app's own client, database and prefs. */
    @JvmStatic
    fun accountManager(context: Context): AccountManager {
        val service = service(context)
        val database = database(context)
        return AccountManager(database, service, PushTokenManager(context.applicationContext, service), PermissionsManager(database))
    }

    /**
     * The main API client as AppModule builds it; the app's prefs are opened first, and the
     * device's network is marked as reaching the internet, as it does when the server answers.
     */
    @JvmStatic
    fun service(context: Context): RetrofitService {
        val app = context.applicationContext
        AppPrefs.initPrefs(app)
        SurveyHistoryPrefs.initPrefs(app)
        val connectivity = app.getSystemService(ConnectivityManager::class.java)!!
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
        return RetrofitService("humanity-android", "humanity-android-secret", root(app), "oauth2/", "api/v2/")
    }

    @JvmStatic
    fun database(context: Context): DatabaseManager =
        DatabaseBootstrap(context.applicationContext, "humanity-database", "humanity.db", "humanity_encrypted.db", root(context))
            .createPersistence()

    private fun root(context: Context) = context.getString(R.string.server_root_url)

    /** Runs the paused main looper until the condition holds. */
    @JvmStatic
    fun idleUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + WAIT_MS
        while (!condition()) {
            if (System.currentTimeMillis() > end) throw AssertionError("no answer in $WAIT_MS ms")
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    /**
     * Runs a suspending call off the main thread while the paused main looper runs the network
     * callbacks it posts.
     */
    @JvmStatic
    fun <T> await(block: suspend () -> T): T {
        val job = CoroutineScope(Dispatchers.IO).async { block() }
        idleUntil { job.isCompleted }
        return runBlocking { job.await() }
    }
}
