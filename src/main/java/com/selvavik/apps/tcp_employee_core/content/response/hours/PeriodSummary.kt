/*
 * Carries a period's hour totals as Gson reads them, each kept as an optional string rather than a
 * number, so no numeric parsing happens here.
 */
package com.selvavik.apps.tcp_employee_core.content.response.hours

import com.google.gson.annotations.SerializedName

/**
 * Some property names differ from their JSON keys, for example StrCompTimeHours maps to
 * compRegHours.
 */
data class PeriodSummary(
    @SerializedName("StrContractHours") val contractHours: String?,
    @SerializedName("StrLeaveHours") val leaveHours: String?,
    @SerializedName("StrOverallHours") val overallHours: String?,
    @SerializedName("StrOvertime1Hours") val overtime1Hours: String?,
    @SerializedName("StrOvertime2Hours") val overtime2Hours: String?,
    @SerializedName("StrRegularHours") val regularHours: String?,
    @SerializedName( "StrCompTimeHours") val compRegHours: String?,
    @SerializedName("StrCompOverTime1Hours") val compOvertime1Hours: String?,
    @SerializedName("StrCompOverTime2Hours") val compOvertime2Hours: String?,
    @SerializedName("StrSupplementalHours") val supplementalHours: String?
)
