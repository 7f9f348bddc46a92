/*
 * Holds an API call's outcome as either Success with data or Error with an AppError. Both carry
 * request data that defaults to a new RequestData(). Companion factories build common Error cases
 * from string resources.
 */
package com.selvavik.apps.common.content.response

import android.content.Context
import com.selvavik.apps.common.content.AppError

sealed class ApiResponse2<out T> {
    companion object factory {
        fun <T> create(context: Context, requestData : RequestData = RequestData()) : Error<T> {
            // Uses the coded resource error, whose single entry has code -1.
            return Error<T>(AppError.fromCodedResource(context), requestData)
        }

        fun <T> unknownError(context: Context): Error<T> = Error(AppError.unknownError(context))

        /**
         * Builds the same AppError as unknownError. The two differ only in name.
         */
        fun <T> defaultError(context: Context): Error<T> = Error(AppError.unknownError(context))

        fun <T> genericFailure(context: Context): Error<T> = Error(AppError.genericError(context))

        fun <T> invalidResponse(context: Context, requestData: RequestData): Error<T> =
            Error(AppError.genericError(context), requestData)
    }

    data class Success<out T>(val data: T, val requestData : RequestData = RequestData()) : ApiResponse2<T>()

    data class Error<out T>(val appErrorObject: AppError, val requestData : RequestData = RequestData())
        : ApiResponse2<T>()
}
