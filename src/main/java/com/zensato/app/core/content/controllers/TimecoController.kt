/*
 * Retrofit interface for integration vendors and widget URLs. The vendor list, which may hold null
 * entries, is wrapped in an AdvancedAPIResponse. The widget URL call sends a JSON body and returns
 * raw JSON with no wrapper.
 */
package com.zensato.app.core.content.controllers

import com.google.gson.JsonElement
import com.zensato.app.core.content.requests.TimecoWidgetUrlRequestBody
import com.zensato.app.core.content.response.AdvancedAPIResponse
import com.zensato.app.core.model.IntegrationVendor
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface TimecoController {
    @GET("integrations/vendors")
    fun getVendors(): Call<AdvancedAPIResponse<List<IntegrationVendor?>>>

    @POST("VendorIntegrationService/json/employee/widgeturls")
    fun getWidgetUrls(@Body fields: TimecoWidgetUrlRequestBody): Call<JsonElement>
}
