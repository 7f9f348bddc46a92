/*
 * Drives app launch from one activity-facing entry point, startHumanity, which runs a fixed chain
 * of gates under a started flag: root check, permission wait, minimum-version check, deep-link
 * handling, and then one of three paths. Those paths are offline completion, a Google Play
 * services dialog, or the bootstrap and intent resolution in launchStartup. Most outcomes reach
 * the activity through one LiveData of ResultState values: an intent with a start delay, a dialog
 * to show, an error message, or a setup-complete marker. Dialog buttons re-enter the flow by
 * launching coroutines in viewModelScope that call launchStartup, startBootstrap or startHumanity
 * again. The cached currentEmployee decides the route and is reloaded only after a successful
 * logout, so each logout must finish before an intent is resolved.
 */
package com.zensato.apps.humandroid.viewmodels.startup

import android.app.Activity
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.ContextThemeWrapper
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.common.GooglePlayServicesUtilLight
import com.zensato.app.core.database.DatabaseManager
import com.zensato.app.core.interfaces.CompletionListener
import com.zensato.app.core.manager.AccountManager
import com.zensato.app.core.model.Employee
import com.zensato.app.core.permissions.PermissionsManager
import com.zensato.app.core.util.AppPrefs
import com.zensato.app.core.util.NetworkUtil
import com.zensato.app.core.util.RootDetector
import com.zensato.apps.humandroid.R
import com.zensato.apps.humandroid.activity.BaseActivity
import com.zensato.apps.humandroid.activity.BottomNavigationMainActivity
import com.zensato.apps.humandroid.activity.ForgotPasswordActivity
import com.zensato.apps.humandroid.activity.MigrationActivity
import com.zensato.apps.humandroid.activity.RootActivity
import com.zensato.apps.humandroid.activity.UpdateErrorActivity
import com.zensato.apps.humandroid.activity.onboarding.ActivationActivity
import com.zensato.apps.humandroid.analytics.AnalyticsTracker
import com.zensato.apps.humandroid.analytics.AnalyticsUtils
import com.zensato.apps.humandroid.analytics.CrashLogger
import com.zensato.apps.humandroid.analytics.PerformanceTracker
import com.zensato.apps.humandroid.bootstrap.AppBootstrapper
import com.zensato.apps.humandroid.presenter.OfflineModeController
import com.zensato.apps.humandroid.routing.AppRouter
import com.zensato.apps.humandroid.use_cases.LogoutUserUseCase
import com.zensato.apps.humandroid.use_cases.startup.BootstrapUseCase
import com.zensato.apps.humandroid.use_cases.startup.CrashReportHelper
import com.zensato.apps.humandroid.use_cases.startup.IntentResolver
import com.zensato.apps.humandroid.use_cases.startup.SsoLoginUseCase
import com.selvavik.apps.common.analytics.NewRelicTracker
import com.selvavik.apps.common.prefs.TcpPrefHelper
import com.selvavik.apps.common.viewmodels.result.AppErrorResult
import com.selvavik.apps.common.viewmodels.result.ErrorMessageResult
import com.selvavik.apps.common.viewmodels.result.ResultState
import com.selvavik.apps.common.viewmodels.result.SuccessResult
import com.selvavik.apps.common.viewmodels.result.onSuccess
import com.selvavik.apps.tcp_employee.di.AppComponentHolder
import com.selvavik.apps.tcp_employee.setup.AppSetup
import com.selvavik.apps.tcp_employee.setup.SetupAction
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.launch

/**
 * The dependencies are held for the whole launch; applicationRouter is only handed to the
 * IntentResolver and is not kept as a field.
 */
