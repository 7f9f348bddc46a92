/*
 * Gson model that wraps the list of AvailableBreaks read from ArrLongStringBreaks.
 */
package com.selvavik.apps.tcp_employee_core.content.response.clock_operation

import com.google.gson.annotations.SerializedName

data class BreakInfoObject(
    @SerializedName("ArrLongStringBreaks")
    val availableBreaks: List<AvailableBreaks>
)
