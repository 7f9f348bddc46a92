package com.zensato.apps.humandroid

import android.app.Activity
import android.app.Dialog
import com.zensato.apps.humandroid.activity.onboarding.MoreConfigurationActivity
import com.zensato.apps.humandroid.activity.onboarding.OnBoardingActivity
import com.zensato.apps.humandroid.fragment.shifts.ShiftEditorFragment
import android.app.NotificationManager
import android.os.Bundle
import android.widget.CompoundButton
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.messaging.RemoteMessage
import com.zensato.apps.humandroid.notifications.HappyBirthmassActivity
import com.zensato.apps.humandroid.notifications.HumanityMessagingService
import com.zensato.apps.humandroid.notifications.NotificationCenterActivity
import org.robolectric.Robolectric
import android.app.DownloadManager
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import androidx.appcompat.app.AppCompatDelegate
import com.zensato.apps.humandroid.activity.settings.ChooseLanguageActivity
import com.zensato.apps.humandroid.activity.settings.DataAndPrivacyPolicyActivity
import com.zensato.apps.humandroid.activity.settings.SettingsActivity
import com.zensato.apps.humandroid.activity.settings.ThemeActivity
import com.zensato.apps.humandroid.notifications.NotificationSettingsActivity
import com.zensato.apps.humandroid.use_cases.per_app_localisation.AppLocaleSwitcher
import com.zensato.apps.humandroid.use_cases.per_app_localisation.CurrentLocaleReader
import android.content.DialogInterface
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.zensato.app.core.content.RetrofitService
import com.zensato.apps.humandroid.fragment.bottomsheet.CompanyPickerSheet
import com.zensato.app.core.util.AppPrefs
import com.zensato.apps.humandroid.activity.BottomNavigationMainActivity
import com.zensato.apps.humandroid.activity.ForgotPasswordActivity
import com.zensato.apps.humandroid.activity.SignUpActivity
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
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkCapabilities
import stubserver.Store
import java.net.HttpURLConnection
import java.net.URL

/** Start-up, login, onboarding, SSO, sign-up and support, driven through their screens. */
class StartScreensTest : ScreenTest() {

    private companion object {
        const val NEW_PASSWORD = "Nina7Harbor"
        const val TCP_EMAIL = "tara@tcp.harborcafe.example"
        const val TWO_COMPANIES_EMAIL = "sam@harborcafe.example"
    }

    /**
     * The launcher's start routes a device without a session to login, and the sign-in on to
     * the main screen; the next start with the stored session goes straight to the main screen.
     */
    @Test
    fun launchSignsInToTheMainScreen() {
        assertTrue(signIn(EMPLOYEE, EMPLOYEE_PASSWORD) is BottomNavigationMainActivity)
        assertTrue(next(start(launcher())) is BottomNavigationMainActivity)
    }

    /** The older start screen, started by intent, routes to login with no user and to the main screen once signed in. */
    @Test
    fun olderStartScreenRoutesToLoginOrTheMainScreen() {
        val splash = Intent(app, com.zensato.apps.humandroid.activity.SplashActivity::class.java)
        assertTrue(next(start(splash)) is LoginActivity)
        signIn(EMPLOYEE, EMPLOYEE_PASSWORD)
        assertTrue(next(start(splash)) is BottomNavigationMainActivity)
    }

    /** The older start screen asks for no update while this build meets the server's minimum build. */
    @Test
    fun olderStartScreenAsksNoUpdateThatThisBuildMeets() {
        val version = (Store::class.java.getDeclaredField("root").apply { isAccessible = true }.get(server.store()) as JsonObject)
            .getAsJsonObject("version")
        version.addProperty("minimum", 100)
        val splash = Intent(app, com.zensato.apps.humandroid.activity.SplashActivity::class.java)
        assertTrue(next(start(splash)) is LoginActivity)
    }

    /** Log out from the More sheet: after the confirmation the login screen opens and the server drops the token. */
    @Test
    fun logOutFromTheMoreSheet() {
        val main = signIn(EMPLOYEE, EMPLOYEE_PASSWORD) as BottomNavigationMainActivity
        val tokens = Store::class.java.getDeclaredField("accessTokens").apply { isAccessible = true }.get(server.store()) as Map<*, *>
        assertEquals(1, tokens.size)
        moreSheet(main).findViewById<View>(R.id.action_notes)!!.performClick()
        idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertTrue(next(main) is LoginActivity)
        assertTrue(tokens.isEmpty())
    }

