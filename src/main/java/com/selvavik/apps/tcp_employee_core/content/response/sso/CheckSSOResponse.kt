package com.selvavik.apps.tcp_employee_core.content.response.sso

import com.google.gson.annotations.SerializedName

/**
 *  @param isSsoDomain true if the domain is a SSO domain, false otherwise
 */
data class CheckSSOResponse(
    @SerializedName("isSsoDomain") val isSsoDomain: Boolean,
)
