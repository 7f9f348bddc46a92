/*
 * Extension helpers on ApiResponse2 let callers read, test and chain results without matching
 * Success and Error themselves. The onSuccess, alsoIfSuccess and onError helpers run a suspending
 * block on the data or the AppError, then return a response so calls can be chained. alsoIfSuccess
 * returns a new Error built from the receiver's AppError, not the receiver itself.
 * transformIfSuccess maps the data to another type and turns an Exception from the transform into
 * an Error.
 */
package com.selvavik.apps.common.content.response

import com.selvavik.apps.common.content.AppError
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

fun <T> ApiResponse2<T>.valueOrNull(): T? =
    (this as? ApiResponse2.Success)?.data

suspend fun <T> ApiResponse2<T>.alsoIfSuccess(block: suspend (T) -> Unit): ApiResponse2<T> =
    when (this) {
        is ApiResponse2.Success -> {
            block(this.data)
            this
        }
        is ApiResponse2.Error -> ApiResponse2.Error(this.appErrorObject)
    }

fun <T> ApiResponse2<T>.errorOrNull(): AppError? =
    (this as? ApiResponse2.Error)?.appErrorObject

suspend fun <T> ApiResponse2<T>.onError(block: suspend (error: AppError) -> Unit): ApiResponse2<T> =
    when (this) {
        is ApiResponse2.Error -> {
            block(this.appErrorObject)
            this
        }
        else -> this
    }

suspend fun <T> ApiResponse2<T>.onSuccess(block: suspend (data: T) -> Unit): ApiResponse2<T> =
    when (this) {
        is ApiResponse2.Success -> {
            block(this.data)
            // Returning the receiver lets a caller chain onError after onSuccess on the same
            // response.
            this
        }
        else -> this
    }

fun <T> ApiResponse2<T>.isSuccess(): Boolean =
    this is ApiResponse2.Success

fun <T> ApiResponse2<T>.isFailure(): Boolean =
    this is ApiResponse2.Error


fun <T> ApiResponse2<T>.asFailure(): ApiResponse2<T>? =
    errorOrNull()?.let {
        // Copies the AppError into a new Error; a Success gives null.
        ApiResponse2.Error(it)
    }


// Runs the transform on the default dispatcher and builds the result on the main dispatcher.
suspend fun <T, R> ApiResponse2<T>.transformIfSuccess(transform: (T) -> R): ApiResponse2<R> =
    when (this) {
        is ApiResponse2.Error -> ApiResponse2.Error(appErrorObject)
        is ApiResponse2.Success -> {
            withContext(Dispatchers.Default) {
                try {
                    val result = transform(data)
                    withContext(Dispatchers.Main) {
                        // The original requestData is carried into the mapped Success.
                        ApiResponse2.Success(result, requestData)
                    }
                } catch (exception: Exception) {
                    withContext(Dispatchers.Main) {
                        // An exception with no localized message gives an AppError with an empty
                        // string.
                        ApiResponse2.Error(AppError(exception.localizedMessage ?: ""))
                    }
                }
            }
        }
    }
