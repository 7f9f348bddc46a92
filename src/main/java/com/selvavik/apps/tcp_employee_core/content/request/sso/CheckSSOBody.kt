/*
 * Gson request body holding a single username or domain under the usernameOrDomain key.
 */
package com.selvavik.apps.tcp_employee_core.content.request.sso

import com.google.gson.annotations.SerializedName

data class CheckSSOBody(
    @SerializedName("usernameOrDomain") val usernameOrDomain: String,
)
