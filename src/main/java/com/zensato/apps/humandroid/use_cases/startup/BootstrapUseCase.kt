package com.zensato.apps.humandroid.use_cases.startup

import android.content.Context
import com.zensato.app.core.interfaces.api.ApiValueListener
import com.zensato.app.core.model.Employee
import com.zensato.app.core.util.AppPrefs
import com.zensato.apps.humandroid.analytics.AnalyticsTracker
import com.zensato.apps.humandroid.analytics.CrashLogger
import com.zensato.apps.humandroid.bootstrap.AppBootstrapper
import com.zensato.apps.humandroid.ui.DateViewUtils
import com.selvavik.apps.common.content.AppError
import com.selvavik.apps.common.viewmodels.result.AppErrorResult
import com.selvavik.apps.common.viewmodels.result.ResultState
import com.selvavik.apps.common.viewmodels.result.SuccessResult
import com.selvavik.apps.tcp_employee.di.AppComponentHolder
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

/**
 * Refreshes bootstrap data and fetches the company configuration for the current employee,
 * returning the bootstrap outcome.
 */
class BootstrapUseCase(
    private val bootstrapHandler: AppBootstrapper,
    private val crashLyticsHelper: CrashLogger,
    private val analyticsReporter: AnalyticsTracker
) {

    suspend operator fun invoke(
        context: Context,
        currentEmployee: Employee,
        reload: Boolean,
        resetDatabase: Boolean
    ): ResultState {
        val tcpManager = AppComponentHolder.getTcpManager(context)

        // Concurrently execute the two operations
        return coroutineScope {
            val humanityAsync =
                async(Dispatchers.IO) { refreshBootstrap(currentEmployee, reload, resetDatabase) }

            val tcpAsync =
                async(Dispatchers.IO) { tcpManager.getCompanyConfiguration(context) }

            // Wait for both to complete
            tcpAsync.await()
            // Only the bootstrap result is returned; the company configuration value is discarded.
            val resultHuman = humanityAsync.await()

            resultHuman
        }
    }

    /**
     * Call the [bootstrapHandler] to refresh the application bootstrap data.
     *
     * @param currentEmployee The current employee whose bootstrap data will be refreshed.
     * @param reload Passed on to the bootstrap handler.
     * @param resetDatabase If true, crash and analytics session data are updated on success.
     * @return A [ResultState] containing the current [Employee] or error.
     */
    private suspend fun refreshBootstrap(
        currentEmployee: Employee,
        reload: Boolean,
        resetDatabase: Boolean
    ): ResultState {
        // The callback must resume the continuation exactly once. A second call to onError or
        // onValue makes resume throw IllegalStateException, and no call at all leaves invoke
        // suspended.
        return suspendCoroutine { continuation ->
            bootstrapHandler.start(
                currentEmployee,
                reload,
                BootstrapCallback(
                    resetDatabase,
                    this,
                    continuation
                )
            )
        }
    }

    /**
     * Bridges the listener API to a suspended coroutine. It holds the use case to reach its
     * private crash and analytics helpers.
     */
    private class BootstrapCallback(
        private val resetDatabase: Boolean,
        private val useCase: BootstrapUseCase,
        private val continuation: Continuation<ResultState>
    ) : ApiValueListener<Employee> {
        override fun onError(appErrorObject: AppError) {
            // Errors come back as an AppErrorResult rather than being thrown, so invoke completes
            // normally on failure.
            continuation.resume(AppErrorResult(appErrorObject))
        }

        override fun onValue(entity: Employee) {
            // Set CrashLytics value
            if (resetDatabase) {
                // The crash key and analytics session are refreshed only when the database is
                // reset. The steps below run on every success.
                useCase.crashLyticsHelper.setCompanyCrashKey()
                useCase.analyticsReporter.loadSessionData()
                useCase.analyticsReporter.trackUserActive()
            }

            // Save the time of the last refresh
            AppPrefs.saveLong(
                "pref:last_bootstrap_refresh",
                System.currentTimeMillis()
            )

            AppPrefs.saveDatabaseVersion()
            DateViewUtils.refreshCurrentEmployee()
            // Preferences are written before resuming, so the refresh time and database version
            // are already saved when invoke returns.
            continuation.resume(
                SuccessResult(entity)
            )
        }
    }
}
