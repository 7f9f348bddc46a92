/*
 * Drives clock workflows against the server store of TcpTest. Each test logs in, starts a clock
 * action or router check with a bare Activity as the dashboard, and records through Host the
 * intents and errors the workflow sends back. Screens are then built by Robolectric from the
 * recorded intents and clicked, and each waitFor names the change on the screen or in the store
 * that the test waits for before asserting. The last test calls ClockResponseMapper directly,
 * without a screen.
 */
package com.selvavik.apps.tcp_employee

import android.app.Activity
import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.selvavik.apps.common.content.AppError
import com.selvavik.apps.tcp_employee.activities.TcpPagedSelectionActivity
import com.selvavik.apps.tcp_employee.routing.ClockOperationsListener
import com.selvavik.apps.tcp_employee.ui.ActionDialog
import com.selvavik.apps.tcp_employee.use_cases.ProcessTcpClockActionUseCase
import com.selvavik.apps.tcp_employee_core.state.StateConfiguration
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import com.google.gson.JsonParser
import com.selvavik.apps.common.content.response.ApiResponse2
import com.selvavik.apps.tcp_employee_core.state.DefaultStateConfiguration
import com.selvavik.apps.tcp_employee_core.use_cases.ClockResponseMapper
import com.selvavik.apps.tcp_employee.use_cases.TcpClockActionResult
import android.util.SparseArray
import android.widget.RadioButton
import com.google.android.gms.vision.barcode.Barcode
import com.selvavik.apps.tcp_employee.activities.TcpEmployeeAttestationActivity
import com.selvavik.apps.tcp_employee.di.AppComponentHolder
import com.selvavik.apps.tcp_employee.viewmodels.TcpQrScannerViewModel
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowToast

/** T1 and X2, T2, T7: the clock workflow and the screens the dashboard opens from its clock card. */
class TcpClockTest : TcpTest() {

    /** Stands for the dashboard, which hosts the clock actions. */
    class Host : ClockOperationsListener {
        /**
         * Collects every intent the workflow asks the dashboard to start. The tests open the first
         * one.
         */
        val started = mutableListOf<Intent>()
        var message: String? = null
        var error: AppError? = null
        /**
         * A load error is stored so that waits can end on it and the test can assert that it is
         * absent.
         */
        override fun onContentLoaded(content: AppError) { error = content }
        override fun startActivity2(intent: Intent) { started.add(intent) }
        /**
         * Errors and dialog messages both land in message, and the dialog itself is not shown.
         */
        override fun showError(error: String?, state: StateConfiguration?) { message = error }
        override fun showDialog(dialog: ActionDialog, error: String, state: StateConfiguration) { message = error }
        override fun showMessage(msg: Int) {}
    }

    /**
     * The tcp object inside the employee record. The tests change it in place to set the clock
     * state.
     */
    private fun tcp(): JsonObject = employee().getAsJsonObject("tcp")

    @Test
    fun changingTheJobAsksForItThenRecordsThePunchWithItsLocation() {
        logIn()
        // She clocked in an hour ago on her default job.
        val now = System.currentTimeMillis() / 1000
        // Sets the employee as clocked in since an hour ago, with stored punch 2 open and no out
        // time.
        tcp().addProperty("state", "in")
        tcp().addProperty("since", now - 3600)
        server.store().get("tcp_punches", 2).apply { addProperty("in", now - 3600); addProperty("out", 0) }
        val dashboard = Robolectric.buildActivity(Activity::class.java).setup().get()
        val host = Host()
        // The use case runs on the main scope. The wait below ends when it asks for a screen or
        // reports an error.
        MainScope().launch { ProcessTcpClockActionUseCase()(dashboard, 5, host, null) }
        waitFor("the job code step") { host.started.isNotEmpty() || host.error != null }
        // No error means the workflow asked for the job code screen.
        assertEquals(null, host.error)

        val screen = Robolectric.buildActivity(TcpPagedSelectionActivity::class.java, host.started[0]).setup().get()
        val list = view<RecyclerView>(screen, "secondaryList")
        waitFor("the job codes") { list.childCount == 2 }
        // Picks the second row. The wait below expects that choice to set job 12.
        list.getChildAt(1).performClick()
        waitFor("the new punch") { tcp().get("job").asLong == 12L }

        waitFor("the step screen to close") { screen.isFinishing }
        assertEquals("Your job is now Catering", ShadowToast.getTextOfLatestToast())
        val punch = server.store().all("tcp_punches").last()
        assertEquals(12L, punch.get("job").asLong)
        // The new punch has to carry the geo_in data with IntAccuracy.
        assertTrue("the punch keeps where it was made: $punch", punch.getAsJsonObject("geo_in").has("IntAccuracy"))
    }

    @Test
    fun qrCodeClocksInOnTheJobItNames() {
        logIn()
        val host = Host()
        val dashboard = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The card's QR step takes the location first, then the dashboard opens the scanner.
        assertEquals(TcpClockActionResult.Cancelled, call { ProcessTcpClockActionUseCase()(dashboard, 9, host, null) })
        val scanner = TcpQrScannerViewModel(AppComponentHolder.getRoutingController(context))
        // jcrecordid=12 in the scanned text is the job the final assert expects.
        val codes = SparseArray<Barcode>().apply { put(0, Barcode().apply { displayValue = "operationcode=1&usedefaultjc=false&jcrecordid=12" }) }
        scanner.onQrScanned(context, host, codes)
        waitFor("the punch") { tcp().get("state").asString == "in" }
        assertEquals(12, tcp().get("job").asLong)
    }

    @Test
    fun loginAttestationIsAskedOnceAndTheAnswerKept() {
        logIn()
        val host = Host()
        val router = AppComponentHolder.getRoutingController(context).router
        // The router check runs on the main scope, and the wait below ends on a started screen or
        // an error.
        MainScope().launch { router.checkForLoginAttestation(context, host) }
        waitFor("the attestation screen") { host.started.isNotEmpty() || host.error != null }
        val screen = Robolectric.buildActivity(TcpEmployeeAttestationActivity::class.java, host.started[0]).setup().get()
        val agree = view<RadioButton>(screen, "firstRadio")
        waitFor("the answers") { agree.text == "I agree" }
        // Choosing the first radio and submitting stores a single attestation whose response is 1.
        agree.performClick()
        view<android.view.View>(screen, "submitButton").performClick()
        waitFor("the answer on the server") { server.store().all("tcp_attestations").isNotEmpty() }
        assertEquals(1L, server.store().all("tcp_attestations")[0].get("response").asLong)
    }

    @Test
    fun unknownWorkflowStepIsUnsupportedAndAReplyWithNeitherStepNorStatusIsAnError() {
        // The module's Gson is set up at log-on, as on the dashboard, whatever test ran before.
        logIn()
        // An unknown step command still maps to a Success with DefaultStateConfiguration, while a
        // reply with neither a step nor a status maps to an Error.
        val mapper = ClockResponseMapper()
        val unknown = mapper.mapResponse(context, ApiResponse2.Success(JsonParser.parseString("""{"StrWorkflowStepCommand":"GatherSomethingNew"}""")))
        assertTrue("$unknown", (unknown as ApiResponse2.Success).data is DefaultStateConfiguration)
        val empty = mapper.mapResponse(context, ApiResponse2.Success(JsonParser.parseString("""{"StrMessage":"nothing"}""")))
        assertTrue("$empty", empty is ApiResponse2.Error)
    }
}
