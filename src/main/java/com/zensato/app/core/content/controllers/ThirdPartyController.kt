package com.zensato.app.core.content.controllers

import com.google.gson.JsonElement
import com.zensato.app.core.content.response.ApiResponse
import com.zensato.app.core.manager.SalesManager
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path

private const val ACCEPT_APPLICATION_JSON = "Accept: application/json"
private const val CONTENT_TYPE_APPLICATION_JSON = "Content-Type: application/json"

/**
 * Third-party API requests
 */
interface ThirdPartyController {

    /**
     * Posts to the HubSpot forms submission path under the service's base URL, with {form-key}
     * filled from formKey.
     */
    @Headers(ACCEPT_APPLICATION_JSON, CONTENT_TYPE_APPLICATION_JSON)
    @POST("submissions/v3/integration/submit/PORTAL_ID/{form-key}")
    fun sendHubSpot(@Path("form-key") formKey: String, @Body hubSpotData: SalesManager.HubSpotData): Call<ApiResponse<JsonElement>>
}
