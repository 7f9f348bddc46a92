package com.selvavik.apps.tcp_common.content

import android.content.Context
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.selvavik.apps.common.content.AppError
import com.selvavik.apps.common.content.response.RequestData
import com.selvavik.apps.common.content.response.onError
import com.selvavik.apps.common.content.response.onSuccess
import com.selvavik.apps.common.prefs.TcpSessionPrefs
import com.selvavik.apps.tcp_common.TcpCommonResources
import com.selvavik.apps.tcp_common.extensions.requestInfo
import com.selvavik.apps.tcp_common.session.SessionRefreshExecutorHolder
import com.selvavik.apps.tcp_common.use_cases.ConnectionErrorMapper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Subclasses receive every outcome through onSuccess or onAppError, including errors sent inside a
 * successful HTTP response.
 */
abstract class AppCallback(private val context: Context) : Callback<JsonElement> {

    /**
     * Resolved once, at construction, from the given context.
     */
    private val defaultErrorMessage = context.getString(TcpCommonResources.defaultErrorMessage)

    private val errorMapper = ConnectionErrorMapper()

    @Volatile
    private var sessionRefreshRetried = false

    fun handleSuccessResponse(call: Call<JsonElement>, body: JsonElement) {
        // The refresh time is saved before the subclass sees the body.
        TcpSessionPrefs.saveSessionRefreshTime(System.currentTimeMillis())
        onSuccess(call, body, call.requestInfo())
    }

    override fun onFailure(call: Call<JsonElement>, t: Throwable) {
        onAppError(errorMapper.toErrorResult(context, call, t), call.requestInfo())
    }

    /**
     * Handler for when we get a response from the api server
     */
    override fun onResponse(call: Call<JsonElement>, response: Response<JsonElement>) {
        val body = response.body()
        if (body == null) {
            // Retrofit gives a null body for non-2xx responses too, so those also end up here as
            // code 6 with the default message.
            onAppError(AppError(6, defaultErrorMessage), call.requestInfo())
            return
        }

        //A JSON object with a numeric "IntType" is treated as an error response
        if (body.isJsonObject) {
            body.asJsonObject.apply {
                val intType = get("IntType")
                // A missing or non-primitive IntType becomes null here and the body counts as a
                // success.
                val nullableIntType: JsonPrimitive? = intType as? JsonPrimitive
                if (nullableIntType != null && nullableIntType.isNumber) {
                    //Error code 55 triggers one session refresh; on success the request is cloned
                    //and enqueued to this callback again
                    val errorCodeRequiresSessionRefresh =
                        nullableIntType.asNumber.toInt() == 55 && !sessionRefreshRetried

                    if (errorCodeRequiresSessionRefresh) {
                        sessionRefreshRetried = true
                        // Runs on the IO dispatcher, so onAppError from a failed refresh is called
                        // off the thread that delivered this response.
                        CoroutineScope(Dispatchers.IO).launch {
                            SessionRefreshExecutorHolder.refreshSession(context, call.request().url.toString())
                                //If the refresh was a success, re-enqueue calling this instance again to retry the request
                                .onSuccess {
                                    //Creates an exact copy of this request to enqueue again.
                                    call.clone().enqueue(this@AppCallback)
                                }
                                //If refreshing the session failed, pass the error on to this callback
                                .onError { error ->
                                    onAppError(error, call.requestInfo())
                                }
                        }

                        // Neither callback fires now; the retried response or a refresh error will
                        // deliver the result later.
                        return
                    }

                    // Without a string StrMessage the default message is used.
                    val errorMessage = get("StrMessage") as? JsonPrimitive?
                    val message = errorMessage?.asString ?: defaultErrorMessage

                    onAppError(AppError(nullableIntType.asInt, message), call.requestInfo())
                    return
                }

                handleSuccessResponse(call, body)
                return
            }
        }

        // Arrays, primitives and JSON null are always treated as success.
        handleSuccessResponse(call, body)
    }

    /**
     * Called with the body of a successful response
     */
    abstract fun onSuccess(call: Call<JsonElement>, body: JsonElement, requestData: RequestData)

    abstract fun onAppError(appError: AppError, requestData: RequestData)
}
