/*
 * Gson model of one break option: a long key paired with its name.
 */
package com.selvavik.apps.tcp_employee_core.content.response.clock_operation

import com.google.gson.annotations.SerializedName

data class AvailableBreaks(
    @SerializedName("LngKey") val key: Long,
    @SerializedName("StrText") val name: String
)
