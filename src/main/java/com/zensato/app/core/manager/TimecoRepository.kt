/*
 * Fetches Timeco-related data as suspend functions by wrapping enqueued Retrofit calls in
 * suspendCoroutine, so each callback branch must resume the continuation exactly once. The vendor
 * lookup goes through the main service and resumes with an exception on error. The widget URL
 * lookup goes through the separate Timeco service and, in its callbacks, turns failures into
 * ApiResponse2.Error values instead.
 */
package com.zensato.app.core.manager

import android.content.Context
import com.google.gson.JsonElement
import com.zensato.app.core.content.AppCallback
import com.zensato.app.core.content.RetrofitService
import com.zensato.app.core.content.TimecoRetrofitService
import com.zensato.app.core.content.requests.Company
import com.zensato.app.core.content.requests.TimecoWidgetUrlRequestBody
import com.zensato.app.core.content.response.AdvancedAPIResponse
import com.zensato.app.core.model.IntegrationVendor
import com.zensato.app.core.util.AppPrefs
import com.selvavik.apps.common.CommonStrings
import com.selvavik.apps.common.content.AppError
import com.selvavik.apps.common.content.response.ApiResponse2
import com.selvavik.apps.common.extensions.parseList
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class TimecoRepository constructor(
    private val service: RetrofitService,
        private val timecoService: TimecoRetrofitService,
) {

    companion object {
        /**
         * Only vendors with these ids are accepted by the lookup, and vendors with other ids are
         * skipped even when enabled.
         */
        val supportedVendorIds = listOf(10, 12)
    }

    /**
     * Requests the vendors and returns the vendor id of
     * the first supported one that is enabled.
     */
    suspend fun fetchDefaultVendorId(context: Context): ApiResponse2<Int?> = suspendCoroutine { cont ->
        service.timecoController.getVendors().enqueue(object : AppCallback<AdvancedAPIResponse<List<IntegrationVendor?>>>(context) {

            override fun onError(apiErrorObject: AppError) {
                // Callers of fetchDefaultVendorId have to catch this throwable, unlike
                // fetchWidgetUrls, which reports errors as values.
                cont.resumeWithException(apiErrorObject.toThrowable())
            }

            override fun onSuccess(
                call: Call<AdvancedAPIResponse<List<IntegrationVendor?>>>,
                response: Response<AdvancedAPIResponse<List<IntegrationVendor?>>>
            ) {
                // A missing body or data list gives a null vendor id, which is still reported as
                // Success. For example, vendors [12 disabled, 5 enabled, 10 enabled] filter to
                // [12, 10], and the first enabled one yields 10.
                val vendorData = response.body()?.data?.filterNotNull()

                // Find supported, enabled vendor
                val vendorId = vendorData
                    ?.filter { supportedVendorIds.contains(it.id) }
                    ?.firstOrNull { it.isEnabled }
                    ?.id

                cont.resume(ApiResponse2.Success(vendorId))
            }
        })
    }

    /**
     * Requests the widget urls for the stored Timeco login data.
     */
    suspend fun fetchWidgetUrls(context: Context): ApiResponse2<List<String?>> = suspendCoroutine { cont ->
        val loginData = AppPrefs.getTimecoLoginData()
        // The request uses the employee and company ids stored in preferences.
        val body = TimecoWidgetUrlRequestBody(loginData.employeeId, Company(loginData.companyId))

        timecoService.timecoController.getWidgetUrls(body).enqueue(object : Callback<JsonElement> {

            override fun onFailure(call: Call<JsonElement>, throwable: Throwable) {
                cont.resume(ApiResponse2.Error(AppError(throwable)))
            }

            override fun onResponse(call: Call<JsonElement>, response: Response<JsonElement>) {
                if (response.isSuccessful && response.body() != null) {
                    // Parse the simple json array to list of strings
                    try {
                        // The body is expected to be a JSON array of strings; a non-array body or
                        // a bad element throws and is caught below.
                        val providerUrls = response.body()!!.asJsonArray.parseList(String::class.java)
                        cont.resume(ApiResponse2.Success(providerUrls))
                    } catch (e: Exception) {
                        val error = AppError(e.localizedMessage)
                        cont.resume(ApiResponse2.Error(error))
                    }
                } else if (!response.isSuccessful) {
                    // The error body is used as the message when present; only when it is absent
                    // is the default string used, and the HTTP code is kept with it.
                    val errorMessage: String = response.errorBody()?.string() ?: context.getString(CommonStrings.defaultErrorMessage)
                    val error = AppError(response.code(), errorMessage)
                    cont.resume(ApiResponse2.Error(error))
                } else {
                    // This branch is reached only for a successful response with a null body.
                    cont.resume(ApiResponse2.factory.create(context))
                }
            }
        })
    }

}
