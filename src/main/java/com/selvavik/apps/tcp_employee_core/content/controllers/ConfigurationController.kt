/*
 * Two read-only GET calls: one for web clock header information and one for geolocation
 * information under the clockOperation/0 prefix.
 */
package com.selvavik.apps.tcp_employee_core.content.controllers

import com.google.gson.JsonElement
import retrofit2.Call
import retrofit2.http.GET

interface ConfigurationController {

    @GET("webClockHeader/0/GetHeaderInformation")
    fun getHeaderInformation(): Call<JsonElement>

    @GET("clockOperation/0/GatherGeolocationInformation")
    fun getGeoLocationInformation(): Call<JsonElement>
}
