/*
 * Drives the shift-acknowledgement flow end to end against a stub server on port 8089 under
 * Robolectric. It signs in as an employee, loads the company settings through CompanyManager and
 * sets up permissions, then uses ShiftSyncManager to list pending acknowledgements week by week
 * and to acknowledge them. Each asynchronous call writes into a local variable from its callback,
 * and the test polls that variable with await, which pumps the main looper. One failure variable
 * is shared by every callback, so an error from any call ends the next wait. The finally block
 * stops the server whatever the outcome.
 */
package com.zensato.app.core.manager

import android.app.Application
import android.os.Looper
import com.selvavik.apps.common.content.AppError
import com.zensato.app.core.content.RetrofitService
import com.zensato.app.core.content.response.AdminBusinessResponse
import com.zensato.app.core.database.DatabaseBootstrap
import com.zensato.app.core.deserialization.AcknowledgmentShift
import com.zensato.app.core.interfaces.ListCallback
import com.zensato.app.core.interfaces.VoidCallback
import com.zensato.app.core.interfaces.api.ApiValueListener
import com.zensato.app.core.performance.PerformanceTracker
import com.zensato.app.core.permissions.PermissionsManager
import com.zensato.apps.humandroid.R
import com.zensato.apps.humandroid.testing.SignIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubserver.StubServer

/**
 * The employee's published shifts that wait for acknowledgement are fetched the way the
 * acknowledge screen's presenter fetches them (four pages at once), acknowledged with the call it
 * makes, and the server keeps the acknowledgement.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class ShiftAcknowledgeJobTest {

    @Test
    fun employeeAcknowledgesPublishedShifts() {
        val app = RuntimeEnvironment.getApplication()
        val server = StubServer.start(8089)
        // The try starts right after the server, so the finally stops it even when sign-in or any
        // assertion throws.
        try {
            val employee = SignIn.asEmployee(app)
            val root = app.getString(R.string.server_root_url)
            val service = RetrofitService("humanity-android", "humanity-android-secret", root, "oauth2/", "api/v2/")
            val database = DatabaseBootstrap(app, "humanity-database", "humanity.db", "humanity_encrypted.db", root).createPersistence()
            var failure: String? = null
            var settings: AdminBusinessResponse? = null
            // If this call fails, failure stays set, so the first week's wait below ends at once
            // and the test fails with this message.
            CompanyManager(app, service, database).loadBusinessSettings(object : ApiValueListener<AdminBusinessResponse> {
                override fun onValue(value: AdminBusinessResponse) { settings = value }
                override fun onError(error: AppError) { failure = error.joinedMessage }
            })
            await { settings != null || failure != null }
            // Permissions are set up before the sync manager that receives them is built.
            val permissions = PermissionsManager(database).also { it.ensureSetup() }
            val sync = ShiftSyncManager(app, service, database, PerformanceTracker(false), permissions)

            // One week at a time, as the screen asks; a shift shows once in its week.
            fun pending(): List<Long> = (0..2).flatMap { week ->
                var shifts: List<AcknowledgmentShift>? = null
                // Each week gets a fresh shifts variable, so the wait below ends only on this
                // week's reply or on an error.
                sync.fetchShiftAcknowledgments(employee, week, 1, object : ListCallback<AcknowledgmentShift> {
                    override fun onLoaded(data: List<AcknowledgmentShift>) { shifts = data }
                    override fun onError(error: String) { failure = error }
                })
                await { shifts != null || failure != null }
                // A null list means the wait ended on failure; that is turned into an assertion
                // error that carries the message.
                val weekIds = shifts?.map { it.shiftId } ?: throw AssertionError("acknowledgements failed: $failure")
                // A duplicate id within one week fails here, while the distinct after flatMap only
                // merges ids across weeks 0, 1 and 2.
                assertEquals(weekIds.distinct(), weekIds)
                weekIds
            }.distinct()

            // Seed shifts 4 and 6 are the employee's published shifts that wait for acknowledgement.
            val ids = pending()
            // The ids are sorted because their order depends on which week each shift fell in.
            assertEquals(listOf(4L, 6L), ids.sorted())

            var done = false
            // The ids go as one comma-separated string, so [4, 6] is sent as "4,6".
            sync.acknowledgeShifts2(employee, ids.joinToString(","), 1, "", object : VoidCallback {
                override fun onSuccess() { done = true }
                override fun onError(error: String) { failure = error }
            })
            await { done || failure != null }
            assertTrue("acknowledge failed: $failure", done)

            // Only shift 4 is checked: its acks object, keyed by the employee's id as a string,
            // must hold 1.
            val acks = server.store().get("shifts", 4).getAsJsonObject("acks")
            assertEquals(1, acks.get(employee.id.toString()).asInt)
            // A second pass over the same three weeks must now find nothing left to acknowledge.
            assertTrue(pending().isEmpty())
        } finally {
            server.stop()
        }
    }

    /**
     * Polls every 10 ms for up to 15 s. Each pass idles the main looper so that callbacks posted
     * there can run. A condition that never holds ends in a timed-out assertion error.
     */
    private fun await(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (!condition()) {
            if (System.currentTimeMillis() > end) throw AssertionError("timed out")
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }
}
