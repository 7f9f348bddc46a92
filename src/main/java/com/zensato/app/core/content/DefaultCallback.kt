/*
 * Base Retrofit callback that deals with error bodies and expired tokens before anything reaches
 * subclasses. parseError decodes an error body and either starts tokenRefresh on status 3 or
 * passes a RuntimeException to sendFailure. tokenRefresh waits for LoginManager's refresh, then
 * re-enqueues a clone of the call with this same callback and remembers the clone in retryCall.
 * Subclasses decide through sendFailure how failures are reported.
 */
package com.zensato.app.core.content

import android.content.Context
import com.zensato.app.core.StringIds
import com.zensato.app.core.content.response.ApiResponse
import com.zensato.app.core.manager.LoginManager
import com.selvavik.apps.common.content.GsonProvider
import com.selvavik.apps.common.exceptions.TokenExpiredException
import com.selvavik.apps.common.exceptions.TokenRefreshException
import com.selvavik.apps.common.logging.Logger
import java.io.IOException
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

abstract class DefaultCallback<T> internal constructor(
        private val context: Context
) : Callback<T> {

    /**
     * Holds only the latest clone enqueued by tokenRefresh; an identity match marks a response as
     * belonging to an already retried call.
     */
    private var retryCall: Call<T>? = null

    fun parseError(call: Call<T>, response: Response<T>) {
        val errors = response.errorBody()
        val gson = GsonProvider.getInstance().gson
        try {
            // The caller is expected to have checked errorBody for null. Reading the body can
            // throw IOException, and any other failure, such as a body that is not ApiResponse
            // JSON, is caught below; both cases end with the unknown-error message.
            val data = gson.fromJson(errors!!.string(), ApiResponse::class.java)

            when {
                // status 3: token expired
                data.status != null && data.status == 3 -> {
                    tokenRefresh(call)
                }

                else -> sendFailure(call, RuntimeException(data.error))
            }
        } catch (e: IOException) {
            Logger.logException(e)
            Logger.logError("Cannot get proper message : " + e.message)
            sendFailure(call, RuntimeException(context.getString(StringIds.unknownErrorMessage)))
        } catch (e: Exception) {
            Logger.logError("Cannot parse response." + e.message)
            sendFailure(call, RuntimeException(context.getString(StringIds.unknownErrorMessage)))
        }
    }

    fun tokenRefresh(call: Call<T>) {
        Logger.logTrace("Getting call details.")
        val request = call.request()
        // Calls to the V1 path are not retried; they fail at once with a TokenExpiredException.
        if (RetrofitService.getVOneAPIPath() == request.url.toString()) {
            Logger.logError("V1 API call, sending error.")
            sendFailure(call, TokenExpiredException(context.getString(StringIds.tokenExpiredMessage)))
            return
        }
        if (call === retryCall) {
            Logger.logError("Retry still expired, sending error.")
            sendFailure(call, TokenExpiredException(context.getString(StringIds.tokenExpiredMessage)))
            return
        }
        // refreshIfNeeded reports whether a refresh is running. The loop waits until isRefreshing
        // turns false before the result is read.
        var refreshing = LoginManager.refreshIfNeeded()
        while (refreshing) {
            Logger.logTrace("Waiting: " + call.request())
            LoginManager.waitForRefresh()
            refreshing = LoginManager.isRefreshing()
        }
        val refreshResult = LoginManager.getRefreshResult()
        if (refreshResult.get() == 1) {
            //Everything is okay lets use new token and try one more time
            Logger.logTrace("Cloning call for retry...")
            // A clone is enqueued because a Retrofit Call can be executed only once.
            val newCall = call.clone()
            // The clone reuses this callback, so the retry's outcome reaches the same handlers,
            // and another status 3 on the retry is sent as a failure.
            retryCall = newCall
            newCall.enqueue(this)
        } else {
            Logger.logError("Token not refreshed. Sending error.")
            sendFailure(call, TokenRefreshException(context.getString(StringIds.tokenRefreshFailedMessage)))
        }
    }

    abstract fun sendFailure(call: Call<T>, e: Exception)

}
