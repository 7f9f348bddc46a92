/*
 * Labelled time value that Gson reads as text, while time_2 parses it again with getTimeFromString
 * on every access.
 */
package com.selvavik.apps.tcp_employee_core.content.response.clock_operation

import com.google.gson.annotations.SerializedName
import java.util.Date

data class DurationObject(
    @SerializedName("StrText")
    val label: String,
    @SerializedName("HrmValue")
    val time: String
) {
    val time_2: Date get() = getTimeFromString(time)
}
