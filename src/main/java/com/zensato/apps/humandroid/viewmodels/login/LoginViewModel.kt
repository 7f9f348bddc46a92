/*
 * Drives the login screens. It checks the typed identifier and password, picks the next screen,
 * runs the password login in a coroutine, and checks Google Play services before opening the main
 * screen. Screens observe four LiveData streams: messages, a loading flag, a Unit signal, and
 * NavigationEvent objects that carry an Intent and say whether the current screen should close.
 * login branches on the concrete Activity type: LoginActivity goes to routeLogin, and
 * SSOCustomLoginActivity goes to legacySsoDomainLogin, which calls checkPlayServices on success.
 * Navigation intents are only emitted here, so the observer must start them.
 */
package com.zensato.apps.humandroid.viewmodels.login

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.text.SpannableString
import android.text.style.StyleSpan
import android.view.autofill.AutofillManager
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.zensato.app.core.manager.AccountManager
import com.zensato.apps.humandroid.ResourceIds2
import com.zensato.apps.humandroid.activity.BottomNavigationMainActivity
import com.zensato.apps.humandroid.activity.login.LoginActivity
import com.zensato.apps.humandroid.activity.login.PasswordActivity
import com.zensato.apps.humandroid.activity.settings.ChooseLanguageActivity
import com.zensato.apps.humandroid.activity.sso.SSOCustomLoginActivity
import com.zensato.apps.humandroid.activity.sso.SSODomainActivity
import com.zensato.apps.humandroid.activity.sso.TCPSSOLoginActivity
import com.zensato.apps.humandroid.analytics.AnalyticsTracker
import com.zensato.apps.humandroid.analytics.CrashLogger
import com.zensato.apps.humandroid.analytics.PerformanceTracker
import com.zensato.apps.humandroid.bootstrap.AppBootstrapper
import com.zensato.apps.humandroid.ui.DateViewUtils
import com.zensato.apps.humandroid.use_cases.LoginUserUseCase
import com.zensato.apps.humandroid.use_cases.OpenUrlUseCase
import com.zensato.apps.humandroid.use_cases.per_app_localisation.CurrentLocaleReader
import com.selvavik.apps.common.content.response.onError
import com.selvavik.apps.common.content.response.onSuccess
import com.selvavik.apps.common.viewmodels.result.ErrorMessageResult
import com.selvavik.apps.common.viewmodels.result.SuccessResult
import com.selvavik.apps.tcp_employee.di.AppComponentHolder
import java.util.Locale
import kotlinx.coroutines.launch

