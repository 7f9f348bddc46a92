/*
 * Signs a user in through single sign-on. A code is exchanged for an access token, the token and
 * email log the employee in, time-clock login data is stored according to the default vendor id,
 * and the app is then bootstrapped with a database reset. A failed token exchange returns its
 * error directly, without logging out. Later failures go through failedState, which logs the user
 * out and returns an ErrorMessageResult: a failed login, a failed user-info fetch for vendor 12,
 * or an inactive user. Everything after the token exchange runs on Dispatchers.Default, and
 * failedState builds its result on Dispatchers.Main.
 */
package com.zensato.apps.humandroid.use_cases.session

import android.app.Activity
import com.zensato.app.core.manager.AccountManager
import com.zensato.app.core.manager.TimecoRepository
import com.zensato.app.core.model.TimecoLoginData
import com.zensato.app.core.util.AppPrefs
import com.zensato.apps.humandroid.R
import com.zensato.apps.humandroid.ResourceIds
import com.zensato.apps.humandroid.analytics.AnalyticsTracker
import com.zensato.apps.humandroid.analytics.CrashLogger
import com.zensato.apps.humandroid.bootstrap.AppBootstrapper
import com.zensato.apps.humandroid.extensions.parseIntOrZero
import com.zensato.apps.humandroid.extensions.parseLongOrZero
import com.zensato.apps.humandroid.use_cases.LogoutUserUseCase
import com.zensato.apps.humandroid.use_cases.startup.BootstrapUseCase
import com.zensato.apps.humandroid.use_cases.startup.CrashReportHelper
import com.selvavik.apps.common.content.AppError
import com.selvavik.apps.common.content.response.errorOrNull
import com.selvavik.apps.common.content.response.valueOrNull
import com.selvavik.apps.common.prefs.TcpPrefHelper
import com.selvavik.apps.common.prefs.prefs_data.tcp.TcpLoginData
import com.selvavik.apps.common.viewmodels.result.ErrorMessageResult
import com.selvavik.apps.common.viewmodels.result.ResultState
import com.selvavik.apps.tcp_employee.di.AppComponentHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class TCPSSOLoginUseCase(
    private val ktAccountManager: AccountManager,
    private val integrationsManager: TimecoRepository,
    private val analyticsReporter: AnalyticsTracker,
    private val crashlyticsHelper: CrashLogger,
    private val bootstrapHandler: AppBootstrapper
) {

    @Suppress("KotlinConstantConditions")
    suspend operator fun invoke(
        activity: Activity,
        tcpCode: String,
        email: String
    ): ResultState {

        // This per-activity manager handles the token exchange, the user-info fetch and the final
        // logOnCurrentUser call.
        val tcpBus = AppComponentHolder.getTcpManager(activity)

        // TCP Exchange for token
        val tcpTokenResult = tcpBus.acquireTCPAccessToken(activity, tcpCode)

        // The return inside let leaves invoke itself. So the run branch executes only when the
        // exchange produced no error.
        return tcpTokenResult.errorOrNull()?.let {
            // Early return and exit
            return ErrorMessageResult(it.joinedMessage)
        } ?: run {

            // This assumes a result without an error always carries a value; otherwise the !!
            // throws.
            val accessToken = tcpTokenResult.valueOrNull()!!

            // Token Retrieved successfully

            // Process all following logic on a background thread
            withContext(Dispatchers.Default) {

                // The access token serves as the session id, and the email serves as the username.
                val loggedInEmployeeResult = ktAccountManager.loginSso(
                    context = activity,
                    sessionId = accessToken,
                    username = email
                )


                // return@withContext ends the background block with failedState's result, which
                // then becomes invoke's return value.
                loggedInEmployeeResult.errorOrNull()?.let {
                    return@withContext failedState(activity, it)
                } ?: run {

                    val currentUser = loggedInEmployeeResult.valueOrNull()!!

                    /*
                     * T/C integration (create session)
                     */
                    val defaultIntegrationVendorIdResult =
                        integrationsManager.fetchDefaultVendorId(activity)

                    // If the vendor id cannot be fetched or is null, this whole block is skipped,
                    // including logOnCurrentUser, and the login carries on to the activation
                    // check.
                    defaultIntegrationVendorIdResult.valueOrNull()?.let {
                        // User info is fetched once for both vendor cases. Its error is checked
                        // only for vendor 12; for vendor 10 a failed fetch just leaves every field
                        // null.
                        val ssoUserInfoResult = tcpBus.getUserInfoAndSession(activity, accessToken)
                        val ssoUserInfo = ssoUserInfoResult.valueOrNull()

                        // Only vendors 10 and 12 store data. Any other id stores nothing but still
                        // reaches logOnCurrentUser.
                        when (it) {
                            // TCP integration
                            10 -> {

                                // With no user info, the ids parse to zero and the URL and
                                // customer id fall back to empty strings. The customer's
                                // time-clock server is the tcp/ path of the server this build
                                // points at.
                                val url = ssoUserInfo?.customerId?.takeIf { it.isNotBlank() }
                                    ?.let { activity.getString(R.string.server_root_url) + "tcp/" } ?: ""

                                // The port is always saved as 0. The pin is passed through
                                // unchanged and may be null.
                                TcpPrefHelper.saveCurrentLogin(
                                    TcpLoginData(
                                        userId = ssoUserInfo?.userId.parseLongOrZero(),
                                        pin = ssoUserInfo?.pin,
                                        companyId = ssoUserInfo?.companyId.parseIntOrZero(),
                                        baseUrl = url,
                                        namespace = ssoUserInfo?.namespace ?: "",
                                        port = 0
                                    )
                                )
                            }

                            // TimeCo integration
                            12 -> {
                                // Unlike vendor 10, a failed info fetch aborts the login here. The
                                // employee is already logged in at this point, so failedState's
                                // logout undoes that.
                                ssoUserInfoResult.errorOrNull()?.let { infoError ->
                                    return@withContext failedState(activity, infoError)
                                }

                                // This flag is written only after the info check has passed.
                                AppPrefs.saveBoolean(
                                    "prefs:timeco_enabled",
                                    true
                                )

                                // Falls back to empty strings if no info could be loaded
                                val loginData = TimecoLoginData(
                                    companyId = ssoUserInfo?.namespace ?: "",
                                    employeeId = ssoUserInfo?.pin ?: ""
                                )
                                AppPrefs.saveTimecoLoginData(loginData)
                            }

                            else -> {
                                // empty case
                            }
                        }

                        // Runs after any integration data above has been saved, whatever the
                        // vendor id.
                        tcpBus.logOnCurrentUser(activity)
                    }
                    // end of TCP.

                    if (!currentUser.isUserActivated) {
                        // Activation is checked only after the integration prefs are written. An
                        // inactive user therefore still has those prefs saved before the logout
                        // runs.
                        return@withContext failedState(
                            activity,
                            AppError(activity.getString(ResourceIds.userNotActivatedMessage))
                        )
                    }

                    // Crash reporting and the saved email happen only for activated users, before
                    // bootstrapping begins.
                    CrashReportHelper().reportCrash(crashlyticsHelper)
                    AppPrefs.saveString("prefs:user_login_email", email)

                    // Proceed with bootstrapping the app
                    val bootstrapState = BootstrapUseCase(
                        bootstrapHandler,
                        crashlyticsHelper,
                        analyticsReporter
                    )(
                        context = activity,
                        currentEmployee = currentUser,
                        reload = true,
                        resetDatabase = true
                    )

                    // End of processing
                    return@withContext bootstrapState
                }
            }
        }
    }

    /**
     * Logs the user out, as the other login use cases do when a login fails, then builds the
     * error result on the main thread.
     */
    private suspend fun failedState(activity: Activity, error: AppError): ErrorMessageResult {
        // The logout runs on the caller's dispatcher, which is Dispatchers.Default for every call
        // made from invoke.
        LogoutUserUseCase(analyticsReporter, ktAccountManager, crashlyticsHelper)(activity)

        // The result is created on the main thread and then passed back through invoke's
        // background withContext as its return value.
        return withContext(Dispatchers.Main) {
            ErrorMessageResult(
                message = error.joinedMessage
            )
        }
    }
}
