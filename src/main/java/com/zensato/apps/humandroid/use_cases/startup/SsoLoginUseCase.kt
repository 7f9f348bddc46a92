package com.zensato.apps.humandroid.use_cases.startup

import android.content.Context
import android.net.Uri
import com.zensato.app.core.manager.AccountManager
import com.zensato.app.core.model.Employee
import com.zensato.app.core.util.AppPrefs
import com.zensato.apps.humandroid.analytics.AnalyticsTracker
import com.zensato.apps.humandroid.analytics.CrashLogger
import com.zensato.apps.humandroid.bootstrap.AppBootstrapper
import com.selvavik.apps.common.content.response.errorOrNull
import com.selvavik.apps.common.content.response.valueOrNull
import com.selvavik.apps.common.viewmodels.result.ErrorMessageResult
import com.selvavik.apps.common.viewmodels.result.ResultState

/**
 * Completes an SSO login from its callback URL: stores the account token, restores the
 * session, fetches the logged-in employee and runs the bootstrap for that employee.
 */
class SsoLoginUseCase(
    private val bootstrapHandler: AppBootstrapper,
    private val ktAccountManager: AccountManager,
    private val analyticsReporter: AnalyticsTracker,
    private val crashLyticsHelper: CrashLogger,
) {

    suspend fun login(context: Context, callbackUrl: String): ResultState {
        // The token and the employee id are the values of the "token" and "userid" query
        // parameters, in any order. So "...?token=abc&userid=42" gives token "abc" and id 42.
        val query = Uri.parse(callbackUrl).encodedQuery?.split("&")
            ?.associate { it.substringBefore("=") to it.substringAfter("=", "") } ?: emptyMap()
        val token = query["token"] ?: return ErrorMessageResult("")
        // An id that is not a number ends the login with an error.
        val parsedEmployeeId = query["userid"]?.toLongOrNull() ?: return ErrorMessageResult("")

        // The token is saved before the session is restored and the employee is fetched, and that
        // order is kept here.
        AppPrefs.saveString("prefs:account_token", token)

        ktAccountManager.restoreSession()

        val employeeResponse = ktAccountManager.fetchEmployee(context, parsedEmployeeId)

        val error = employeeResponse.errorOrNull()
        if (error != null) {
            return ErrorMessageResult(error.joinedMessage)
        }

        // A response without an error is taken to hold an employee.
        val employee: Employee = employeeResponse.valueOrNull()!!

        return BootstrapUseCase(
            bootstrapHandler, crashLyticsHelper, analyticsReporter
        )(context, employee, true, true)
    }
}
