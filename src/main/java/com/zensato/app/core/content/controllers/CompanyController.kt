/*
 * Declares Retrofit GET calls under company for business settings in a legacy envelope, for
 * integration settings and for per-company quadrant data.
 */
package com.zensato.app.core.content.controllers

import com.google.gson.JsonObject
import com.zensato.app.core.content.response.AdminBusinessResponse
import com.zensato.app.core.content.response.ApiResponse
import com.zensato.app.core.content.response.LegacyAPIResponse
import com.zensato.app.core.model.IntegrationSettings
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path

internal interface CompanyController {

    @GET("$COMPANY/business")
    fun getBusinessSettings(): Call<LegacyAPIResponse<AdminBusinessResponse>>

    @GET("$COMPANY/integrations_settings")
    fun getIntegrationSettings(): Call<ApiResponse<List<IntegrationSettings>>>

    /**
     * The quadrant payload stays a raw JsonObject, so callers read its members themselves.
     */
    @GET("$COMPANY/{company_id}/quadrant")
    fun getQuadrant(
        @Path("company_id") companyId: Long,
    ): Call<ApiResponse<JsonObject>>
}

private const val COMPANY = "company"
