/*
 * Gson fills this class from Str-prefixed JSON keys, and the punch-in and punch-out times arrive
 * as preformatted strings.
 */
package com.selvavik.apps.tcp_employee_core.content.response.last_punch

import com.google.gson.annotations.SerializedName

/**
 * Job code, cost code and the three track values are nullable, so readers must handle them being
 * absent.
 */
data class LastPunchDataResponse(
    @SerializedName("StrJobCodeDescription")
    val jobCodeDescription: String?,

    @SerializedName("StrCostCodeDescription")
    val costCodeDescription: String?,

    @SerializedName("StrFormattedDateTimeIn")
    val formattedDateTimeIn: String,

    @SerializedName("StrFormattedDateTimeOut")
    val formattedDateTimeOut: String,

    @SerializedName("StrTrack1Value")
    val track1Value: String?,

    @SerializedName("StrTrack2Value")
    val track2Value: String?,

    @SerializedName("StrTrack3Value")
    val track3Value: String?,
)
