package com.selvavik.apps.tcp_employee_core.util

import android.content.Context
import com.google.gson.JsonObject
import com.selvavik.apps.common.content.response.ApiResponse2
import com.selvavik.apps.common.extensions.parseObject
import kotlinx.coroutines.delay

private const val POLL_INTERVAL_MILLIS = 1000L
private const val MAX_POLLS = 30

/**
 * Requests the progress until checkProgressComplete accepts the parsed reply, waiting between
 * requests. A failed request ends the poll with its error; a poll that never completes ends with a
 * generic failure. Without initiallyRequestsProgress the first request waits one interval.
 */
suspend fun <T> pollUntilComplete(
    context: Context,
    responseType: Class<T>,
    responseBuilder: suspend () -> ApiResponse2<JsonObject>,
    checkProgressComplete: (T) -> Boolean,
    initiallyRequestsProgress: Boolean,
): ApiResponse2<T> {
    if (!initiallyRequestsProgress) delay(POLL_INTERVAL_MILLIS)
    repeat(MAX_POLLS) { attempt ->
        if (attempt > 0) delay(POLL_INTERVAL_MILLIS)
        when (val response = responseBuilder()) {
            is ApiResponse2.Error -> return ApiResponse2.Error(response.appErrorObject)
            is ApiResponse2.Success -> {
                val parsed = response.data.parseObject(responseType)
                if (checkProgressComplete(parsed)) return ApiResponse2.Success(parsed)
            }
        }
    }
    return ApiResponse2.genericFailure(context)
}
