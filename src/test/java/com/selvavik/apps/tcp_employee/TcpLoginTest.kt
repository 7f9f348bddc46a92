package com.selvavik.apps.tcp_employee

import android.widget.EditText
import com.selvavik.apps.common.prefs.TcpPrefHelper
import com.selvavik.apps.tcp_employee.activities.TcpLoginActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowToast

/** T8: the direct-credential login form logs the employee on with the id, PIN and company typed. */
class TcpLoginTest : TcpTest() {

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
        waitFor("the form to close") { activity.isFinishing }
        assertEquals(USER_ID, TcpPrefHelper.currentLoginData.userId)
        assertEquals(rootUrl() + "tcp/", TcpPrefHelper.currentLoginData.baseUrl)
    }

    @Test
    fun wrongPinIsReportedAndTheFormStays() {
        val activity = Robolectric.buildActivity(TcpLoginActivity::class.java).setup().get()
        fill(activity, "0000")
        view<android.view.View>(activity, "first_button").performClick()
        waitFor("the error") { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("The ID or PIN is not valid", ShadowToast.getTextOfLatestToast())
        assertFalse(activity.isFinishing)
    }
}
