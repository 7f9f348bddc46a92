/*
 * Declares the Retrofit call that posts a LogOnBody to the application log-on path and returns the
 * reply as unparsed JSON.
 */
package com.selvavik.apps.tcp_employee_core.content.controllers

import com.google.gson.JsonElement
import com.selvavik.apps.tcp_employee_core.content.request.LogOnBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface AccountController {
    @POST("employeeSessions/0/ApplicationLogOn")
    fun logOn(@Body body: LogOnBody): Call<JsonElement>
}
