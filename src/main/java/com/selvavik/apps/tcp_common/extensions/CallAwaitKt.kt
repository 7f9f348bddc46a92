package com.selvavik.apps.tcp_common.extensions

import android.content.Context
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.selvavik.apps.common.content.AppError
import com.selvavik.apps.common.content.response.ApiResponse2
import com.selvavik.apps.common.content.response.RequestData
import com.selvavik.apps.common.logging.Logger.logError
import com.selvavik.apps.tcp_common.content.AppCallback
import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * Used to make API calls with return objects and result in Lists
 * @receiver This is the endpoint for the API call
 * @param context The current context
 * @return An [ApiResponse2] containing the list of objects
 */
suspend fun Call<JsonElement>.awaitJsonArray(context: Context): ApiResponse2<JsonArray> =
    suspendCoroutine { sc ->
        enqueue(object : AppCallback(context) {
            override fun onSuccess(
                call: Call<JsonElement>,
                element: JsonElement,
                requestData: RequestData
            ) {
                // Anything other than an array resumes as an invalid-response error, so Success
                // here always holds a JsonArray.
                sc.resume(
                    if (element.isJsonArray) {
                        ApiResponse2.Success(element.asJsonArray, requestData)
                    } else {
                        logError("This JsonElement is not an array.")
                        ApiResponse2.factory.invalidResponse(context, requestData)
                    }
                )
            }

            // Retrofit calls back once per enqueue, so each path resumes the continuation exactly
            // once.
            override fun onAppError(apiErrorObject: AppError, requestData: RequestData) {
                sc.resume(ApiResponse2.Error(apiErrorObject, requestData))
            }
        })
    }

/**
 * Used to make API calls with return objects and result in Objects
 * @receiver This is the endpoint for the API call
 * @param context The current context
 * @return An [ApiResponse2] containing the object
 */
suspend fun Call<JsonElement>.awaitJsonObject(context: Context): ApiResponse2<JsonObject> =
    suspendCoroutine { sc ->
        enqueue(object : AppCallback(context) {
            override fun onSuccess(
                call: Call<JsonElement>,
                element: JsonElement,
                requestData: RequestData
            ) {
                // Anything other than an object resumes as an invalid-response error, so Success
                // here always holds a JsonObject.
                sc.resume(
                    if (element.isJsonObject) {
                        ApiResponse2.Success(element.asJsonObject, requestData)
                    } else {
                        logError("This JsonElement is not an object.")
                        ApiResponse2.factory.invalidResponse(context, requestData)
                    }
                )
            }

            override fun onAppError(apiErrorObject: AppError, requestData: RequestData) {
                sc.resume(ApiResponse2.Error(apiErrorObject, requestData))
            }
        })
    }

/**
 * Used for basic API call that doesn't return objects or Lists
 * @receiver This is the endpoint for the API call
 * @return An [ApiResponse2] indicating success or failure
 */
suspend fun Call<Void>.awaitVoid(): ApiResponse2<Unit> =
        suspendCoroutine { sc ->
            enqueue(object : Callback<Void> {
                override fun onFailure(call: Call<Void>, t: Throwable) {
                    sc.resume(
                        ApiResponse2.Error(AppError.factory.fromThrowable(t), call.requestInfo())
                    )
                }

                // A 2xx response resumes as Success; any other status code becomes Error, as does a
                // thrown failure.
                override fun onResponse(call: Call<Void>, response: Response<Void>) {
                    sc.resume(
                        if (response.isSuccessful) {
                            ApiResponse2.Success(Unit, call.requestInfo())
                        } else {
                            ApiResponse2.Error(AppError.factory.fromThrowable(HttpException(response)), call.requestInfo())
                        }
                    )
                }
            })
        }

/**
 * Used for API calls that result in a raw JsonElement
 * @receiver This is the endpoint for the API call
 * @param context The current context
 * @return An [ApiResponse2] containing the element or the error
 */
suspend fun Call<JsonElement>.awaitJsonElement(context: Context): ApiResponse2<JsonElement> =
        suspendCoroutine { sc ->
            enqueue(object : AppCallback(context) {
                // Unlike the other await functions, neither result here carries the RequestData.
                override fun onAppError(apiErrorObject: AppError, requestData: RequestData) {
                    sc.resume(ApiResponse2.Error(apiErrorObject))
                }

                override fun onSuccess(call: Call<JsonElement>, element: JsonElement, requestData: RequestData) {
                    sc.resume(ApiResponse2.Success(element))
                }
            })
        }

/**
 * Only the request URL is recorded, so two calls to the same URL give equal request data.
 */
fun <T> Call<T>.requestInfo(): RequestData {
    return RequestData(request().url.toString())
}
