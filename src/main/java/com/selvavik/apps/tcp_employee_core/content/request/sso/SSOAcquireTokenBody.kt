/*
 * Gson request body pairing a client id with an authorization code; the Kotlin property clintId is
 * written under the JSON key clientId.
 */
package com.selvavik.apps.tcp_employee_core.content.request.sso

import com.google.gson.annotations.SerializedName

data class SSOAcquireTokenBody(
    @SerializedName("clientId") val clintId: String,
    @SerializedName("authCode") val authCode: String,
)
