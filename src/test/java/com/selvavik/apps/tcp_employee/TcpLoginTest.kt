/*
 * Drives the time-clock log-on form and the session store through Robolectric, then reads the
 * shared preference singletons (TcpPrefHelper, TcpSessionPrefs) to check what each action left
 * behind. The form tests fill the screen with fill, tap its first button and wait for an
 * asynchronous outcome, either the activity finishing or a toast, before asserting. The other
 * tests start from logIn, which leaves a session and the company configuration stored, and then
 * inspect or tamper with that stored state.
 */
package com.selvavik.apps.tcp_employee

import android.widget.EditText
import com.selvavik.apps.common.prefs.AppPrefHelper
import com.selvavik.apps.common.prefs.TcpPrefHelper
import com.selvavik.apps.tcp_employee.activities.TcpLoginActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.Assert.assertTrue
import com.selvavik.apps.common.content.response.ApiResponse2
import com.selvavik.apps.common.prefs.TcpSessionPrefs
import com.selvavik.apps.tcp_employee.di.AppComponentHolder
import com.selvavik.apps.tcp_employee_core.manager.TcpLastPunchManager
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowToast

/** T0, T8, T9: the module logs the employee on and keeps the company configuration; a session the server ends right after a log-on is reused only a few times. */
class TcpLoginTest : TcpTest() {

    /**
     * Sets all six inputs by view name. The fourth becomes the stored base URL that
     * formLogsOnAndStoresTheLogin checks, so the two must stay in step.
     */
    private fun fill(activity: TcpLoginActivity, pin: String) {
        fun field(name: String) = view<EditText>(activity, name)
        field("first_edit_text").setText(USER_ID.toString())
        field("second_edit_text").setText(pin)
        field("third_edit_text").setText(COMPANY_ID.toString())
        field("fourth_edit_text").setText(rootUrl() + "tcp/")
        field("fifth_edit_text").setText(NAMESPACE)
        field("sixth_edit_text").setText("0")
    }

    @Test
    fun formLogsOnAndStoresTheLogin() {
        val activity = Robolectric.buildActivity(TcpLoginActivity::class.java).setup().get()
        fill(activity, PIN)
        view<android.view.View>(activity, "first_button").performClick()
        // The log-on finishes off the main thread, so the preferences are read only once the form
        // closes. Reading them earlier would see the previous login.
        waitFor("the form to close") { activity.isFinishing }
        assertEquals(USER_ID, TcpPrefHelper.currentLoginData.userId)
        assertEquals(rootUrl() + "tcp/", TcpPrefHelper.currentLoginData.baseUrl)
    }

    @Test
    fun wrongPinIsReportedAndTheFormStays() {
        val activity = Robolectric.buildActivity(TcpLoginActivity::class.java).setup().get()
        fill(activity, "0000")
        view<android.view.View>(activity, "first_button").performClick()
        // The refusal arrives as a toast after the server answers, so the test waits for any toast
        // before comparing its text.
        waitFor("the error") { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("The ID or PIN is not valid", ShadowToast.getTextOfLatestToast())
        assertFalse(activity.isFinishing)
    }

    @Test
    fun logOnKeepsTheSessionAndTheCompanyConfiguration() {
        logIn()
        assertTrue(TcpSessionPrefs.getSessionID().isNotEmpty())
        val configuration = TcpPrefHelper.configuration
        assertTrue(configuration.requestsEnabled)
        assertTrue(configuration.menuItemMap.keys.containsAll(listOf("ViewAccruals", "ViewLastPunch", "ViewHours")))
        assertTrue(configuration.datePeriods.isNotEmpty())
    }

    @Test
    fun aListNeverSavedReadsAsEmpty() {
        val prefs = context.getSharedPreferences("lists", android.content.Context.MODE_PRIVATE)
        // A key that was never written must give an empty list, not null.
        assertEquals(emptyList<String>(), AppPrefHelper.getListValue(prefs, "never_saved", String::class.java))
    }

    @Test
    fun codeFiftyFiveRightAfterARequestRetriesTheSessionAFewTimesThenFails() {
        logIn()
        // Swaps in a session id the server does not hold, so the next call fails on its session.
        TcpSessionPrefs.saveSessionID("ended")
        val manager = TcpLastPunchManager(AppComponentHolder.getRetrofitService(context))
        val punch = call { manager.getLastPunch(context) }
        assertTrue("$punch", punch is ApiResponse2.Error)
        // The retries give up without storing a new session, so the swapped id is still there.
        assertEquals("ended", TcpSessionPrefs.getSessionID())
    }
}
