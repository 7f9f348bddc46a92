/*
 * Refreshes the session for callers that hold a key. Refreshes are serialized by a Mutex. Within
 * TcpRetrofitService.timeoutMillis of the last successful log-on, each key may reuse the current
 * session up to ten times without a server call. Outside that window, a full log-on runs with the
 * current login data: it configures the base URL, posts the log-on body, updates the clockEnabled
 * configuration from the result, and on success stores the new session ID and refresh time and
 * resets every key's reuse count. setRetrofitService must be called before any refresh can
 * succeed.
 */
package com.selvavik.apps.tcp_employee_core.session

import android.content.Context
import com.selvavik.apps.common.content.AppError
import com.selvavik.apps.common.content.response.ApiResponse2
import com.selvavik.apps.common.content.response.errorOrNull
import com.selvavik.apps.common.content.response.valueOrNull
import com.selvavik.apps.common.logging.Logger
import com.selvavik.apps.common.prefs.TcpPrefHelper
import com.selvavik.apps.common.prefs.TcpSessionPrefs
import com.selvavik.apps.common.prefs.prefs_data.tcp.TcpLoginData
import com.selvavik.apps.tcp_common.extensions.awaitJsonElement
import com.selvavik.apps.tcp_common.session.SessionRefresher
import com.selvavik.apps.tcp_employee_core.content.TcpRetrofitService
import com.selvavik.apps.tcp_employee_core.content.request.LogOnBody
import com.selvavik.apps.tcp_employee_core.content.request.SelectedCompany
import com.selvavik.apps.tcp_employee_core.content.request.StringValueBody
import com.selvavik.apps.tcp_employee_core.use_cases.auth.SetBaseUrlUseCase
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

object TcpSessionRefresh : SessionRefresher {

    override suspend fun refreshSession(context: Context, key: String): ApiResponse2<Unit> {
        // Fails at once, without taking the lock, when no service has been set.
        if (retrofitService == null) return ApiResponse2.unknownError(context)
        // A caller that waits here behind a log-on sees the fresh sessionStoredAt and takes the
        // cheap reuse path instead of logging on again.
        return refreshMutex.withLock {
            Logger.logTrace("Refreshing session...")
            throttledRefresh(context, retrofitService!!, key)
        }
    }

    // Within the timeout after the last log-on, each key may reuse the session a limited number of times
    // (the refresh time in the prefs moves with every request, so it can't tell when the session was stored)
    private suspend fun throttledRefresh(
        context: Context,
        service: TcpRetrofitService,
        key: String
    ): ApiResponse2<Unit> {
        // sessionStoredAt starts at 0, so the first refresh in a process always performs a log-on.
        val sessionStored =
            System.currentTimeMillis() - sessionStoredAt <= TcpRetrofitService.timeoutMillis
        return if (sessionStored) {
            // A key seen for the first time has 10 reuses. After ten successful reuses the stored
            // count is 0, so the eleventh call returns unknownError and stores -1. Later calls
            // keep failing until a log-on clears the map.
            val remainingRetries = retryCounts[key] ?: 10
            val result = if (remainingRetries > 0) ApiResponse2.Success(Unit) else
                ApiResponse2.unknownError(context)
            retryCounts[key] = remainingRetries - 1
            result
        } else performUserLogOn(context, service, TcpPrefHelper.currentLoginData)
    }

    internal suspend fun performUserLogOn(
        context: Context,
        service: TcpRetrofitService,
        data: TcpLoginData
    ): ApiResponse2<Unit> {
        val setBaseUrlUseCase = SetBaseUrlUseCase(service)
        val success = setBaseUrlUseCase.configureBaseUrl(data, true)
        return if (!success) ApiResponse2.Error(AppError("TCP user not setup"))
        else {
            val response = service.accountController
                .logOn(LogOnBody(service.applicationId, data.namespace, SelectedCompany(data.companyId, if (data.pin != null) StringValueBody(data.pin!!) else null, StringValueBody(data.userId))))
                .awaitJsonElement(context)
            val configuration = TcpPrefHelper.configuration
            // The clock is disabled only when the first error's detail starts with "You do not
            // have access to "; any other error, or a missing detail, leaves it enabled. The
            // configuration is saved before the error is returned.
            response.errorOrNull()?.let { error ->
                configuration.clockEnabled = !(error.errors.getOrNull(0)
                    ?.errorDetail?.startsWith("You do not have access to ") ?: false)
                TcpPrefHelper.saveConfiguration(configuration)
                return ApiResponse2.Error(error)
            }
            configuration.clockEnabled = true
            TcpPrefHelper.saveConfiguration(configuration)
            // A response that is not an error is assumed to carry a value.
            val jsonElement = response.valueOrNull()!!
            // Only a JSON string is accepted as the session ID; any other shape gives unknownError
            // and stores nothing, though clockEnabled has already been saved as true.
            return if (jsonElement.isJsonPrimitive && jsonElement.asJsonPrimitive.isString) {
                // Starts every key again at the default of 10 reuses for the new session.
                retryCounts = HashMap()
                TcpSessionPrefs.saveSessionID(jsonElement.asJsonPrimitive.asString)
                TcpSessionPrefs.saveSessionRefreshTime(System.currentTimeMillis())
                // This timestamp exists only in memory, so after a process restart the next
                // refresh always logs on.
                sessionStoredAt = System.currentTimeMillis()
                ApiResponse2.Success(Unit)
            } else ApiResponse2.unknownError(context)
        }
    }
    
    fun setRetrofitService(service: TcpRetrofitService?) {
        retrofitService = service
    }

    internal var retrofitService: TcpRetrofitService? = null
    private val refreshMutex = Mutex()
    /**
     * Remaining reuses per caller key; an absent key counts as 10.
     */
    private var retryCounts = HashMap<String, Int>()
    private var sessionStoredAt = 0L
}
