/*
 * Two calls under api/: a GET for user information and a bodiless POST that logs the user out,
 * both returning raw JSON.
 */
package com.selvavik.apps.tcp_employee_core.content.controllers

import com.google.gson.JsonElement
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.POST

interface SSOAuthenticatedController {

    @GET("api/userinfo")
    fun getUserInfo(): Call<JsonElement>

    @POST("api/auth/logout")
    fun logoutUser(): Call<JsonElement>
}
