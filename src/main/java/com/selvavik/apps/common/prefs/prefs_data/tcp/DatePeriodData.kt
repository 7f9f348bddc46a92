/*
 * Gson model of a numbered date period, with start and end dates and a description.
 */
package com.selvavik.apps.common.prefs.prefs_data.tcp

import com.google.gson.annotations.SerializedName
import java.util.Date

data class DatePeriodData(
    @SerializedName("DatEndDate")
    val endDate: Date,

    @SerializedName("DatStartDate")
    val startDate: Date,

    @SerializedName("IntPeriod")
    val period: Int,

    @SerializedName("StrDescription")
    val description: String
)
