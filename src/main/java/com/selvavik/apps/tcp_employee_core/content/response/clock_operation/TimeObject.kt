/*
 * Pairs a label with a raw time string that is parsed to a Date on request.
 */
package com.selvavik.apps.tcp_employee_core.content.response.clock_operation

import com.google.gson.annotations.SerializedName

import java.util.Date

data class TimeObject(
    @SerializedName("StrText") val label: String,
    @SerializedName("TimValue") val time: String
) {
    /**
     * Reparses on every call through getTimeFromString.
     */
    fun getTimeDate(): Date = getTimeFromString(time)
}
