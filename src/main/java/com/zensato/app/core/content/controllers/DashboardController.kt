/*
 * Declares Retrofit GET calls under dashboard for notifications, birthdays and who is on now, each
 * wrapped in LegacyAPIResponse.
 */
package com.zensato.app.core.content.controllers

import com.google.gson.JsonElement
import com.zensato.app.core.content.response.LegacyAPIResponse
import com.zensato.app.core.model.AllBirthdays
import com.zensato.app.core.model.WhoIsOnNow
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

internal interface DashboardController {

    /**
     * Notifications arrive as a map of raw JsonElement values keyed by name, and callers decode
     * them.
     */
    @GET("$DASHBOARD/notifications")
    fun getDashboardNotifications(
        @Query("exclude_expired_trade_requests") excludeExpiredTradeRequests: Long
    ): Call<LegacyAPIResponse<HashMap<String, JsonElement>>>

    @GET("$DASHBOARD/birthdays")
    fun getBirthdays(): Call<LegacyAPIResponse<AllBirthdays>>

    /**
     * lateforwork goes out as an integer query value, sent unchanged.
     */
    @GET("$DASHBOARD/onnow")
    fun getWhoIsOnNow(@Query("lateforwork") lateForWork: Int): Call<LegacyAPIResponse<List<WhoIsOnNow>>>
}

private const val DASHBOARD = "dashboard"
