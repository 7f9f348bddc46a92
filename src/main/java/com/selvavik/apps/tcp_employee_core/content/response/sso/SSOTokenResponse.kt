package com.selvavik.apps.tcp_employee_core.content.response.sso

import com.google.gson.annotations.SerializedName

/**
 *  @param accessToken the returned access token
 */
data class SSOTokenResponse(
    @SerializedName("accessToken") val accessToken: String,
)