    /**
     * A server minimum build above this one stops the start on the update screen, which sends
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

    /**
     * Started on a network without internet, the app offers offline mode, whose screen shows
     * the cached shifts and coworkers; See more opens the cached staff list, and a coworker's profile
     * sends a text message to their cell phone.
     */
    @Test
    fun startWithoutInternetOpensOfflineMode() {
        // Shift 1 (Eric's, as Barista) starts now, so it has not ended at any hour.
        val now = System.currentTimeMillis() / 1000
        server.store().get("shifts", 1).apply { addProperty("start", now); addProperty("end", now + 3600) }
        signIn(EMPLOYEE, EMPLOYEE_PASSWORD)
        val connectivity = app.getSystemService(ConnectivityManager::class.java)!!
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, ShadowNetworkCapabilities.newInstance())
        val before = ShadowDialog.getLatestDialog()
        val startup = start(launcher())
        waitUntil("the offline dialog") { ShadowDialog.getLatestDialog().let { it != before && it?.isShowing == true } }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        val offline = next(startup)
        assertTrue(offline is OfflineNavigationMainActivity)
        waitUntil("the cached shifts") { find<RecyclerView>(offline, "recycler_view")?.let { it.isShown && it.childCount > 0 } == true }
        assertTrue(shows(offline, "Barista"))
        val cards = find<RecyclerView>(offline, "groupie_recycler_view")
        cards.scrollToPosition(cards.adapter!!.itemCount - 1)
        waitUntil("the cached coworkers") { shows(offline, "Olivia Owens") }
        click(offline, "card_action_button")
        val staff = next(offline)
        waitUntil("the cached staff list") { shows(staff, "Nina Novak") }

