package com.selvavik.apps.tcp_employee_core.content.response.sso

import com.google.gson.annotations.SerializedName

/**
 *  @param keys the list of keys
 */
data class JWKSResponse(
    @SerializedName("keys") val keys: ArrayList<JWKResponse>,
)