class LoginViewModel(
    accountManager: AccountManager,
    bootstrapHandler: AppBootstrapper,
    crashlyticsHelper: CrashLogger,
    private var analyticsReporter: AnalyticsTracker,
    private var performanceReporter: PerformanceTracker
) : ViewModel() {

    companion object

    /**
     * intent is lateinit, so every construction site must assign it before an observer reads it.
     * shouldFinish defaults to false, so the store intents from the Play-services dialog leave the
     * current screen open.
     */
    inner class NavigationEvent {
        lateinit var intent: Intent
        var shouldFinish = false
    }

    /**
     * Built once per view model from the constructor dependencies, and invoked as a function by
     * legacySsoDomainLogin.
     */
    private val loginUseCase = LoginUserUseCase(accountManager, bootstrapHandler, crashlyticsHelper, analyticsReporter)

    /**
     * Written with postValue, so posts may come from any thread, and observers receive the value
     * later on the main thread.
     */
    val messageLiveData: MutableLiveData<String> by lazy { MutableLiveData() }

    val loadingLiveData: MutableLiveData<Boolean> by lazy { MutableLiveData() }

    /**
     * Carries no data; routeLogin posts it at the start of every routing attempt as a bare signal.
     */
    val unitLiveData: MutableLiveData<Unit> by lazy { MutableLiveData() }

    val navigationLiveData: MutableLiveData<NavigationEvent> by lazy { MutableLiveData() }

    fun openSsoDomainScreen(context: Context) {
        navigationLiveData.value = NavigationEvent().apply {
            intent = Intent(context, SSODomainActivity::class.java)
            shouldFinish = true
        }
    }

    fun reportSessionEnd() {
        analyticsReporter.trackAppOpened()
    }

    fun getLanguageIntent(context: Context): Intent {
        return ChooseLanguageActivity.newIntent(context, "caller_from_login")
    }

    /**
     * Shows the language code, not a localized name, in the form "Language (REGION)". For example,
     * language "en" and country "us" give "En (US)". The region is uppercased with Locale.ROOT so
     * the result does not depend on locale-specific casing, and an empty country gives "En ()".
     */
    fun getLocaleDisplayName(): String {
        val currentLocale = CurrentLocaleReader().getCurrentLocale()
        val language = currentLocale.language.replaceFirstChar {
            if (it.isLowerCase()) it.titlecase(java.util.Locale.getDefault()) else it.toString()
        }
        val region = currentLocale.country.uppercase(java.util.Locale.ROOT)
        return "$language ($region)"
    }

    /**
     * Logs the tap first and then passes through the chooser from OpenUrlUseCase, which may be
     * null.
     */
    fun openLearnMore(context: Context): Intent? {
        analyticsReporter.trackCreateAccountTapped()
        return OpenUrlUseCase().createViewChooser(
            context,
            "https://product.example/?utm_campaign=mobileapp&utm_medium=web&utm_source=mobile&utm_content=learnmore"
        )
    }

    /**
     * The span starts at title.length, which is the index of the newline, so the newline and
     * subtitle are bold and the title is not. For example, title "Hi" and subtitle "There" give
     * the text "Hi\nThere" of length 8, with bold from 2 to 8.
     */
    fun buildBoldHeaderText(context: Context): SpannableString {
        val title = context.getString(ResourceIds2.headerTitle)
        val subtitle = context.getString(ResourceIds2.headerSubtitle)
        val headerLabel = SpannableString("$title\n$subtitle")
        headerLabel.setSpan(StyleSpan(android.graphics.Typeface.BOLD), title.length, headerLabel.length, android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return headerLabel
    }

    /**
     * An empty username stops here with a message. Whitespace-only input passes because only
     * isEmpty is checked. The password is checked only on the SSOCustomLoginActivity branch; the
     * LoginActivity branch moves on without it.
     */
    fun login(username: String, password: String, activity: Activity) {
        if (username.isEmpty()) {
            messageLiveData.postValue(activity.getString(ResourceIds2.usernameRequired))
            return
        }

        when (activity) {
            is LoginActivity -> routeLogin(activity, username)

            is SSOCustomLoginActivity -> {
                if (password.isEmpty()) {
                    messageLiveData.postValue(activity.getString(ResourceIds2.passwordRequired))
                    return
                }
                // The SSO domain comes from the activity itself.
                legacySsoDomainLogin(activity, username, password, activity.domain)
            }

            else -> {
                messageLiveData.postValue(activity.getString(ResourceIds2.unsupportedLoginScreen))
            }
        }
    }

    private fun legacySsoDomainLogin(
        activity: Activity,
        username: String,
        password: String,
        domain: String
    ) {
        // Runs in viewModelScope, so the login is cancelled when the view model is cleared.
        viewModelScope.launch {
            performanceReporter.beginLaunch("launch_login")
            loadingLiveData.postValue(true)

            val result = loginUseCase(activity, username, password, "password", domain)

            // Only an ErrorMessageResult clears the loading flag and shows its message. Any other
            // result that is not a SuccessResult ends the coroutine without posting anything.
            if (result !is SuccessResult<*>) {
                if (result is ErrorMessageResult) {
                    performanceReporter.reportLaunchError(result.message)
                    loadingLiveData.postValue(false)
                    messageLiveData.postValue(result.message)
                }
                return@launch
            }

            // AutofillManager exists from API 26 on. commit marks the credential form as finished,
            // so the autofill service can offer to save what was typed.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val afm = activity.getSystemService(AutofillManager::class.java)
                afm?.commit()
            }

            checkPlayServices(activity)
        }
    }

    /**
     * Has three outcomes. If services are available, it emits the main screen and closes the
     * current one. If the error is user-resolvable, it shows Google's dialog with request code
     * 1000. Otherwise it shows a confirm dialog whose action emits a store intent. The resolvable
     * branch casts context to Activity, so callers must pass an Activity.
     */
    private fun checkPlayServices(context: Context) {
        val googleAPI = GoogleApiAvailability.getInstance()
        val result = googleAPI.isGooglePlayServicesAvailable(context.applicationContext)
        if (result == ConnectionResult.SUCCESS) {
           // Assigns value directly, which requires the main thread. viewModelScope runs on the
           // main dispatcher, so calls from legacySsoDomainLogin satisfy this.
           navigationLiveData.value = NavigationEvent().apply {
                intent = Intent(context, BottomNavigationMainActivity::class.java)
                shouldFinish = true
            }
        } else if (googleAPI.isUserResolvableError(result)) {
            googleAPI.getErrorDialog(context as Activity, result, 1000)?.show()
        } else {
            val alertDialog = DateViewUtils.createTitledConfirmDialog(
                context,
                context.getString(ResourceIds2.playServicesDialogTitle),
                context.getString(ResourceIds2.playServicesDialogMessage),
                context.getString(ResourceIds2.playServicesDialogAction)
            ) {
                try {
                    navigationLiveData.value = NavigationEvent().apply {
                        intent = Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=" + "com.google.android.gms")
                        )
                    }
                } catch (_: ActivityNotFoundException) {
                    try {
                        navigationLiveData.value = NavigationEvent().apply {
                            intent = Intent(
                                Intent.ACTION_VIEW,
                                Uri.parse("https://play.google.com/store/apps/details?id=" + "com.google.android.gms")
                            )
                        }
                    } catch (_: ActivityNotFoundException) {
                    }
                }
            }
            // Cancelling the dialog only dismisses it, with no navigation.
            alertDialog.setOnCancelListener { it.dismiss() }
            alertDialog.show()
        }
    }

    fun routeLogin(context: Context, input: String) {
        unitLiveData.postValue(Unit)

        // Identifiers containing '@' are checked for single sign-on before asking for a password
        if (input.contains("@")) {
            viewModelScope.launch {
                // The lookup is suspended inside the coroutine, so the navigation event arrives
                // after the network result.
                val nr = AppComponentHolder.getTcpManager(context).checkSsoDomain(context, input)
                nr.onSuccess { isSsoEnabled ->
                    if (isSsoEnabled == true) {
                        navigationLiveData.value = NavigationEvent().apply {
                            intent = TCPSSOLoginActivity.createIntent(context, input)
                            shouldFinish = true
                        }
                    } else {
                        openPasswordActivity(context, input)
                    }
                }.onError {
                    // A failed check still lets the user continue with a password. Only the first
                    // error is logged, as "code:detail", and nothing is logged when the list is
                    // empty.
                    openPasswordActivity(context, input)
                    it.errors.firstOrNull()?.let { firstError ->
                        analyticsReporter.trackEngagementEvent(
                            "login_tcp_sso_domain_validation_error",
                            "${firstError.code}:${firstError.errorDetail}"
                        )
                    }
                }
            }
        } else {
            openPasswordActivity(context, input)
        }
    }

    /**
     * Always closes the current screen, so going back skips the identifier step.
     */
    private fun openPasswordActivity(context: Context, input: String) {
        navigationLiveData.value = NavigationEvent().apply {
            intent = PasswordActivity.createIntent(context, input)
            shouldFinish = true
        }
    }
}
