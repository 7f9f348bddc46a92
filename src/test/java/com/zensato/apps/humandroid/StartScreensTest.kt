package com.zensato.apps.humandroid

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.EditText
import com.zensato.app.core.util.AppPrefs
import com.zensato.apps.humandroid.activity.BottomNavigationMainActivity
import com.zensato.apps.humandroid.activity.ForgotPasswordActivity
import com.zensato.apps.humandroid.activity.SupportActivity
import com.zensato.apps.humandroid.activity.TrialExpiredActivity
import com.zensato.apps.humandroid.activity.UpdateErrorActivity
import com.zensato.apps.humandroid.activity.sso.SSODomainActivity
import com.zensato.apps.humandroid.activity.sso.SSOLoginActivity
import com.zensato.apps.humandroid.activity.sso.TCPSSOLoginActivity
import com.zensato.apps.humandroid.activity.onboarding.ActivationActivity
import com.zensato.apps.humandroid.activity.login.LoginActivity
import com.zensato.apps.humandroid.activity.offline.OfflineNavigationMainActivity
import com.zensato.apps.humandroid.testing.ScreenTest
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkCapabilities
import stubserver.Store
import java.net.HttpURLConnection
import java.net.URL

/** Issue 7: start-up, login, onboarding, SSO, sign-up and support, driven through their screens. */
class StartScreensTest : ScreenTest() {

    private companion object {
        const val NEW_PASSWORD = "Nina7Harbor"
        const val TCP_EMAIL = "tara@tcp.harborcafe.example"
    }

    /**
     * A1: the launcher's start routes a device without a session to login, and the sign-in on to
     * the main screen; the next start with the stored session goes straight to the main screen.
     */
    @Test
    fun launchSignsInToTheMainScreen() {
        assertTrue(signIn(EMPLOYEE, EMPLOYEE_PASSWORD) is BottomNavigationMainActivity)
        assertTrue(next(start(launcher())) is BottomNavigationMainActivity)
    }

    /** A4: log out from the More sheet: after the confirmation the login screen opens and the server drops the token. */
    @Test
    fun logOutFromTheMoreSheet() {
        val main = signIn(EMPLOYEE, EMPLOYEE_PASSWORD) as BottomNavigationMainActivity
        val tokens = Store::class.java.getDeclaredField("accessTokens").apply { isAccessible = true }.get(server.store()) as Map<*, *>
        assertEquals(1, tokens.size)
        waitUntil("the More entry") { find<View>(main, "navigation_more") != null }
        click(main, "navigation_more")
        val sheet = { (main.supportFragmentManager.findFragmentByTag("MoreBottomSheet") as DialogFragment?)?.dialog }
        waitUntil("the More sheet") { sheet() != null }
        sheet()!!.findViewById<View>(R.id.action_notes)!!.performClick()
        idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertTrue(next(main) is LoginActivity)
        assertTrue(tokens.isEmpty())
    }

    /**
     * A2: a server minimum build above this one stops the start on the update screen, which sends
     * the user to the store; the owner's company has an ended trial, so after sign-in the main
     * screen gives way to the trial screen.
     */
    @Test
    fun updateAndEndedTrialStopTheApp() {
        val version = (Store::class.java.getDeclaredField("root").apply { isAccessible = true }.get(server.store()) as JsonObject)
            .getAsJsonObject("version")
        version.addProperty("minimum", 99999)
        val update = next(start(launcher()))
        assertTrue(update is UpdateErrorActivity)
        click(update, "go_to_play")
        assertEquals("market://details?id=" + app.packageName, awaitStarted(update)!!.dataString)
        version.addProperty("minimum", 0)

        val main = signIn(OWNER, OWNER_PASSWORD)
        val trial = if (main is TrialExpiredActivity) main else next(main)
        assertTrue(trial is TrialExpiredActivity)
        assertTrue(shows(trial, app.getString(R.string.trial_expired_admin_message)))
    }

