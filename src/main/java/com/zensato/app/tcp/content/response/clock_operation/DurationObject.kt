/*
 * A labelled duration with its time kept as a string.
 */
package com.zensato.app.tcp.content.response.clock_operation

import com.google.gson.annotations.SerializedName
import java.util.Date

data class DurationObject(
        @SerializedName("StrText") val label: String,
        @SerializedName("HrmValue") val time: String
) {
    /**
     * Parses time through getTimeFromString anew on each call.
     */
    fun getTime_2(): Date {
        return getTimeFromString(time)
    }
}
