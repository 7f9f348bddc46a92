package com.zensato.apps.humandroid

import android.app.Application
import android.os.Looper
import com.selvavik.apps.common.content.AppError
import com.zensato.app.core.client.user.StringPair
import com.zensato.app.core.content.RetrofitService
import com.zensato.app.core.content.response.AdminBusinessResponse
import com.zensato.app.core.database.DatabaseBootstrap
import com.zensato.app.core.database.DatabaseManager
import com.zensato.app.core.interfaces.api.ApiValueListener
import com.zensato.app.core.manager.CompanyManager
import com.zensato.app.core.manager.LoginManager
import com.zensato.app.core.model.Employee
import com.zensato.app.core.permissions.PermissionsManager
import com.zensato.app.core.util.AppPrefs
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer

/**
 * A signed-in session for tests: the stub server on the port the app's settings name, the app's
 * server client and database built as the app module builds them, a sign-in through the app's
 * login manager and the company settings the bootstrap loads.
 */
class AreaSession(email: String, password: String, beforeSignIn: () -> Unit = {}) {
    val app: Application = RuntimeEnvironment.getApplication()
    val server: StubServer = StubServer.start(8089)
    val service: RetrofitService
    val database: DatabaseManager
    val permissions: PermissionsManager
    val me: Employee

    init {
        beforeSignIn()
        AppPrefs.initPrefs(app)
        val root = app.getString(R.string.server_root_url)
        service = RetrofitService("humanity-android", "humanity-android-secret", root, "oauth2/", "api/v2/")
        database = DatabaseBootstrap(app, "humanity-database", "humanity.db", "humanity_encrypted.db", root).createPersistence()
        database.initializeDatabase()
        var employee: Employee? = null
        var failure: String? = null
        LoginManager(app, service, database).login(app, StringPair(email, password), "password", listOf(1, 2, 3, 4, 5),
            object : LoginManager.LoginCallback {
                override fun onError2(error: AppError) { failure = error.joinedMessage }
                override fun onSuccess2(e: Employee) { employee = e }
            })
        await("sign-in") { employee != null || failure != null }
        me = employee ?: throw AssertionError("sign-in failed: $failure")
        var settings: AdminBusinessResponse? = null
        CompanyManager(app, service, database).loadBusinessSettings(object : ApiValueListener<AdminBusinessResponse> {
            override fun onValue(value: AdminBusinessResponse) { settings = value }
            override fun onError(error: AppError) { failure = error.joinedMessage }
        })
        await("company settings") { settings != null || failure != null }
        permissions = PermissionsManager(database)
        permissions.ensureSetup()
    }

    fun stop() = server.stop()

    companion object {
        /** Runs the main looper until the condition holds; background calls finish meanwhile. */
        fun await(what: String, condition: () -> Boolean) {
            val end = System.currentTimeMillis() + 15_000
            while (!condition()) {
                if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting for $what")
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(10)
            }
        }
    }
}