    /** A3: started on a network without internet, the app offers offline mode, whose screen then opens. */
    @Test
    fun startWithoutInternetOpensOfflineMode() {
        signIn(EMPLOYEE, EMPLOYEE_PASSWORD)
        val connectivity = app.getSystemService(ConnectivityManager::class.java)!!
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, ShadowNetworkCapabilities.newInstance())
        val before = ShadowDialog.getLatestDialog()
        val startup = start(launcher())
        waitUntil("the offline dialog") { ShadowDialog.getLatestDialog().let { it != before && it?.isShowing == true } }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertTrue(next(startup) is OfflineNavigationMainActivity)
    }

    /** B2: an email on a TCP single sign-on domain signs in on the TCP sign-in page, whose success address the app takes up. */
    @Test
    fun tcpSingleSignOnOpensTheMainScreen() {
        val sso = afterEmail(TCP_EMAIL)
        assertTrue(sso is TCPSSOLoginActivity)
        val web = webView(sso)
        waitUntil("the sign-in page") { shadowOf(web).lastLoadedUrl != null }
        val success = Uri.parse(shadowOf(web).lastLoadedUrl).getQueryParameter("success") ?: ""

        // The user signs in on the page, which redirects to the success address with a code.
        val redirect = Uri.parse(signInOnPage(server.baseUrl() + "sso/login", TCP_EMAIL, "tcp123", "&success=" + Uri.encode(success)))
        val request = object : WebResourceRequest {
            override fun getUrl() = redirect
            override fun isForMainFrame() = true
            override fun isRedirect() = true
            override fun hasGesture() = false
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        }
        assertTrue(shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, request))
        assertTrue(next(sso) is BottomNavigationMainActivity)
        assertEquals(TCP_EMAIL, AppPrefs.getCurrentEmployee().email)
    }

    /** B3: the company's SSO domain leads to its sign-in page, whose finished sign-in opens the main screen. */
    @Test
    fun companyDomainSsoOpensTheMainScreen() {
        val login = next(start(launcher()))
        click(login, "humanity_domain_btn")
        val domain = next(login)
        assertTrue(domain is SSODomainActivity)
        type(domain, "input_field", "harborcafe")
        click(domain, "submit_button")
        val sso = next(domain)
        assertTrue(sso is SSOLoginActivity)
        val web = webView(sso)
        val done = signInOnPage(shadowOf(web).lastLoadedUrl, EMPLOYEE, EMPLOYEE_PASSWORD, "")
        shadowOf(web).webViewClient.onPageFinished(web, done)
        assertTrue(next(sso) is BottomNavigationMainActivity)
        assertEquals(EMPLOYEE, AppPrefs.getCurrentEmployee().email)
    }

    /** B4: an SSO link carrying the account token and user id signs in and opens the main screen. */
    @Test
    fun ssoDeepLinkOpensTheMainScreen() {
        val done = Uri.parse(signInOnPage(server.baseUrl() + "includes/saml", EMPLOYEE, EMPLOYEE_PASSWORD, ""))
        val link = server.baseUrl() + "sso_login?token=" + done.getQueryParameter("token") + "&userid=" + done.getQueryParameter("userid")
        assertTrue(next(start(Intent(Intent.ACTION_VIEW, Uri.parse(link)))) is BottomNavigationMainActivity)
        assertEquals(EMPLOYEE, AppPrefs.getCurrentEmployee().email)
    }

    /** B5: forgot password from the password step, then a new password set from the emailed link. */
    @Test
    fun forgottenPasswordIsResetFromTheEmailedLink() {
        val password = afterEmail(EMPLOYEE)
        click(password, "forgot_password")
        val forgot = next(password)
        type(forgot, "V6", EMPLOYEE)
        click(forgot, "Jm")
        waitUntil("the reset email") { server.store().all("outbox").isNotEmpty() }
        val link = server.store().all("outbox").last().get("link").asString

        val reset = next(start(Intent(Intent.ACTION_VIEW, Uri.parse(link))))
        assertTrue(reset is ForgotPasswordActivity)
        type(reset, "password", NEW_PASSWORD)
        type(reset, "confirm_password", NEW_PASSWORD)
        click(reset, "Jm")
        waitUntil("the new password") { server.store().get("employees", 2).get("password").asString == NEW_PASSWORD }
        waitUntil("the confirmation") { ShadowAlertDialog.getLatestDialog()?.isShowing == true }
        ShadowAlertDialog.getLatestDialog().dismiss()
        assertTrue(next(reset) is LoginActivity)
    }

    /** B6: the invitation link opens activation; the chosen password activates the account and opens the main screen. */
    @Test
    fun invitationLinkActivatesTheAccount() {
        val activation = next(start(Intent(Intent.ACTION_VIEW, Uri.parse(server.baseUrl() + "activation?code=WELCOME42"))))
        assertTrue(activation is ActivationActivity)
        click(activation, "primary_button")
        waitUntil("the invitation's details") {
            find<EditText>(activation, "password_form_first_edit_text")?.text.toString() == "nina@harborcafe.example"
        }
        type(activation, "password", NEW_PASSWORD)
        type(activation, "confirm_password", NEW_PASSWORD)
        click(activation, "password_form_button")

        assertTrue(next(activation) is BottomNavigationMainActivity)
        val nina = server.store().get("employees", 4)
        assertEquals(1, nina.get("status").asInt)
        assertEquals(NEW_PASSWORD, nina.get("password").asString)
    }

    /** B9: support from the password step hands the community site to a browser. */
    @Test
    fun supportOpensTheCommunitySite() {
        val password = afterEmail(EMPLOYEE)
        click(password, "support_fab")
        val support = next(password)
        assertTrue(support is SupportActivity)
        click(support, "secondaryButton")
        val chooser = awaitStarted(support)!!
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val browser = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_VIEW, browser.action)
        assertEquals("https://community.example/", browser.dataString)
    }

    private fun launcher() = app.packageManager.getLaunchIntentForPackage(app.packageName)!!

    /** The screen the launcher's login screen opens for the typed email. */
    private fun afterEmail(email: String): Activity {
        val login = next(start(launcher()))
        type(login, "email_input", email)
        click(login, "login_action")
        return next(login)
    }

    /** Signs in on a sign-in page as its browser would; returns the address the page sends the browser to. */
    private fun signInOnPage(page: String, email: String, password: String, more: String): String {
        val connection = URL(page).openConnection() as HttpURLConnection
        connection.instanceFollowRedirects = false
        connection.doOutput = true
        connection.outputStream.use { it.write(("username=" + Uri.encode(email) + "&password=" + Uri.encode(password) + more).toByteArray()) }
        return connection.getHeaderField("Location")
    }

    private fun webView(activity: Activity): WebView {
        var views = listOf(activity.window.decorView)
        while (views.isNotEmpty()) {
            views.firstOrNull { it is WebView }?.let { return it as WebView }
            views = views.flatMap { v -> if (v is ViewGroup) (0 until v.childCount).map { v.getChildAt(it) } else emptyList() }
        }
        throw AssertionError(activity.javaClass.simpleName + " shows no web page")
    }
}
