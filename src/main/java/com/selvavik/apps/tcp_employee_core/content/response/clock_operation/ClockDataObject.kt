/*
 * Holds one text and value pair that Gson reads from the StrText and StrValue JSON keys.
 */
package com.selvavik.apps.tcp_employee_core.content.response.clock_operation

import com.google.gson.annotations.SerializedName

data class ClockDataObject(
        @SerializedName("StrText")
        val title: String,
        @SerializedName("StrValue")
        val dateTimeFormatted: String
)
