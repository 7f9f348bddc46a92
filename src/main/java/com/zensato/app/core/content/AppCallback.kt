/*
 * Turns Retrofit outcomes into the two subclass hooks: onSuccess for a status-1 DefaultAPIResponse
 * with non-error data, and onError with an AppError otherwise. HTTP errors go through
 * DefaultCallback.parseError, and status 3 goes to tokenRefresh. Failures from either come back
 * through sendFailure and end in onError. Each outcome is handled on a new thread, so the hooks
 * and tokenRefresh's wait loop run off the thread Retrofit delivers callbacks on.
 */
package com.zensato.app.core.content

import android.content.Context
import android.text.TextUtils
import com.zensato.app.core.StringIds
import com.zensato.app.core.content.response.AdvancedAPIResponse
import com.zensato.app.core.content.response.BaseAPIResponse
import com.zensato.app.core.content.response.DefaultAPIResponse
import com.zensato.app.core.content.response.LegacyAPIResponse
import com.zensato.app.core.deserialization.ErrorObject
import com.selvavik.apps.common.content.AppError
import com.selvavik.apps.common.content.DetailedError
import com.selvavik.apps.common.exceptions.CodedException
import com.selvavik.apps.common.logging.Logger
import java.io.IOException
import javax.net.ssl.SSLException
import retrofit2.Call
import retrofit2.Response

abstract class AppCallback<T: BaseAPIResponse> internal constructor(private val context: Context)
    : DefaultCallback<T>(context) {

    /**
     * Both are resolved once at construction and reused as the fallback message and error.
     */
    private val unknownErrorMessage = context.getString(StringIds.unknownErrorMessage)
    private val unknownAPIError = AppError(unknownErrorMessage)

    abstract fun onSuccess(call: Call<T>, response: Response<T>)
    abstract fun onError(error: AppError)

    override fun onFailure(call: Call<T>, t: Throwable) {
        Thread(Runnable {
            Logger.logError(t.message)
            // The empty-message test comes first, so a canceled call whose throwable has no
            // message gets the request-failed text rather than code 4. SSLException extends
            // IOException, which is why it is checked inside the IOException branch.
            if (TextUtils.isEmpty(t.message)) {
                onError(AppError(context.getString(StringIds.requestFailedMessage)))
            } else if (call.isCanceled) {
                // 4: error code for a canceled call
                onError(AppError(4, t.message ?: ""))
            } else if (t is IOException) {
                if (t is SSLException) {
                    onError(AppError(context.getString(StringIds.sslErrorMessage)))
                } else {
                    onError(AppError(context.getString(StringIds.networkErrorMessage)))
                }
            } else {
                onError(AppError(context.getString(StringIds.requestFailedMessage)))
            }
        }).start()
    }

    override fun onResponse(call: Call<T>, response: Response<T>) {
        Thread(Runnable {
            // status 1: success, status 3: token expired
            response.body().let { apiResponse ->
                if (response.isSuccessful
                    && apiResponse != null
                    && (apiResponse.status != null && apiResponse.status == 1)
                    && apiResponse is DefaultAPIResponse<*>
                    && apiResponse.data != null
                    && apiResponse.data !is ErrorObject) {

                    // Reached only when every check passes. A status-1 body that is not a
                    // DefaultAPIResponse, or whose data is null or an ErrorObject, falls to the
                    // final else and gets the unknown error.
                    onSuccess(call, response)

                } else if (!response.isSuccessful) {
                    if (response.errorBody() != null) {
                        // Only HTTP failures that have a body are parsed; parseError may still
                        // start a token refresh if that body carries status 3.
                        parseError(call, response)
                    } else {
                        onError(unknownAPIError)
                    }

                } else if (apiResponse == null) {
                    onError(unknownAPIError)

                } else if (apiResponse.status == null || apiResponse.status != 1) {
                    if (apiResponse.status == null || apiResponse.status != 3) {
                        // Any status other than 1 and 3 lands here. For example, an
                        // AdvancedAPIResponse with two errors yields an AppError holding two
                        // DetailedErrors, and null errors give an empty list.
                        val error = when (apiResponse) {
                            is AdvancedAPIResponse<*> -> {
                                AppError((apiResponse.errors ?: listOf()).map { DetailedError(it.detail) })
                            }
                            is LegacyAPIResponse<*> -> {
                                when (apiResponse.data) {
                                    is ErrorObject -> {
                                        AppError((apiResponse.data as ErrorObject).message)
                                    }
                                    else -> AppError(apiResponse.error ?: unknownErrorMessage)
                                }
                            }
                            else -> unknownAPIError
                        }
                        onError(error)
                    } else {
                        // The call is retried rather than reported, so onError runs only if the
                        // refresh or the retry fails.
                        tokenRefresh(call)
                    }
                } else {
                    onError(unknownAPIError)
                }
            }
        }).start()
    }

    /**
     * A CodedException keeps its own code. Any other exception becomes a message-only AppError,
     * using the unknown text when it has no message.
     */
    override fun sendFailure(call: Call<T>, e: Exception) {
        if (e is CodedException) {
            onError(AppError(e.code, e.message))
        } else {
            onError(AppError(e.message ?: unknownErrorMessage))
        }
    }

}
