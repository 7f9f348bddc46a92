package com.zensato.apps.humandroid.use_cases.startup

import android.content.Context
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
        val tokenKeyIndex = callbackUrl.indexOf("token=")
        val endIndex = callbackUrl.indexOf("&")
        val employeeIdKeyIndex = callbackUrl.lastIndexOf("userid=")
        // The token runs from "token=" to the first "&" in the whole URL, and the employee id runs
        // from the last "userid=" to the end. So "...?token=abc&userid=42" gives token "abc" and
        // id 42. If an "&" comes before "token=", the login fails.
        if (tokenKeyIndex < 0 || endIndex < tokenKeyIndex + 6 || employeeIdKeyIndex < 0) {
            return ErrorMessageResult("")
        }
        val startIndex = tokenKeyIndex + 6
        val token = callbackUrl.substring(startIndex, endIndex)

        val employeeIdIndex = employeeIdKeyIndex + 7
        val employeeId = callbackUrl.substring(employeeIdIndex)
        // Any text after the id, such as a further parameter, makes the parse fail and ends the
        // login with an error.
        val parsedEmployeeId = employeeId.toLongOrNull() ?: return ErrorMessageResult("")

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
