/*
 * Tests of how the core turns a Retrofit call carrying the legacy envelope into an ApiResponse2.
 * Envelopes are parsed with a Gson built like the app's Retrofit client, so custom adapters apply.
 * Each call is answered synchronously by AnsweredCall, so the handler's result is ready when
 * runBlocking returns. A status of 1 with data yields Success and reaches the store callback.
 * Status 2 and a network failure both yield Error and reach the cleanup callback.
 */
package com.zensato.app.core.content

import android.app.Application
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.selvavik.apps.common.content.response.ApiResponse2
import com.zensato.app.core.content.response.LegacyAPIResponse
import com.zensato.app.core.model.Employee
import com.zensato.app.core.model.Shift
import kotlinx.coroutines.runBlocking
import okhttp3.Request
import okio.Timeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.io.IOException

/** How the core reads the server's envelope: status 1 with data succeeds, anything else fails. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ResponseEnvelopeTest {

    /**
     * The same adapters and factories the app registers, so fields such as the skills map or
     * "p_phone" parse as they do in production.
     */
    private val gson = GsonBuilder().also {
        RetrofitService.registerTypeAdapters(it)
        RetrofitService.registerTypeAdapterFactories(it)
    }.create()

    private fun employeeEnvelope(json: String): LegacyAPIResponse<Employee> =
        gson.fromJson(json, TypeToken.getParameterized(LegacyAPIResponse::class.java, Employee::class.java).type)

    /** A call that answers at once with the given body, or fails with the given exception. */
    private class AnsweredCall<T>(private val body: T?, private val failure: IOException? = null) : Call<T> {
        override fun enqueue(callback: Callback<T>) {
            if (failure != null) callback.onFailure(this, failure) else callback.onResponse(this, Response.success(body))
        }
        override fun execute(): Response<T> = throw UnsupportedOperationException()
        override fun isExecuted() = true
        override fun cancel() {}
        override fun isCanceled() = false
        // Returning this means a retried or cloned call answers the same way again.
        override fun clone(): Call<T> = this
        override fun request(): Request = Request.Builder().url("http://127.0.0.1/api/v2/employees/42").build()
        override fun timeout(): Timeout = Timeout.NONE
    }

    /**
     * The store callback collects stored employees and the cleanup callback collects error
     * messages, so each test can check which path the handler took.
     */
    private fun handle(call: Call<LegacyAPIResponse<Employee>>, stored: MutableList<Employee>, cleaned: MutableList<String>) =
        runBlocking {
            call.handleLegacyAPIResult(RuntimeEnvironment.getApplication(), { stored += it }, { cleaned += it.joinedMessage })
        }

    @Test
    fun statusOneWithDataIsStoredAndDeserialized() {
        val stored = mutableListOf<Employee>()
        val result = handle(AnsweredCall(employeeEnvelope(
            """{"status":1,"data":{"id":42,"firstname":"Ana","group":4,"p_phone":"1","skills":{"3":"Cook","9":"Cashier"},"timezone_id":0,"timezone":12}}""")),
            stored, mutableListOf())

        // Derived fields are checked only after setDeserializedValues runs. "group":4 becomes
        // groupId 4 and "p_phone":"1" becomes showPhone true. The skills keys "3" and "9" become
        // [3, 9], and timeZoneId is taken from "timezone" (12), not from "timezone_id" (0).
        val employee = (result as ApiResponse2.Success).data
        employee.setDeserializedValues()
        assertEquals(listOf(42L), stored.map { it.id })
        assertEquals(4L, employee.groupId)
        assertTrue(employee.showPhone)
        assertEquals(listOf(3L, 9L), employee.skillsList)
        assertEquals(12, employee.timeZoneId)
    }

    @Test
    fun otherStatusesAndFailuresBecomeErrorsWithTheirMessage() {
        val cleaned = mutableListOf<String>()
        // Both calls share one cleaned list, so the final assertion checks that the cleanup
        // callback ran once per error, in call order.
        val refused = handle(AnsweredCall(employeeEnvelope("""{"status":2,"error":"Employee not found"}""")), mutableListOf(), cleaned)
        val offline = handle(AnsweredCall(null, IOException("unreachable")), mutableListOf(), cleaned)

        assertEquals("Employee not found", (refused as ApiResponse2.Error).appErrorObject.joinedMessage)
        assertTrue(offline is ApiResponse2.Error)
        assertEquals(listOf("Employee not found", (offline as ApiResponse2.Error).appErrorObject.joinedMessage), cleaned)
    }

    @Test
    fun shiftWithNullLocationIsDeserialized() {
        // A null location must not break setDeserializedValues.
        val shift = gson.fromJson("""{"id":7,"location":null}""", Shift::class.java)
        shift.setDeserializedValues()
        assertEquals(7L, shift.id)
    }
}
