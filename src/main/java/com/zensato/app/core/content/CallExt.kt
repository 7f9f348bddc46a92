/*
 * Bridges a Retrofit Call into a suspend function: the call is enqueued with an AppCallback, and
 * the coroutine resumes with ApiResponse2.Success or ApiResponse2.Error. dbStore runs on the
 * received data before resuming, and dbCleanup runs on errors, both on the thread AppCallback
 * starts. The Advanced and Legacy variants differ only in response type. The non-extension
 * wrappers need JvmName because otherwise they would have the same JVM signature as the
 * extensions, whose receiver becomes the first parameter.
 */
package com.zensato.app.core.content

import android.content.Context
import com.zensato.app.core.content.response.AdvancedAPIResponse
import com.zensato.app.core.content.response.LegacyAPIResponse
import com.selvavik.apps.common.content.AppError
import com.selvavik.apps.common.content.response.ApiResponse2
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import retrofit2.Call
import retrofit2.Response

suspend fun <T> Call<AdvancedAPIResponse<T>>.handleAPIResult(
    context: Context,
    dbStore: (data: T) -> Unit,
    dbCleanup: (error: AppError) -> Unit
): ApiResponse2<T> = suspendCoroutine {
    enqueue(object: AppCallback<AdvancedAPIResponse<T>>(context) {
        override fun onSuccess(call: Call<AdvancedAPIResponse<T>>, response: Response<AdvancedAPIResponse<T>>) {
            try {
                // A null body or data throws here and, like an exception from dbStore, is caught
                // and turned into an Error result instead of a Success.
                val new = response.body()!!.data!!
                dbStore(new)
                it.resume(ApiResponse2.Success(new))
            } catch (e: Exception) {
                it.resume(ApiResponse2.Error(AppError.factory.fromException(e)))
            }
        }

        override fun onError(apiErrorObject: AppError) {
            try {
                // If dbCleanup throws, the error built from that exception replaces the API error
                // in the returned result.
                dbCleanup(apiErrorObject)
                it.resume(ApiResponse2.Error(apiErrorObject))
            } catch (e: Exception) {
                it.resume(ApiResponse2.Error(AppError.factory.fromException(e)))
            }
        }
    })
}

suspend fun <T> Call<LegacyAPIResponse<T>>.handleLegacyAPIResult(
    context: Context,
    dbStore: (data: T) -> Unit,
    dbCleanup: (error: AppError) -> Unit
): ApiResponse2<T> = suspendCoroutine {
    enqueue(object: AppCallback<LegacyAPIResponse<T>>(context) {
        override fun onSuccess(call: Call<LegacyAPIResponse<T>>, response: Response<LegacyAPIResponse<T>>) {
            try {
                // Same handling as the Advanced variant: a missing body or data, or a throwing
                // dbStore, yields an Error result.
                val new = response.body()!!.data!!
                dbStore(new)
                it.resume(ApiResponse2.Success(new))
            } catch (e: Exception) {
                it.resume(ApiResponse2.Error(AppError.factory.fromException(e)))
            }
        }

        override fun onError(apiErrorObject: AppError) {
            try {
                dbCleanup(apiErrorObject)
                it.resume(ApiResponse2.Error(apiErrorObject))
            } catch (e: Exception) {
                it.resume(ApiResponse2.Error(AppError.factory.fromException(e)))
            }
        }
    })
}

/**
 * handleAPIResult for callers that pass the call as the first argument.
 */
@JvmName("handleAPIResultOf")
suspend fun <T> handleAPIResult(
    call: Call<AdvancedAPIResponse<T>>,
    context: Context,
    successActions: (data: T) -> Unit,
    errorActions: (error: AppError) -> Unit
): ApiResponse2<T> = call.handleAPIResult(context, successActions, errorActions)

/**
 * handleLegacyAPIResult for callers that pass the call as the first argument.
 */
@JvmName("handleLegacyAPIResultOf")
suspend fun <T> handleLegacyAPIResult(
    call: Call<LegacyAPIResponse<T>>,
    context: Context,
    successActions: (data: T) -> Unit,
    errorActions: (error: AppError) -> Unit
): ApiResponse2<T> = call.handleLegacyAPIResult(context, successActions, errorActions)
