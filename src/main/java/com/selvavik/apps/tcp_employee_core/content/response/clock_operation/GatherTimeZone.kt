/*
 * Holds the time zone choices from ArrStringSelectItemTimeZones and the selected entries, as plain
 * strings, from ArrSelectedSelections.
 */
package com.selvavik.apps.tcp_employee_core.content.response.clock_operation

import com.google.gson.annotations.SerializedName

data class GatherTimeZone(
    @SerializedName("ArrStringSelectItemTimeZones")
    val timezones: List<TimezoneObject>,
    @SerializedName("ArrSelectedSelections")
    val selected: List<String>
)
