/*
 * Logs the user out through the manager from AppComponentHolder, then suspends until the account
 * manager reports that logout is complete. Only after that are the analytics and crash user data
 * reset, the app widget update scheduled and a Unit success returned.
 */
package com.zensato.apps.humandroid.use_cases

import android.app.Activity
import com.zensato.app.core.interfaces.CompletionListener
import com.zensato.app.core.manager.AccountManager
import com.zensato.apps.humandroid.analytics.AnalyticsTracker
import com.zensato.apps.humandroid.analytics.CrashLogger
import com.zensato.apps.humandroid.appwidget.AppWidgetHelper
import com.selvavik.apps.common.viewmodels.result.ResultState
import com.selvavik.apps.common.viewmodels.result.SuccessResult
import com.selvavik.apps.tcp_employee.di.AppComponentHolder
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class LogoutUserUseCase(
  private val analyticsReporter: AnalyticsTracker,
  private val ktAccountManager: AccountManager,
  private val crashlyticsHelper: CrashLogger
) {
  suspend operator fun invoke(activity: Activity, action: Int = 0): ResultState {
    AppComponentHolder.getTcpManager(activity).logOutUser(activity)

    // The coroutine stays suspended until onComplete resumes it, so all the cleanup runs after the
    // account logout finishes.
    return suspendCoroutine { continuation ->
      ktAccountManager.logout(activity, object : CompletionListener {
        override fun onComplete() {
          // 0 means there is no logout action to report
          if (action != 0) analyticsReporter.trackUserLogout(action)
          crashlyticsHelper.clearCrashUserData()
          analyticsReporter.resetState()

          AppWidgetHelper.scheduleUpdate(activity, activity.application)
          // This resume is the last step of the callback.
          continuation.resume(SuccessResult(Unit))
        }
      })
    }
  }
}
