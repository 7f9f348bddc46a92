/*
 * Retrofit calls for an accrual ledger that is addressed by a string id in the path: general
 * information, a filtered period and history. A progress-status call fixes the id at 0.
 */
package com.selvavik.apps.tcp_employee_core.content.controllers

import com.google.gson.JsonElement
import com.selvavik.apps.tcp_employee_core.content.request.LedgerFilterPeriodBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface LedgerController {
    /**
     * Retrofit URL-encodes the id string into the path segment.
     */
    @GET("EmployeeAccrualLedger/{id}/GetInformation")
    fun getLedgerInformation(@Path("id") id: String): Call<JsonElement>

    @POST("EmployeeAccrualLedger/{id}/GetPeriod")
    fun getPeriod(
        @Path("id") id: String,
        @Body ledgerFilterPeriodBody: LedgerFilterPeriodBody
    ): Call<JsonElement>

    @GET("EmployeeAccrualLedger/{id}/GetHistory")
    fun getHistory(
        @Path("id") id: String
    ): Call<JsonElement>

    @GET("EmployeeAccrualLedger/0/GetProgressStatus")
    fun getLedgerProgressStatus(): Call<JsonElement>
}
