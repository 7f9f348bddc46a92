/*
 * Retrofit interface for the sales store endpoints; every call is form-encoded and its path starts
 * with the companion constant SALES. Creating a store (POST) and updating its business details
 * (PUT) use the same sales/store path and differ by HTTP method. Only createStore returns a typed
 * SignUpObject; the others return raw JSON.
 */
package com.zensato.app.core.content.controllers

import com.google.gson.JsonElement
import com.zensato.app.core.content.response.ApiResponse
import com.zensato.app.core.model.SignUpObject
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import retrofit2.http.PUT

interface SalesController {
    @FormUrlEncoded
    @PUT("${SALES}/storeinit")
    fun createPassword(@Field("password") password: String,
                       @Field("business") business: String,
                       @Field("domain") domain: String): Call<ApiResponse<JsonElement>>

    /**
     * The sign-up URL is sent in two forms, with and without its parameters, as separate fields.
     */
    @FormUrlEncoded
    @POST("${SALES}/store")
    fun createStore(@Field("name") name: String,
                    @Field("email") email: String,
                    @Field("business") business: String,
                    @Field("sign_up_url_with_params") sign_up_url_with_params: String,
                    @Field("sign_up_url_without_params") sign_up_url_without_params: String): Call<ApiResponse<SignUpObject>>


    @FormUrlEncoded
    @PUT("${SALES}/store")
    fun updateBusiness(@Field("industry") industry: Long,
                       @Field("phone") phone: String,
                       @Field("business") business: String,
                       @Field("functional_role") functional_role: String,
                       @Field("company_size") company_size: Long): Call<ApiResponse<JsonElement>>

    /**
     * The constant must be a compile-time const, because annotation arguments such as the
     * interpolated paths above only accept constants.
     */
    companion object {
        const val SALES = "sales"
    }
}
