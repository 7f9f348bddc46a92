/*
 * Holds one note on a work segment, with its entry date already formatted as text by the server.
 */
package com.selvavik.apps.tcp_employee_core.content.response.hours

import com.google.gson.annotations.SerializedName

data class WorkSegmentNote(
    @SerializedName("StrFormattedDateEntered")
    val formattedDateEntered: String,
    @SerializedName("StrNote")
    val note: String
)
