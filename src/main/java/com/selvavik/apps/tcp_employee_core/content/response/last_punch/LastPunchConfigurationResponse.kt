/*
 * Gson reads the StrLastPunch JSON string into the title property.
 */
package com.selvavik.apps.tcp_employee_core.content.response.last_punch

import com.google.gson.annotations.SerializedName

data class LastPunchConfigurationResponse(
    @SerializedName("StrLastPunch")
    val title: String
)
