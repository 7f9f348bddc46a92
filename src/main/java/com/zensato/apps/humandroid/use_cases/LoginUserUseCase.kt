/*
 * Signs a user in on the default dispatcher and turns the account manager's response into a
 * ResultState. A failed response becomes an error message, and a response without an employee
 * becomes a success carrying the company list. When there is an employee, activation decides the
 * rest: an activated one has the login email and times stored and is bootstrapped, while an
 * inactive one is logged out and gets a not-activated message.
 */
package com.zensato.apps.humandroid.use_cases

import android.app.Activity
import com.zensato.app.core.client.user.StringPair
import com.zensato.app.core.manager.AccountManager
import com.zensato.app.core.util.AppPrefs
import com.zensato.apps.humandroid.ResourceIds
import com.zensato.apps.humandroid.analytics.AnalyticsTracker
import com.zensato.apps.humandroid.analytics.CrashLogger
import com.zensato.apps.humandroid.bootstrap.AppBootstrapper
import com.zensato.apps.humandroid.use_cases.startup.BootstrapUseCase
import com.zensato.apps.humandroid.use_cases.startup.CrashReportHelper
import com.selvavik.apps.common.content.AppError
import com.selvavik.apps.common.content.response.errorOrNull
import com.selvavik.apps.common.content.response.valueOrNull
import com.selvavik.apps.common.viewmodels.result.ErrorMessageResult
import com.selvavik.apps.common.viewmodels.result.ResultState
import com.selvavik.apps.common.viewmodels.result.SuccessResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LoginUserUseCase(
  private val accountManager: AccountManager,
  private val bootstrapHandler: AppBootstrapper,
  private val crashlyticsHelper: CrashLogger,
  private val analyticsReporter: AnalyticsTracker
) {
  suspend operator fun invoke(activity: Activity, email: String, password: String, loginArgument: String, optionalArgument: String = ""): ResultState {
    return withContext(Dispatchers.Default) {
      accountManager.loginUser(activity, StringPair(email, password), loginArgument, optionalArgument).run {
        errorOrNull()?.let {
          // Only code 3 fires the bad-credentials event, but the error message is returned for
          // every error.
          if (it.hasErrorCode(3)) {
            analyticsReporter.trackEngagementEvent("login_bad_credentials")
          }
          // Returning from the outer withContext skips all the employee handling below.
          return@withContext withContext(Dispatchers.Main) {
            ErrorMessageResult(it.getJoinedMessage())
          }
        }
        // With no error, a value is expected, so a response that has neither makes this throw.
        valueOrNull()!!
      }.run {
        if (employee == null) {
          // The companies are copied into a new list, which is empty when companies is null.
          return@withContext SuccessResult(ArrayList(companies ?: emptyList()))
        }
        val loggedInEmployee = employee!!
        if (loggedInEmployee.isUserActivated) {
          CrashReportHelper().reportCrash(crashlyticsHelper)
          // Keep the login email
          AppPrefs.saveString("prefs:user_login_email", email)
          // A stored 0 counts as unset, so the first login time is written once and kept on later
          // logins.
          if (AppPrefs.getLong("prefs:first_login_time") == 0L) {
            AppPrefs.saveLong("prefs:first_login_time", System.currentTimeMillis())
          }
          AppPrefs.saveLong("prefs:user_login_time", System.currentTimeMillis())
          // Whatever the bootstrap returns becomes this use case's result.
          BootstrapUseCase(bootstrapHandler, crashlyticsHelper, analyticsReporter)(
            activity,
            loggedInEmployee,
            true,
            true
          )
        } else {
          // Account not activated: log out and report the error
          LogoutUserUseCase(
            analyticsReporter,
            accountManager,
            crashlyticsHelper
          ).invoke(activity)

          withContext(Dispatchers.Main) {
            ErrorMessageResult(AppError(activity.getString(ResourceIds.USER_ACCOUNT_NOT_ACTIVATED)).getJoinedMessage())
          }
        }
      }
    }
  }
}
