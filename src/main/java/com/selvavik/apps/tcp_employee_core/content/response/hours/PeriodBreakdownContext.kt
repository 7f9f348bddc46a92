/*
 * Wraps a period's PeriodSummary with two optional text labels, as Gson reads them from the
 * ObjPeriodBreakdownContext JSON object.
 */
package com.selvavik.apps.tcp_employee_core.content.response.hours

import com.google.gson.annotations.SerializedName

data class PeriodBreakdownContext(
    @SerializedName("ObjPeriodSummary") val periodSummary: PeriodSummary,
    @SerializedName("StrShortenedSupplementalHours") val supplementalLabel : String?,
    @SerializedName("StrTotalContractedHours") val contractHoursLabel: String?
)
