/*
 * Holds one job code description string, which Gson reads from the JSON key StrJobCodeDescription.
 */
package com.selvavik.apps.tcp_employee_core.content.response.clock_operation

import com.google.gson.annotations.SerializedName

data class GatherJobCodeData(
    @SerializedName("StrJobCodeDescription")
    val jobCodeDescription: String
)
