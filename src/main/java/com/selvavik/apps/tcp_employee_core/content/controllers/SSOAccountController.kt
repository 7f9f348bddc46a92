/*
 * Retrofit calls for single sign-on: fetching a JSON Web Key Set from the well-known path,
 * checking whether a domain uses SSO, and acquiring an access token.
 */
package com.selvavik.apps.tcp_employee_core.content.controllers

import com.google.gson.JsonElement
import com.selvavik.apps.tcp_employee_core.content.request.sso.CheckSSOBody
import com.selvavik.apps.tcp_employee_core.content.request.sso.SSOAcquireTokenBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface SSOAccountController {

    /**
     * Unlike the other two paths, this one has no api/ prefix, so it resolves directly under the
     * base URL.
     */
    @GET(".well-known/jwks.json")
    fun getTcpJwks(): Call<JsonElement>

    @POST("api/auth/is-sso-domain")
    fun isSSODomain(@Body requestBody: CheckSSOBody): Call<JsonElement>

    @POST("api/auth/_getaccesstoken")
    fun getAccessToken(@Body requestBody: SSOAcquireTokenBody): Call<JsonElement>

    companion object {
        const val TCP_SSO_API_ROOT_URL = "api/"
    }
}