        // A phone with a messaging app.
        val texting = ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "sms"; name = "sms.Compose" } }
        shadowOf(app.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:603-555-0101")), texting)
        tap(offline, "Olivia Owens")
        val profile = next(offline)
        waitUntil("the profile") { shows(profile, "603-555-0101") }
        click(profile, "message_button")
        val sms = awaitStarted(profile)!!
        assertEquals(Intent.ACTION_SENDTO, sms.action)
        assertEquals("smsto:603-555-0101", sms.dataString)
    }

    /**
     * An email in two companies gets the company picker after the password; the tapped company's
     * host (the sign-in address with "www" replaced by its domain, reached through the stub server
     * as this machine's proxy) signs in to that company.
     */
    @Test
    fun emailInTwoCompaniesPicksTheCompany() {
        val password = afterEmail(TWO_COMPANIES_EMAIL) as FragmentActivity
        val authUrl = RetrofitService::class.java.getDeclaredField("AUTH_URL").apply { isAccessible = true }
        val before = authUrl.get(null)
        authUrl.set(null, "http://www.localhost:" + server.port() + "/oauth2/")
        System.setProperty("http.proxyHost", "127.0.0.1")
        System.setProperty("http.proxyPort", server.port().toString())
        try {
            type(password, "password", "sam123")
            click(password, "continue_btn")
            val picker = { password.supportFragmentManager.fragments.firstOrNull { it is CompanyPickerSheet }?.let { (it as CompanyPickerSheet).dialog } }
            waitUntil("the company picker") { picker()?.isShowing == true }
            val sheet = picker()!!.window!!.decorView
            assertTrue(labelled(sheet, "Pier Bakery") != null)
            var row = labelled(sheet, "Harbor Cafe")!!
            while (!row.hasOnClickListeners()) row = row.parent as View
            row.performClick()
            assertTrue(next(password) is BottomNavigationMainActivity)
            assertEquals(21L, AppPrefs.getCurrentEmployee().id.toLong())
        } finally {
            authUrl.set(null, before)
            System.clearProperty("http.proxyHost")
            System.clearProperty("http.proxyPort")
        }
    }

    /**
     * The bar's More entry opens the sheet with the actions the bar lacks (the bar's own ones
     * left out); its reload fetches the signed-in employee again.
     */
    @Test
    fun moreSheetReloadsTheEmployee() {
        val main = signIn(EMPLOYEE, EMPLOYEE_PASSWORD) as BottomNavigationMainActivity
        val sheet = moreSheet(main)
        for (label in listOf("Support", "Settings", "Reload", "Log out")) assertTrue(label, labelled(sheet.window!!.decorView, label) != null)
        val bar = main.findViewById<BottomNavigationView>(R.id.bottom_navigation)!!.menu
        assertTrue(bar.findItem(R.id.navigation_schedule) != null && sheet.findViewById<View>(R.id.action_schedule) == null)
        server.store().get("employees", 2).addProperty("firstname", "Erik")
        sheet.findViewById<View>(R.id.action_job_rate)!!.performClick()
        waitUntil("the reloaded employee") { AppPrefs.getCurrentEmployee().firstName == "Erik" }
        waitUntil("the reload's end") { ShadowDialog.getLatestDialog()?.isShowing != true }
    }

    /** O4: the More sheet's settings action opens the settings screen, whose rows open their screens. */
    @Test
    fun settingsRowsOpenTheirScreens() {
        val settings = settingsScreen()
        for ((row, screen) in listOf("language_settings" to ChooseLanguageActivity::class, "theme_settings" to ThemeActivity::class,
                "privacy_policy" to DataAndPrivacyPolicyActivity::class, "notification_settings" to NotificationSettingsActivity::class)) {
            click(settings, row)
            assertEquals(row, screen.java.name, awaitStarted(settings)!!.component!!.className)
        }
    }

    /** O1: a language picked in settings is saved as the employee's on the server, and the screen closes. */
    @Test
    fun chosenLanguageIsSaved() {
        val settings = settingsScreen()
        click(settings, "language_settings")
        val languages = next(settings)
        val before = CurrentLocaleReader().getCurrentLocale()
        try {
            waitUntil("the languages") { labelled(languages.window.decorView, "Español (España)") != null }
            var row = labelled(languages.window.decorView, "Español (España)")!!
            while (!row.hasOnClickListeners()) row = row.parent as View
            row.performClick()
            waitUntil("the saved language") { server.store().get("employees", 2).get("language").asString == "es_ES" }
            waitUntil("the screen to close") { languages.isFinishing }
        } finally {
            AppLocaleSwitcher().setLocale(before)
            idle()
        }
    }

    /** O2: the dark theme picked in settings is stored and checked, and the screens the app then restarts show dark. */
    @Test
    fun chosenThemeIsStored() {
        // A new mode recreates every screen AppCompat holds; those of earlier tests are no part of this run.
        val screens = AppCompatDelegate::class.java.getDeclaredField("sActivityDelegates").apply { isAccessible = true }.get(null) as MutableCollection<*>
        screens.clear()
        try {
            val settings = settingsScreen()
            click(settings, "theme_settings")
            val theme = next(settings)
            click(theme, "second_container")
            assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppPrefs.getSelectedTheme())
            assertTrue(find<View>(theme, "second_image")!!.isShown && !find<View>(theme, "third_image")!!.isShown)
            // The screens restarted once the check mark has shown are dark.
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
            val restarted = start(theme.intent)
            assertEquals(android.content.res.Configuration.UI_MODE_NIGHT_YES, restarted.resources.configuration.uiMode and android.content.res.Configuration.UI_MODE_NIGHT_MASK)
        } finally {
            screens.clear()
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
        }
    }

    /**
     * O3: data and privacy downloads the data export the server makes for the employee, shows the
     * privacy policy in a browser, and asks for account deletion by email.
     */
    @Test
    fun dataAndPrivacyDownloadsPolicyAndDeletionRequest() {
        val settings = settingsScreen()
        click(settings, "privacy_policy")
        val privacy = next(settings)
        click(privacy, "save_button")
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        val downloads = shadowOf(app.getSystemService(DownloadManager::class.java))
        waitUntil("the download") { downloads.requestCount == 1 }
        assertTrue(shadowOf((0L..1L).mapNotNull { downloads.getRequest(it) }.single()).uri.toString().startsWith(server.baseUrl() + "exports/"))

        val device = shadowOf(app.packageManager)
        val browser = Intent(Intent.ACTION_VIEW, Uri.parse("https://www.company.example/privacy"))
        device.addResolveInfoForIntent(browser, ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "browser"; name = "Browser" } })
        click(privacy, "footer_layout")
        assertEquals(browser.data, awaitStarted(privacy)!!.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!.data)

        click(privacy, "content_layout")
        val deletion = next(privacy)
        device.addResolveInfoForIntent(Intent(Intent.ACTION_CHOOSER), ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "android"; name = "Chooser" } })
        click(deletion, "button")
        val mail = awaitStarted(deletion)!!.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT)!!.contains(EMPLOYEE))
        assertTrue(deletion.isFinishing)
    }

    /** A birthday push opened from the tray shows the greeting over the notification centre, which lists it. */
    @Test
    fun birthdayPushOpensTheGreetingAndTheCentre() {
        signInAndReceiveABirthdayPush()
        val tray = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications
            .first { shadowOf(it).contentTitle?.toString() == "Happy birthday!" }
        var centre = start(shadowOf(tray.contentIntent).savedIntent)
        for (i in 0 until 3) if (centre !is NotificationCenterActivity) centre = next(centre)
        assertTrue(centre is NotificationCenterActivity)
        val greeting = next(centre)
        assertTrue(greeting is HappyBirthmassActivity)
        assertTrue(shows(greeting, "Eric"))
        click(greeting, "close_button")
        assertEquals(Activity.RESULT_OK, shadowOf(greeting).resultCode)
        waitUntil("the birthday in the centre") { shows(centre, "All the best from Harbor Cafe") }
    }

    /** Confirming the notifications-off dialog of the centre's summary row lists the notifications again. */
    @Test
    fun centreSummaryDialogReloadsTheNotifications() {
        signInAndReceiveABirthdayPush()
        val centre = start(Intent(app, NotificationCenterActivity::class.java))
        waitUntil("the birthday in the centre") { shows(centre, "All the best from Harbor Cafe") }
        click(centre, "summary_button")
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        waitUntil("the birthday listed again") { shows(centre, "All the best from Harbor Cafe") }
    }

    private fun signInAndReceiveABirthdayPush() {
        signIn(EMPLOYEE, EMPLOYEE_PASSWORD)
        val push = Bundle().apply {
            putString("type", "40"); putString("employee_id", "2"); putString("title", "Happy birthday!"); putString("body", "All the best from Harbor Cafe")
        }
        waitUntil("the push token registered") { AppPrefs.getBooleanDefaultTrue("prefs:push_notification_register") }
        Robolectric.setupService(HumanityMessagingService::class.java).onMessageReceived(RemoteMessage(push))
    }

    /** Channels changed for one notification type in its dialog are saved on the server, and its row shows them. */
    @Test
    fun notificationTypeChannelsAreSaved() {
        val settings = settingsScreen()
        click(settings, "notification_settings")
        val types = next(settings)
        val list = find<RecyclerView>(types, "recycler_view")!!
        waitUntil("the notification types") { list.childCount > 1 }
        val row = (0 until list.childCount).map { list.getChildAt(it) }.first { it.findViewById<View>(R.id.summary_text) != null }
        val title = row.findViewById<TextView>(R.id.title_text)!!.text.toString()
        val summary = {
            (0 until list.childCount).map { list.getChildAt(it) }.first { it.findViewById<TextView>(R.id.title_text)?.text.toString() == title }
                .findViewById<TextView>(R.id.summary_text)!!.text.toString()
        }
        val before = summary()
        row.performClick()
        val opened = awaitStarted(types)!!
        val dialog = start(opened)
        val type = opened.getStringExtra("key_settings_name")!!
        val email = find<CompoundButton>(dialog, "email_check")!!
        val wanted = !email.isChecked
        email.isChecked = wanted
        click(dialog, "save_button")
        waitUntil("the saved channel") {
            server.store().get("employees", 2).getAsJsonObject("settings").getAsJsonObject("notifications")
                .getAsJsonObject("email")?.get(type)?.asInt == (if (wanted) 2 else -1)
        }
        waitUntil("the dialog to close") { dialog.isFinishing }
        shadowOf(types).receiveResult(opened, shadowOf(dialog).resultCode, shadowOf(dialog).resultIntent)
        waitUntil("the row's new channels") { summary() != before }
    }

    /**
     * The wizard of a business with positions goes from its welcome page to the employee step;
     * skipping leads to the closing screen, whose button opens the main screen.
     */
    @Test
    fun onboardingWizardEndsOnTheClosingScreen() {
        server.store().get("companies", 1).getAsJsonObject("business").addProperty("paid_until_date", "2099-01-01")
        signIn(OWNER, OWNER_PASSWORD)
        val wizard = start(Intent(app, OnBoardingActivity::class.java)) as FragmentActivity
        click(wizard, "primary_button")
        // The business has positions, so the wizard goes on to add an employee in the first one.
        waitUntil("the employees step") { wizard.supportFragmentManager.findFragmentByTag("AddEmployeeFragment") != null }
        click(wizard, "skip_button")
        val last = next(wizard)
        assertTrue(last is MoreConfigurationActivity)
        click(last, "second_button")
        assertTrue(next(last) is BottomNavigationMainActivity)
    }

    /** An email on a TCP single sign-on domain signs in on the TCP sign-in page, whose success address the app takes up. */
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

    /** The company's SSO domain leads to its sign-in page, whose finished sign-in opens the main screen. */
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

    /** B3b: a finished sign-in address that lists the user id before the token signs in too. */
    @Test
    fun companyDomainSsoTakesTheUserIdBeforeTheToken() {
        val login = next(start(launcher()))
        click(login, "humanity_domain_btn")
        val domain = next(login)
        type(domain, "input_field", "harborcafe")
        click(domain, "submit_button")
        val sso = next(domain)
        val web = webView(sso)
        val done = signInOnPage(shadowOf(web).lastLoadedUrl, EMPLOYEE, EMPLOYEE_PASSWORD, "")
        val reordered = done.substringBefore("?") + "?" + Uri.parse(done).encodedQuery!!.split("&").reversed().joinToString("&")
        shadowOf(web).webViewClient.onPageFinished(web, reordered)
        assertTrue(next(sso) is BottomNavigationMainActivity)
        assertEquals(EMPLOYEE, AppPrefs.getCurrentEmployee().email)
    }

    /** An SSO link carrying the account token and user id signs in and opens the main screen. */
    @Test
    fun ssoDeepLinkOpensTheMainScreen() {
        val done = Uri.parse(signInOnPage(server.baseUrl() + "includes/saml", EMPLOYEE, EMPLOYEE_PASSWORD, ""))
        val link = server.baseUrl() + "sso_login?token=" + done.getQueryParameter("token") + "&userid=" + done.getQueryParameter("userid")
        assertTrue(next(start(Intent(Intent.ACTION_VIEW, Uri.parse(link)))) is BottomNavigationMainActivity)
        assertEquals(EMPLOYEE, AppPrefs.getCurrentEmployee().email)
    }

    /** Forgot password from the password step, then a new password set from the emailed link. */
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

    /** The invitation link opens activation; the chosen password activates the account and opens the main screen. */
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

    /**
     * Sign-up, started as the host would, validates the form, takes the pickers' choices and the
     * password, creates the company and its owner on the server, who can then sign in; the
     * new-business wizard follows.
     */
    @Test
    fun signUpCreatesTheBusinessAndItsOwner() {
        // A fresh process holds no account token; earlier tests in this JVM leave theirs in the static.
        RetrofitService::class.java.getDeclaredField("token").apply { isAccessible = true }.set(null, null)
        val signUp = start(Intent(app, SignUpActivity::class.java)) as FragmentActivity
        type(signUp, "passwordFormThirdEditText", "Nina Berg")
        type(signUp, "passwordFormSecondEditText", "nina@pierbistro.example")
        type(signUp, "passwordFormFirstEditText", "Pier Bistro")
        type(signUp, "passwordFormFourthEditText", "+15550100")
        for ((row, tag) in listOf("passwordFormFirstRelativeLayout" to "tag:select_industry",
                "passwordFormThirdRelativeLayout" to "tag:select_sub_industry", "passwordFormSecondRelativeLayout" to "tag:select_functional_role")) {
            click(signUp, row)
            val sheet = { (signUp.supportFragmentManager.findFragmentByTag(tag) as DialogFragment?)?.dialog?.findViewById<RecyclerView>(R.id.recycler_view) }
            waitUntil("the options of $row") { (sheet()?.childCount ?: 0) > 0 }
            sheet()!!.getChildAt(0).performClick()
            waitUntil("the sheet to close") { signUp.supportFragmentManager.findFragmentByTag(tag) == null }
        }
        assertEquals("Retail", find<TextView>(signUp, "passwordFormFirstTextView")!!.text.toString())
        type(signUp, "password", NEW_PASSWORD)
        type(signUp, "confirm_password", NEW_PASSWORD)
        assertTrue(find<View>(signUp, "passwordFormActionButton")!!.isEnabled)
        click(signUp, "passwordFormActionButton")

        val wizard = next(signUp) as FragmentActivity
        assertTrue(wizard is OnBoardingActivity)
        val owner = server.store().all("employees").single { it.get("email").asString == "nina@pierbistro.example" }
        assertEquals(NEW_PASSWORD, owner.get("password").asString)
        val company = server.store().get("companies", owner.get("company").asLong)
        assertEquals("Pier Bistro", company.get("name").asString)
        assertEquals("+15550100", company.getAsJsonObject("business").get("phone_number").asString)
        assertEquals("nina@pierbistro.example", AppPrefs.getCurrentEmployee().email)

        // The new business's wizard adds its first position, then an employee in it, then reaches the shift step.
        waitUntil("the welcome step") { wizard.supportFragmentManager.findFragmentByTag("OnBoardingFragment")?.view != null }
        print(wizard)
        click(wizard, "primary_button")
        waitUntil("the positions step") { wizard.supportFragmentManager.findFragmentByTag("NewPositionFragment")?.view != null }
        print(wizard)
        type(wizard, "input_field", "Server")
        // The position's location: the business itself, which the picker offers first.
        click(wizard, "footerLayout")
        val pickIntent = awaitStarted(wizard)!!
        val pick = start(pickIntent)
        tap(pick, "Pier Bistro")
        shadowOf(wizard).receiveResult(pickIntent, shadowOf(pick).resultCode, shadowOf(pick).resultIntent)
        idle()
        tap(wizard, "Save")
        waitUntil("the position on the server") { server.store().all("positions").any { it["name"].asString == "Server" } }
        waitUntil("the employees step") { wizard.supportFragmentManager.findFragmentByTag("AddEmployeeFragment")?.view != null }
        print(wizard)
        type(wizard, "first_name_edit_text", "Sam")
        type(wizard, "last_name_edit_text", "Lee")
        type(wizard, "email_edit_text", "sam@pierbistro.example")
        click(wizard, "save_button")
        waitUntil("the employee on the server") { server.store().all("employees").any { it["email"]?.asString == "sam@pierbistro.example" } }
        // OK on the note that the invitation went out.
        waitUntil("the invitation note") { org.robolectric.shadows.ShadowDialog.getLatestDialog()?.isShowing == true }
        when (val note = org.robolectric.shadows.ShadowDialog.getLatestDialog()) {
            is androidx.appcompat.app.AlertDialog -> note.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
            is android.app.AlertDialog -> note.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        }
        idle()
        waitUntil("the shift step") { wizard.supportFragmentManager.findFragmentByTag(ShiftEditorFragment.TAG)?.view != null }
        print(wizard)
        // A new shift names its rows and has no publish status yet.
        assertTrue(shows(wizard, "Position") && shows(wizard, "Location") && shows(wizard, "Employees"))
        assertFalse(shows(wizard, "Published"))
        // The shift step offers the position just added; the shift is saved in it.
        click(wizard, "position_row")
        val positionsIntent = awaitStarted(wizard)!!
        val positions = start(positionsIntent)
        tap(positions, "Server")
        print(positions)
        tap(positions, "Done")
        shadowOf(wizard).receiveResult(positionsIntent, shadowOf(positions).resultCode, shadowOf(positions).resultIntent)
        idle()
        waitUntil("the shift's position") { find<TextView>(wizard, "position_text")?.text.toString() == "Server" }
        click(wizard, "save_button")
        val position = server.store().all("positions").single { it["name"].asString == "Server" }["id"].asLong
        waitUntil("the shift on the server") { server.store().all("shifts").any { it["position"]?.asLong == position } }
        idle()
        print(wizard)
    }

    /** Support from the password step hands the community site to a browser. */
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

    /** Signs in and opens settings from the More sheet. */
    private fun settingsScreen(): Activity {
        val main = signIn(EMPLOYEE, EMPLOYEE_PASSWORD) as BottomNavigationMainActivity
        moreSheet(main).findViewById<View>(R.id.action_hourly_rate)!!.performClick()
        val settings = next(main)
        assertTrue(settings is SettingsActivity)
        return settings
    }

    /** Opens the main screen's More sheet from the bottom bar; returns its dialog. */
    private fun moreSheet(main: BottomNavigationMainActivity): Dialog {
        waitUntil("the More entry") { find<View>(main, "navigation_more") != null }
        click(main, "navigation_more")
        val sheet = { (main.supportFragmentManager.findFragmentByTag("MoreBottomSheet") as DialogFragment?)?.dialog }
        waitUntil("the More sheet") { sheet()?.isShowing == true }
        return sheet()!!
    }

    /** The text view under the root that shows exactly the text, or null. */
    private fun labelled(root: View, text: String): View? {
        if (root is TextView && root.text.toString() == text) return root
        if (root is ViewGroup) (0 until root.childCount).forEach { i -> labelled(root.getChildAt(i), text)?.let { return it } }
        return null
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