class StartupViewModel(
    private val persistence: DatabaseManager,
    private val analyticsReporter: AnalyticsTracker,
    private val crashlyticsHelper: CrashLogger,
    private val permissionHandler: PermissionsManager,
    private val ktAccountManager: AccountManager,
    private val bootstrapHandler: AppBootstrapper,
    applicationRouter: AppRouter,
    private val networkPresenter: OfflineModeController,
    private val performanceReporter: PerformanceTracker,
) : ViewModel() {

    /**
     * Backs isLoading. It starts true and is set false whenever a dialog or the offline
     * setup-complete state is posted, and startHumanity overwrites it with the splash decision on
     * every call.
     */
    private var loading = true
    /**
     * Single channel for launch outcomes. Values are posted rather than set, so coroutines and
     * dialog callbacks can both write here and observers receive them on the main thread.
     */
    private val resultLiveData: MutableLiveData<ResultState> = MutableLiveData<ResultState>()
    /**
     * Read once at construction and replaced only after a successful logout; startHumanity treats
     * an id of 0 as no signed-in user.
     */
    private var currentEmployee: Employee = AppPrefs.getCurrentEmployee()
    private val logoutUseCase = LogoutUserUseCase(analyticsReporter, ktAccountManager, crashlyticsHelper)
    private val startupIntentBuilder = IntentResolver(
        analyticsReporter = analyticsReporter,
        applicationRouter = applicationRouter
    )
    /**
     * Separate from loading: it only ever receives true, through markLoadingComplete, and is never
     * reset in this class.
     */
    val loadingState: MutableLiveData<Boolean> by lazy {
        MutableLiveData<Boolean>()
    }

    /**
     * Set when startHumanity first runs and used as the reference point by computedLaunchDelay.
     */
    private var startTimeMillis: Long = 0
    /**
     * Guards startHumanity against running the launch chain twice; only the retry button of the
     * offline database-upgrade dialog clears it.
     */
    private var started = false

    var isLoading: Boolean
        get() = loading
        set(value) {
            loading = value
        }

    val resultState: MutableLiveData<ResultState>
        get() = resultLiveData

    /**
     * Suspends until the permission handler reports completion.
     */
    private suspend fun awaitPermissionGranted() = suspendCoroutine<Unit> { cont ->
        permissionHandler.initialize(object : CompletionListener {
            override fun onComplete() {
                cont.resume(Unit)
            }
        })
    }

    /**
     * return true if sdk >= 31, there is no saved instance state and the partial splash screen is not used
     * otherwise mark loading state as done
     */
    fun shouldSkipSplashScreen(savedInstanceState: Bundle?, usePartialSplashScreen: Boolean): Boolean {
        // Example: on API 31 with savedInstanceState null and usePartialSplashScreen false this is
        // true, so loading stays true; a recreated activity with saved state gives false, and
        // loading is marked complete at once.
        val needToShowPartialSplashScreen = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S &&
                savedInstanceState == null && !usePartialSplashScreen
        if (!needToShowPartialSplashScreen) markLoadingComplete()

        return needToShowPartialSplashScreen
    }

    /**
     * Runs the persistence cleanup and stores the new cleanup time
     * if the last cleanup was more than 7 days ago
     */
    fun clearStaleCacheIfNeeded(currentTimeMillis: Long) {
        // Seven days is 604,800,000 ms. The test is strict, so a gap of exactly that length does
        // not trigger it, and the stored time changes only when it does.
        val lastCacheClearAt = AppPrefs.getRequestsCleanupTime()
        if (currentTimeMillis - lastCacheClearAt > TimeUnit.DAYS.toMillis(7)) {
            // If openDatabase throws, the timestamp is not saved and the exception propagates to
            // launchStartup.
            persistence.openDatabase()
            AppPrefs.saveRequestsCleanupTime(currentTimeMillis)
        }
    }

    /**
     * Function to coordinate the generation of a startup intent based on various factors.
     * - If a database migration is needed and a bootstrap ran before, it opens the migration screen.
     * - If the last bootstrap ran within the last hour, it posts the regular startup intent.
     * - Otherwise, it starts the bootstrap process.
     */
    private suspend fun launchStartup(activity: BaseActivity) {
        val currentTimeMillis = System.currentTimeMillis()
        clearStaleCacheIfNeeded(currentTimeMillis)
        // The session is restored before any branch, so the migration screen, the regular intent
        // and the bootstrap all start from it.
        ktAccountManager.restoreSession()

        CrashReportHelper().reportCrash(crashlyticsHelper)

        val lastBootstrapAt = AppPrefs.getLong("pref:last_bootstrap_refresh")
        incrementAppOpenCount()
        // Resets the stored attestation-check timestamp to 0 on every launch that reaches this
        // point.
        TcpPrefHelper.saveLong("prefs:login_attestation_check_ts", 0L)

        // An upgrade with no recorded bootstrap (lastBootstrapAt of 0) does not open migration but
        // falls through; the 0 also makes isBootstrapExpired false, so a bootstrap runs instead.
        if (AppPrefs.isDatabaseUpgradeNeeded()) {
            analyticsReporter.trackBootstrapUpdate(lastBootstrapAt)
            if (lastBootstrapAt > 0) {
                val intent = Intent(activity, MigrationActivity::class.java)
                resultLiveData.postValue(IntentResultState(intent, computedLaunchDelay()))
                return
            }
        }

        // True when a bootstrap was recorded less than one hour (3,600,000 ms) ago. Example:
        // lastBootstrapAt 1,000,000 and now 2,000,000 gives 4,600,000 > 2,000,000, so the regular
        // intent is resolved without bootstrapping; at now 5,000,000 the bootstrap runs.
        val isBootstrapExpired = lastBootstrapAt != 0L &&
                lastBootstrapAt + FREE_TRIES_INTERVAL_TIMEOUT_MS > currentTimeMillis
        if (isBootstrapExpired) {
            performanceReporter.beginLaunch("launch_regular")
            val intent = startupIntentBuilder.resolveIntent(activity, currentEmployee)
            resultLiveData.postValue(IntentResultState(intent, computedLaunchDelay()))
        } else {
            performanceReporter.beginLaunch("launch_bootstrap")
            // startBootstrap posts its own result: the startup intent on success, or an error
            // dialog otherwise.
            startBootstrap(activity)
        }
    }

    /**
     * Gives the splash a minimum time. If more than 250 ms have passed since startHumanity began,
     * the intent starts at once; otherwise it waits a fixed 250 ms, not the remaining time.
     * Example: 100 ms elapsed gives 250, and 400 ms gives 0.
     */
    private fun computedLaunchDelay(): Long = if ((System.currentTimeMillis() -
                startTimeMillis) > 250
    ) 0
    else 250

    /**
     * Looks only at ACTION_VIEW intents with a data string and matches it by substring against
     * three link resources in a fixed order (reset password, activation, then SSO), so the first
     * match wins. Each match logs out first and ignores the logout result. A non-matching link, or
     * any other intent, returns NoIntentResultState, which startHumanity takes as a signal to
     * continue.
     */
    private suspend fun getIntentResultForStartingBasedOnAction(activity: Activity): ResultState {
        val intent = activity.intent
        var newIntent: Intent? = null
        if (Intent.ACTION_VIEW == intent.action) {
            val data = intent.dataString
            if (data != null) {
                if (data.contains(activity.getString(R.string.reset_password_link))) {
                    userLogout(activity)
                    newIntent =
                        Intent(activity, ForgotPasswordActivity::class.java)
                    // ForgotPasswordActivity receives open mode 2 and the full link as reset_url.
                    newIntent.putExtra(
                        "open_mode",
                        2
                    )
                    newIntent.putExtra("reset_url", data)
                } else if (data.contains(activity.getString(R.string.activation_link))) {
                    userLogout(activity)
                    newIntent = ActivationActivity.createIntent(activity, data)
                } else if (data.contains(activity.getString(R.string.sso_login_link))) {
                    userLogout(activity)

                    // Runs with the full link data only after the logout above has completed.
                    val result = SsoLoginUseCase(
                        bootstrapHandler,
                        ktAccountManager,
                        analyticsReporter,
                        crashlyticsHelper
                    ).login(activity, data)
                    // Any result other than SuccessResult or AppErrorResult leaves newIntent
                    // null and falls through to the normal startup.
                    if (result is SuccessResult<*>) {
                        newIntent =
                            Intent(activity, BottomNavigationMainActivity::class.java)
                    } else if (result is AppErrorResult) {
                        // An SSO error ends the launch: startHumanity posts this message and goes
                        // no further.
                        return ErrorMessageResult(result.appError.joinedMessage)
                    }
                }
            }
        }

        return if (newIntent != null) {
            IntentResultState(newIntent, computedLaunchDelay())
        } else {
            NoIntentResultState()
        }
    }

    private fun isDeviceRooted(context: Context): Boolean = RootDetector.isRooted(context)

    /**
     * Read-modify-write on the stored counter, adding one per call to launchStartup.
     */
    private fun incrementAppOpenCount() {
        AppPrefs.saveInt(
            "prefs:app_opened_count",
            AppPrefs.getInt("prefs:app_opened_count") + 1
        )
    }

    /**
     * Posts only when the current value is not already true; because it uses postValue, callers on
     * any thread can use it.
     */
    private fun markLoadingComplete() {
        if (loadingState.value != true) {
            loadingState.postValue(true)
        }
    }

    /**
     * Resolves against the cached currentEmployee, so callers that log out first must wait for
     * userLogout to return before calling this.
     */
    fun postStartupIntent(activity: Activity) {
        val intent = startupIntentBuilder.resolveIntent(activity, currentEmployee)
        resultLiveData.postValue(IntentResultState(intent, computedLaunchDelay()))
    }

    /**
     * logs out after a database error and posts the startup intent
     */
    private fun userDatabaseErrorLogout(activity: Activity) {
        viewModelScope.launch {
            // The logout with reason 4 completes before the intent is resolved, so the intent is
            // built from the refreshed employee.
            userLogout(activity, 4)

            val intent = startupIntentBuilder.resolveIntent(activity, currentEmployee)
            resultLiveData.postValue(IntentResultState(intent, computedLaunchDelay()))
        }
    }


    /**
     * Logs out the current user and reloads the current employee on success.
     *
     * @param activity the activity from which the logout is initiated.
     * @param logoutReason the reason for the logout action.
     * @return a ResultState indicating the success or failure of the logout operation.
     */
    private suspend fun userLogout(
        activity: Activity,
        logoutReason: Int = 0,
    ): ResultState {
        // The employee is reloaded only on success; on failure currentEmployee keeps the previous
        // user. Every caller in this class discards the returned state.
        return logoutUseCase(activity, logoutReason).onSuccess<Unit> {
            currentEmployee = AppPrefs.getCurrentEmployee()
        }
    }


    /**
     *
     * return true if there is no connection, if this build is not below the server's minimum build,
     * or if the version check fails
     */
    private suspend fun checkAppVersion(activity: Activity, isConnected: Boolean): Boolean {
        if (!isConnected) {
            return true
        } else {
            try {
                // Equal codes pass. Example: installed versionCode 500 with minimumBuild 500
                // returns true, while a minimumBuild of 501 returns false and startHumanity routes
                // to UpdateErrorActivity.
                val versionResponse = ktAccountManager.fetchVersion(activity)
                // The installed version code is this app's build number
                return activity.packageManager.getPackageInfo(activity.packageName, 0).versionCode >= versionResponse.minimumBuild
            } catch (e: Throwable) {
            }

            // if this fails we disable the compatibility check, just move ahead with launch
            return true
        }
    }

    /**
     * Returns a dialog if google play services are not available, null otherwise
     */
    private fun createGooglePlayServicesDialog(activity: BaseActivity): Dialog? {
        // There are three outcomes. SUCCESS returns null so the launch continues. A
        // user-resolvable error returns the platform error dialog, or null if the activity cannot
        // show dialogs now. Any other error returns a custom dialog whose buttons resume the
        // launch themselves.
        val googleApiAvailability = GoogleApiAvailability.getInstance()
        val resultCode = googleApiAvailability.isGooglePlayServicesAvailable(
            activity.applicationContext
        )
        if (resultCode != ConnectionResult.SUCCESS) {
            if (googleApiAvailability.isUserResolvableError(resultCode)) {
                if (activity.canShowDialog()) {
                    // Request code 1000 identifies the resolution result delivered back to the
                    // activity.
                    return googleApiAvailability.getErrorDialog(
                        activity, resultCode,
                        GOOGLE_PLAY_SERVICES_RESOLUTION_REQUEST
                    )
                }
            } else {
                val builder: AlertDialog.Builder =
                    AlertDialog.Builder(ContextThemeWrapper(activity, R.style.AlertDialogTheme))
                builder.setMessage(activity.getString(R.string.google_play_services_unavailable_message))
                    .setTitle(activity.getString(R.string.google_play_services_unavailable_title))
                    .setCancelable(false)
                    .setPositiveButton(activity.getString(R.string.get_google_play_services).uppercase(Locale.getDefault())) { _, _ ->
                        try {
                            // The Play Store app link is tried first; if no activity handles it,
                            // the web store link is tried. The activity finishes after whichever
                            // one starts.
                            activity.startActivity(
                                Intent(
                                    Intent.ACTION_VIEW,
                                    Uri.parse(
                                        "market://details?id=" +
                                                GooglePlayServicesUtilLight.GOOGLE_PLAY_SERVICES_PACKAGE
                                    )
                                )
                            )
                            activity.finish()
                        } catch (ane: ActivityNotFoundException) {
                            try {
                                activity.startActivity(
                                    Intent(
                                        Intent.ACTION_VIEW,
                                        Uri.parse(
                                            "https://play.google.com/store/apps/details?id=" +
                                                    GooglePlayServicesUtilLight.GOOGLE_PLAY_SERVICES_PACKAGE
                                        )
                                    )
                                )
                                activity.finish()
                            } catch (e: ActivityNotFoundException) {
                                // When neither store link opens, the exception message is posted
                                // (an empty string if it is null) and the launch continues as if
                                // the user had chosen skip.
                                resultLiveData.postValue(ErrorMessageResult(e.message ?: ""))
                                // continue the launch without google play services
                                viewModelScope.launch {
                                    // These coroutines call launchStartup directly, so they skip
                                    // the logOnCurrentUser step that follows the dialog check in
                                    // startHumanity.
                                    markLoadingComplete()
                                    launchStartup(activity)
                                }
                            }
                        }
                    }
                    .setNegativeButton(activity.getString(R.string.skip)) { _, _ ->
                        // continue the launch without google play services
                        viewModelScope.launch {
                            markLoadingComplete()
                            launchStartup(activity)
                        }
                    }
                // The dialog is not cancelable, so only its two buttons close it.
                return builder.create()
            }
        }

        return null
    }

    /**
     * On success the startup intent is posted. Otherwise a non-cancelable error dialog is posted,
     * always with a logout button and, unless the severity is 3, with retry and offline buttons as
     * well.
     */
    private suspend fun startBootstrap(activity: Activity) {
        val result = BootstrapUseCase(bootstrapHandler, crashlyticsHelper, analyticsReporter)
            .invoke(activity, currentEmployee, true, false)

        when (result) {
            is SuccessResult<*> -> {
                postStartupIntent(activity)
                return
            }

            else -> {
                // Any non-success result is treated as an AppErrorResult from here on.
                val appError = (result as AppErrorResult).appError

                performanceReporter.reportLaunchError(appError.joinedMessage)

                // The severity also serves as the logout reason passed to userLogout.
                val errorType = AnalyticsUtils.getErrorSeverity(appError)

                val builder: AlertDialog.Builder =
                    AlertDialog.Builder(ContextThemeWrapper(activity, R.style.AlertDialogTheme))

                builder.setMessage(appError.joinedMessage).setCancelable(false)
                    .setNegativeButton(
                        activity.getString(R.string.logout).uppercase(Locale.getDefault())
                    ) { _, _ ->
                        viewModelScope.launch {
                            // Logout, saving the database version, and resolving the intent run in
                            // that order inside one coroutine, so the intent is built after
                            // currentEmployee is refreshed.
                            userLogout(activity, errorType)
                            AppPrefs.saveDatabaseVersion()

                            postStartupIntent(activity)
                        }
                    }

                // offer retry and offline mode unless the error type is 3
                if (errorType != 3) {
                    builder.setPositiveButton(activity.getString(R.string.retry).uppercase(Locale.getDefault())) { _, _ ->
                        viewModelScope.launch {
                            markLoadingComplete()
                            // Retry re-runs only the bootstrap, not the earlier gates, and can
                            // post a new dialog if it fails again.
                            startBootstrap(activity)
                        }
                    }

                    // continue in offline mode
                    builder.setNeutralButton(
                        activity.getString(R.string.go_offline).uppercase(Locale.getDefault())
                    ) { _, _ ->
                        networkPresenter.openOfflineNavigation(activity)
                        // Offline mode bypasses resultState: the offline screen is opened and this
                        // activity finishes directly.
                        activity.finish()
                    }
                }

                // loading goes false before the dialog is posted, so isLoading reads false while
                // the dialog is shown.
                loading = false
                val dialog = builder.create()
                resultLiveData.postValue(DialogErrorResultState(dialog))
            }
        }
    }

    /**
     * Starts the app and performs necessary setup tasks.
     *
     * @param activity The BaseActivity instance.
     * @param savedInstanceState The saved instance state of the activity, if applicable.
     * @param usePartialSplashScreen Whether to use the partial splash screen.
     */
    @Synchronized
    fun startHumanity(
        activity: BaseActivity,
        savedInstanceState: Bundle?,
        usePartialSplashScreen: Boolean = false,
    ) {
        // Runs on every call, even after the flow has started, so a recreated activity still
        // updates the splash state.
        loading = shouldSkipSplashScreen(savedInstanceState, usePartialSplashScreen)

        // @Synchronized together with this flag keeps concurrent or repeated calls from starting a
        // second chain; the chain itself runs in a coroutine outside the lock.
        if (started) {
            return
        }

        started = true

        NewRelicTracker.startNewRelic(
            activity,
            "YOUR_NEW_RELIC_APP_TOKEN"
        )

        // Taken before the coroutine launches, so computedLaunchDelay measures from this moment.
        startTimeMillis = System.currentTimeMillis()
        analyticsReporter.initTrackers()
        AppSetup.dispatchAction(
            activity.applicationContext,
            SetupAction("YOUR_SETUP_API_KEY"),
            true,
            true
        )

        viewModelScope.launch {
            /* if this is a jailbroken device disable launch */
            if (isDeviceRooted(activity)) {
                // A rooted device is logged out before RootActivity is posted, and no later step
                // runs.
                userLogout(activity)

                val intent = RootActivity.createIntent(activity)
                resultLiveData.postValue(IntentResultState(intent, computedLaunchDelay()))
                return@launch
            }

            // Nothing below runs until the permission handler reports completion.
            awaitPermissionGranted()

            // Connectivity is read once here and reused for the version check and for both offline
            // branches below.
            val isConnected = NetworkUtil.isNetworkAvailable(activity)
            /* if this is an unsupported version disable launch */
            if (!checkAppVersion(activity, isConnected)) {
                userLogout(activity)

                val intent = UpdateErrorActivity.createIntent(activity)
                resultLiveData.postValue(IntentResultState(intent, computedLaunchDelay()))
                return@launch
            }

            /*
             * checking if we were called by an action
             */
            val result = getIntentResultForStartingBasedOnAction(activity)
            // Only NoIntentResultState continues past this point.
            if (result is ErrorMessageResult) {
                resultLiveData.postValue(result)
                return@launch
            } else if (result is IntentResultState) {
                resultLiveData.postValue(result)
                return@launch
            }

            /* if we have a user, run the normal bootstrap flow */
            if (currentEmployee.id != 0L) {
                // A signed-in user who is offline while a database upgrade is pending gets a
                // blocking dialog instead of continuing.
                if (!isConnected && AppPrefs.isDatabaseUpgradeNeeded()) {
                    loading = false
                    val builder: AlertDialog.Builder =
                        AlertDialog.Builder(ContextThemeWrapper(activity, R.style.AlertDialogTheme))

                    builder.setMessage(activity.getString(R.string.database_upgrade_offline_message))
                        .setCancelable(false)
                        .setPositiveButton(
                            activity.getString(R.string.retry).uppercase(Locale.getDefault())
                        ) { _, _ ->
                            markLoadingComplete()
                            // Clearing started is what lets the nested startHumanity call run the
                            // chain again; usePartialSplashScreen falls back to false here.
                            started = false
                            startHumanity(activity, savedInstanceState)
                        }.setNegativeButton(
                            activity.getString(R.string.logout).uppercase(Locale.getDefault())
                        ) { _, _ ->
                            userDatabaseErrorLogout(activity)
                        }

                    val dialog = builder.create()
                    resultLiveData.postValue(DialogErrorResultState(dialog))
                    return@launch
                }

                analyticsReporter.loadSessionData()
                analyticsReporter.trackUserActive()

                if (!isConnected) {
                    // When offline, the flow stops with SetupCompleteResultState and skips the
                    // Play services check, the logon and launchStartup.
                    AppSetup.isLoggedIn(activity)

                    loading = false
                    resultLiveData.postValue(SetupCompleteResultState())
                    return@launch
                } else {
                    networkPresenter.switchToOnline(activity)

                    val dialog = createGooglePlayServicesDialog(activity)
                    if (dialog != null) {
                        loading = false
                        resultLiveData.postValue(DialogErrorResultState(dialog))
                        return@launch
                    }

                    // This local shadows the constructor's ktAccountManager, so the logon goes to
                    // the instance from AppComponentHolder, while launchStartup below still uses
                    // the field.
                    val ktAccountManager =
                        AppComponentHolder.getTcpManager(activity)
                    ktAccountManager.logOnCurrentUser(activity, true)
                }
            } else {
                // With no user (id 0), the startup intent is resolved directly and no bootstrap
                // runs.
                postStartupIntent(activity)
                return@launch
            }

            /*
             * run through our normal loading sequence
             */
            launchStartup(activity)
        }
    }

    /**
     * Posted when the offline signed-in path finishes without an intent.
     */
    class SetupCompleteResultState : ResultState()
    /**
     * Returned by the deep-link check to mean continue the normal launch; it is never posted to
     * resultState.
     */
    class NoIntentResultState : ResultState()
    /**
     * Carries a built dialog for the activity to show; its buttons drive the next step of the
     * flow.
     */
    data class DialogErrorResultState(val dialog: Dialog) : ResultState()
    /**
     * delay is in milliseconds and comes from computedLaunchDelay, so it is 0 or 250.
     */
    data class IntentResultState(val intent: Intent, val delay: Long) : ResultState()

    companion object {
        /**
         * 1000 * 60 * 60 = 3,600,000 ms, one hour: the window in which launchStartup skips a fresh
         * bootstrap.
         */
        private const val FREE_TRIES_INTERVAL_TIMEOUT_MS = 1000 * 60 * 60
        private const val GOOGLE_PLAY_SERVICES_RESOLUTION_REQUEST = 1000
    }

}
