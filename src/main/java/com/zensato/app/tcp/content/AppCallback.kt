package com.zensato.app.tcp.content

import android.content.Context

import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.zensato.app.common.content.ApiError
import com.zensato.app.common.content.response.whenError
import com.zensato.app.common.content.response.whenSuccess
import com.zensato.app.tcp.R
import com.zensato.app.tcp.manager.SessionManager

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * A JSON object body with a numeric IntType is treated as an error. The exception is code 55,
 * which refreshes the session and retries once.
 */
abstract class AppCallback(private val context: Context) : Callback<JsonElement> {
    private val unknownErrorMessage: String = context.getString(R.string.could_not_get_response)
    private val unknownAPIError = ApiError(-1, unknownErrorMessage)
    @Volatile
    private var sessionRefreshRetried = false

    abstract fun onSuccess(call: Call<JsonElement>, data: JsonElement)

    abstract fun onError(error: ApiError)

    override fun onFailure(call: Call<JsonElement>, t: Throwable) {
        onError(ApiError(t))
    }

    override fun onResponse(call: Call<JsonElement>, response: Response<JsonElement>) {
        // A null body, as Retrofit returns for non-2xx responses, becomes the generic -1 error.
        response.body()?.let { body ->
            if (body.isJsonObject) {
                val json = body.asJsonObject
                val intType = json["IntType"] as? JsonPrimitive
                if (intType?.isNumber == true) {
                    if (intType.asNumber.toInt() == 55 && !sessionRefreshRetried) {
                        sessionRefreshRetried = true
                        // Code 55: refresh the session, then retry the call
                        CoroutineScope(Dispatchers.IO).launch {
                            SessionManager.refreshSession(context, call.request().url.toString())
                                .whenSuccess {
                                    // The call is cloned because a Retrofit Call can run only
                                    // once. The retry reports to this same callback, so another 55
                                    // is reported as an error.
                                    call.clone().enqueue(this@AppCallback)
                                }
                                .whenError {
                                    // This runs on an IO dispatcher thread, not the thread that
                                    // delivered onResponse.
                                    onError(it)
                                }
                        }
                    } else {
                        val errorMessage = (json["StrMessage"] as? JsonPrimitive)?.asString ?: unknownErrorMessage
                        onError(ApiError(intType.asInt, errorMessage))
                    }
                } else {
                    // Objects without a numeric IntType, and any non-object body, count as
                    // success.
                    onSuccess(call, body)
                }
            } else {
                onSuccess(call, body)
            }
        } ?: onError(unknownAPIError)
    }
}
