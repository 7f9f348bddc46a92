/*
 * Two Retrofit calls for accruals: one reads accrual information, and the other sends a forecast
 * date string as the accrualForecastDate query parameter.
 */
package com.selvavik.apps.tcp_employee_core.content.controllers

import com.google.gson.JsonElement
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

interface AccrualController {
    @GET("viewHours/0/GetViewAccrualsInformation")
    fun fetchAccruals(): Call<JsonElement>

    @GET("viewHours/0/UpdateAccrualForecast")
    fun updateAccrual(@Query("accrualForecastDate") date: String): Call<JsonElement>
}
