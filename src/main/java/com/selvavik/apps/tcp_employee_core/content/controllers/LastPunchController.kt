/*
 * A single GET that fetches the last punch information as raw JSON.
 */
package com.selvavik.apps.tcp_employee_core.content.controllers

import com.google.gson.JsonElement
import retrofit2.Call
import retrofit2.http.GET

interface LastPunchController {
    @GET("viewLastPunch/0/GetViewLastPunchInformation")
    fun getLastPunch(): Call<JsonElement>
}
