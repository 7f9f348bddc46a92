/*
 * Runs the password step of sign-in and tells the screen what to show and where to go through
 * LiveData fields it observes. doLoginUser checks the password, sets loading, and runs
 * LoginUserUseCase in viewModelScope. A list of companies in the result is published for the user
 * to pick from. Any other success value leads to a Google Play services check, which ends in a
 * dialog or in a navigation event to the main screen. Every navigation is a NavigationEvent posted
 * to the navigation field.
 */
package com.zensato.apps.humandroid.viewmodels.login

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.view.autofill.AutofillManager
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.zensato.app.core.manager.AccountManager
import com.zensato.app.core.model.CompanyData
import com.zensato.apps.humandroid.R
import com.zensato.apps.humandroid.activity.BottomNavigationMainActivity
import com.zensato.apps.humandroid.activity.ForgotPasswordActivity
import com.zensato.apps.humandroid.analytics.AnalyticsTracker
import com.zensato.apps.humandroid.analytics.CrashLogger
import com.zensato.apps.humandroid.analytics.PerformanceTracker
import com.zensato.apps.humandroid.bootstrap.AppBootstrapper
import com.zensato.apps.humandroid.ui.DateViewUtils
import com.zensato.apps.humandroid.use_cases.LoginUserUseCase
import com.selvavik.apps.common.viewmodels.result.ErrorMessageResult
import com.selvavik.apps.common.viewmodels.result.SuccessResult
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class PasswordViewModel(
    accountManager: AccountManager,
    bootstrapHandler: AppBootstrapper,
    crashlyticsHelper: CrashLogger,
    analyticsReporter: AnalyticsTracker,
    performanceReporter: PerformanceTracker
) : ViewModel() {

    /**
     * intent is lateinit, so each creator must set it before posting; an observer reading an unset
     * intent gets UninitializedPropertyAccessException. finish stays false unless set.
     */
    inner class NavigationEvent {
        lateinit var intent: Intent
        var finish: Boolean = false
    }

    companion object {}

    /**
     * Holds the performance tracker, used only to time the login launch and report its errors; the
     * analytics reporter goes to the use case instead.
     */
    private val analytics: PerformanceTracker = performanceReporter

    private val loginUserUseCase = LoginUserUseCase(accountManager, bootstrapHandler, crashlyticsHelper, analyticsReporter)

    /**
     * Each LiveData is created on first access, so the observer and this class share one instance.
     */
    val error by lazy { MutableLiveData<String>() }

    val loading by lazy { MutableLiveData<Boolean>() }

    val loginSuccess by lazy { MutableLiveData<Boolean>() }

    val navigation by lazy { MutableLiveData<NavigationEvent>() }

    val companies by lazy { MutableLiveData<ArrayList<CompanyData>>() }

    /**
     * Suspends only on the success path, where it may delay before posting navigation; the error
     * paths show a dialog and post nothing.
     */
    private suspend fun checkGooglePlayService(context: Context) {
        val time = System.currentTimeMillis()

        val apiAvailability = GoogleApiAvailability.getInstance()
        val resultCode = apiAvailability.isGooglePlayServicesAvailable(context.applicationContext)

        if (resultCode != ConnectionResult.SUCCESS) {
            if (apiAvailability.isUserResolvableError(resultCode)) {
                // context is cast to Activity here; doLoginUser passes its Activity, which
                // satisfies the cast.
                val dialog = apiAvailability.getErrorDialog(
                    context as Activity,
                    resultCode,
                    1000
                )
                dialog?.show()
            } else {
                // The confirm action sends the user toward the Play services store page;
                // cancelling only dismisses the dialog.
                DateViewUtils.createTitledConfirmDialog(
                    context,
                    context.getString(R.string.__google_play_unavailable_message_title),
                    context.getString(R.string.__google_play_unavailable_message),
                    context.getString(R.string.__button_close)
                ) {
                    openGooglePlayStore()
                }.apply {
                    setOnCancelListener { dismissDialog(it) }
                }.show()
            }
        } else {
            val responseDifference = System.currentTimeMillis() - time

            // Waits a fixed 250 ms unless the availability check already took longer
            var staticWaitTime = 250L
            if (responseDifference > 250L) {
                staticWaitTime = 0
            }

            delay(staticWaitTime)

            // If the check took 40 ms, the code waits 250 ms before this; if it took 300 ms,
            // delay(0) moves on at once. finish = true asks the observer to close the login
            // screen.
            NavigationEvent().apply {
                intent = Intent(context, BottomNavigationMainActivity::class.java)
                finish = true
            }.also {
                navigation.value = it
            }
        }
    }

    fun doLoginUser(
        activity: Activity,
        username: String,
        password: String,
        domain: String = ""
    ) {
        // Returns before loading is set, so an empty password shows only the error and never a
        // spinner.
        if (password.isEmpty()) {
            error.postValue(activity.getString(R.string.__error_password_empty))
            return
        }

        loading.value = true
        viewModelScope.launch {
            analytics.beginLaunch("launch_login")
            val result = loginUserUseCase(
                activity,
                username,
                password,
                "password",
                domain
            )
            // A SuccessResult holding an ArrayList means company choice is needed; any other
            // value, null included, means login is complete.
            when (result) {
                is SuccessResult<*> -> {
                    (result.value as? ArrayList<*>)?.let {
                        // An empty list, or one not starting with CompanyData, only clears
                        // loading; neither companies nor loginSuccess is posted.
                        if (it.isNotEmpty() && it[0] is CompanyData) {
                            companies.postValue(it as ArrayList<CompanyData>)
                        }
                        loading.postValue(false)
                    } ?: run {
                        loginSuccess.postValue(true)
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            activity.getSystemService(AutofillManager::class.java)?.commit()
                        }
                        checkGooglePlayService(activity)
                    }
                }
                is ErrorMessageResult -> {
                    // Uses setValue because viewModelScope runs on the main dispatcher; the other
                    // fields are posted.
                    loading.value = false
                    analytics.reportLaunchError(result.message)
                    loginSuccess.postValue(false)
                    error.postValue(result.message)
                }
            }
        }
    }

    /**
     * finish = true closes the login screen once the forgot-password screen opens. The email is
     * passed under "user_email_key".
     */
    fun openForgotPassword(context: Context, userEmail: String) {
        navigation.value = NavigationEvent().apply {
            intent = Intent(context, ForgotPasswordActivity::class.java).apply {
                putExtra("open_mode", 1)
                putExtra("user_email_key", userEmail)
            }
            finish = true
        }
    }

    /**
     * These events leave finish false, so the login screen stays beneath the store page.
     */
    private fun openGooglePlayStore() {
        try {
            navigation.value = NavigationEvent().apply {
                intent = Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=com.google.android.gms")
                )
            }
        } catch (e: ActivityNotFoundException) {
            // Google Play is not installed, open Google Play in browser
            try {
                navigation.value = NavigationEvent().apply {
                    intent = Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=com.google.android.gms")
                    )
                }
            } catch (e: ActivityNotFoundException) {
                // Browser is not installed
            }
        }
    }

    /**
     * Used as the cancel listener for the Play-unavailable dialog.
     */
    private fun dismissDialog(dialogInterface: DialogInterface) {
        dialogInterface.dismiss()
    }
}
