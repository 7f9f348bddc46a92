/*
 * Integration tests of the older managers against a local stub server. Before each test, the stub
 * server starts, prefs and a RetrofitService are set up, the database is created and initialised,
 * and the owner signs in, in that order. The signed-in employee in me is shared by the tests.
 * Managers report back through callbacks delivered on the main looper, so every wait goes through
 * await, which idles that looper until a callback has set a local flag. The server's seed store is
 * read and changed directly to set up inputs and check results.
 */
package com.zensato.app.core.manager

import android.app.Application
import android.os.Looper
import com.google.gson.JsonArray
import com.google.gson.JsonPrimitive
import com.selvavik.apps.common.content.AppError
import com.zensato.app.core.R
import com.zensato.app.core.client.user.LoginDetails
import com.zensato.app.core.client.user.StringPair
import com.zensato.app.core.content.RetrofitService
import com.zensato.app.core.database.DatabaseBootstrap
import com.zensato.app.core.database.DatabaseManager
import com.zensato.app.core.model.Employee
import com.zensato.app.core.performance.PerformanceTracker
import com.zensato.app.core.permissions.PermissionsManager
import com.zensato.app.core.util.AppPrefs
import com.zensato.app.core.util.PrefHelper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubserver.StubServer

/**
 * The older managers against the stub server: their requests go out through the legacy RPC and the
 * newer endpoints, both envelopes come back through CustomCallback, and what they store drives the
 * permission checks.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LegacyManagersTest {

    private lateinit var server: StubServer
    private lateinit var service: RetrofitService
    private lateinit var database: DatabaseManager
    private lateinit var me: Employee
    /**
     * The Robolectric application, fetched fresh on each access.
     */
    private val app: Application get() = RuntimeEnvironment.getApplication()

    @Before
    fun signIn() {
        server = StubServer.start(StubServer.DEFAULT_PORT)
        AppPrefs.initPrefs(app)
        val root = app.getString(R.string.server_root_url)
        service = RetrofitService("humanity-android", "humanity-android-secret", root, "oauth2/", "api/v2/")
        database = DatabaseBootstrap(app, "humanity-database", "humanity.db", "humanity_encrypted.db", root).createPersistence()
        database.initializeDatabase()
        me = logIn("owner@harborcafe.example", "owner123")
    }

    /**
     * Signs in through LoginManager and blocks until either callback fires. The list 1–5 is passed
     * as the group ids allowed to log in. A failure is turned into an AssertionError carrying the
     * error text.
     */
    private fun logIn(email: String, password: String): Employee {
        var employee: Employee? = null
        var failure: String? = null
        LoginManager(app, service, database).login(app, StringPair(email, password), "password",
            listOf(1, 2, 3, 4, 5), object : LoginManager.LoginCallback {
                override fun onError2(error: AppError) { failure = error.joinedMessage }
                override fun onSuccess2(e: Employee) { employee = e }
            })
        await { employee != null || failure != null }
        return employee ?: throw AssertionError("sign-in failed: $failure")
    }

    @After
    fun stop() = server.stop()

    /**
     * Polls for at most 15 seconds. Each round idles the main looper so that queued callbacks run,
     * then sleeps briefly so background network threads can progress.
     */
    private fun await(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (!condition()) {
            if (System.currentTimeMillis() > end) throw AssertionError("timed out")
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    /**
     * A record with no push_contacts yields an empty list rather than a null failure.
     */
    private fun serverTokens(): List<String> =
        (server.store().get("employees", me.id).getAsJsonArray("push_contacts") ?: JsonArray()).map { it.asJsonObject.get("token").asString }

    @Test
    fun pushTokenIsRegisteredAndRemovedThroughTheLegacyRpc() {
        val manager = TokenRegisterManager(service, database)
        // Registration is complete when the "prefs:push_notification_register" flag turns true.
        // The server's record is checked only after that.
        manager.registerToken("device-token-1")
        await { PrefHelper.getPrefs().getBoolean("prefs:push_notification_register", false) }
        assertEquals(listOf("device-token-1"), serverTokens())

        var deleted = false
        manager.deleteToken("device-token-1") { deleted = true }
        await { deleted }
        assertEquals(emptyList<String>(), serverTokens())
        // Deleting clears both the server's token list and the local registration flag.
        assertTrue(!PrefHelper.getPrefs().getBoolean("prefs:push_notification_register", true))
    }

    @Test
    fun anEnvelopeWithAnErrorTextEndsInOnErrorAndStoresNothing() {
        // With a token the server never issued, registration fails. The flag is set to true first
        // so that the wait can see it flip to false. Nothing reaches the server's token list.
        AppPrefs.saveString("prefs:account_token", "token-the-server-never-issued")
        PrefHelper.putBoolean("prefs:push_notification_register", true)
        TokenRegisterManager(service, database).registerToken("device-token-2")
        await { !PrefHelper.getPrefs().getBoolean("prefs:push_notification_register", true) }
        assertEquals(emptyList<String>(), serverTokens())
    }

    @Test
    fun fetchedPositionPermissionsDecideWhichPositionsMayBeManaged() {
        // Positions 1 and 2 are granted on the server record before fetching. After the fetch, the
        // repository holds the same ids for this employee.
        server.store().get("employees", me.id).add("manage_positions", JsonArray().apply { add(JsonPrimitive(1)); add(JsonPrimitive(2)) })
        val manager = PermissionManager(app, service, database)
        var fetched = false
        manager.getPositionPermissions(me, false) { fetched = true }
        await { fetched }
        assertEquals(listOf(1L, 2L), database.positionPermissionRepository.findByEmployee(me.id).map { it.positionId }.sorted())

        val answers = mutableMapOf<Long, Boolean>()
        // Position 2 was granted and position 3 was not, so the expected answers are allowed for 2
        // and forbidden for 3. The loop waits until both listeners have answered.
        for (position in listOf(2L, 3L)) {
            manager.checkPositionPermission(me, position, object : PermissionManager.PermissionListener {
                override fun onAllowed() { answers[position] = true }
                override fun onForbidden() { answers[position] = false }
            })
        }
        await { answers.size == 2 }
        assertEquals(mapOf(2L to true, 3L to false), answers)
    }

    @Test
    fun aUserOutsideTheAllowedGroupsIsRefusedAndTheSessionIsNotTaken() {
        val accounts = AccountManager(database, service, PushTokenManager(app, service), PermissionsManager(database))
        var refusal: String? = null
        var loggedIn: Employee? = null
        // Only groups 1–4 are allowed here. The test expects the regular employee to be refused
        // with a message about permission to log in.
        accounts.loginUser(LoginDetails("employee@harborcafe.example", "employee123"), "password", listOf(1, 2, 3, 4),
            object : AccountManager.LoginListener {
                override fun onUserLogin(employee: Employee?) { loggedIn = employee }
                override fun onError(message: String?) { refusal = message ?: "" }
            })
        await { refusal != null || loggedIn != null }
        assertTrue(refusal!!.contains("permission to login"))
        // The stored login username stays the owner's, showing a refused login does not overwrite
        // the current session.
        assertEquals("owner@harborcafe.example", AppPrefs.getString("prefs:login_username"))
    }

    @Test
    fun aRegularEmployeesOwnWeekIsStored() {
        val employee = logIn("employee@harborcafe.example", "employee123")
        // The PermissionsManager is set up before the sync manager uses it.
        val sync = ShiftSyncManager(app, service, database, PerformanceTracker(false), PermissionsManager(database).also { it.ensureSetup() })
        var completed: Boolean? = null
        sync.fetchShiftsForPeriod(employee, 0, 0, object : ShiftSyncManager.SyncCallback {
            override fun onComplete() { completed = true }
            override fun onFailure() { completed = false }
        })
        await { completed != null }
        // Seed shift 1 is the employee's shift today.
        assertTrue(completed!! && database.shiftRepository.all.any { it.id == 1L })
    }

    @Test
    fun aFullDayLeaveIsRequestedAsNotHourly() {
        // The date is 40 days from today, so the leave lies in the future whatever day the test
        // runs.
        val day = java.time.LocalDate.now().plusDays(40).toString()
        var created: Boolean? = null
        LeaveManager(service, database).createLeave(me.id, 1, day, day, true, "", "", "Full day",
            object : LeaveManager.LeaveCreateListener {
                override fun onCreate() { created = true }
                override fun onError(error: String) { created = false }
            })
        await { created != null }
        // The leave is found by its "Full day" comment. A request made with the full-day flag true
        // must reach the server with hourly 0.
        assertEquals(listOf(0L), server.store().all("leaves").filter { it.get("comments").asString == "Full day" }.map { it.get("hourly").asLong })
    }
}
