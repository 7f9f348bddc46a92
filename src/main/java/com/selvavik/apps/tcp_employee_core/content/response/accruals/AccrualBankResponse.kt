/*
 * Gson maps the response's "ObjAccrualBanksSummaryData" object into summariesData as an
 * AccrualBankSummaries.
 */
package com.selvavik.apps.tcp_employee_core.content.response.accruals

import com.google.gson.annotations.SerializedName

data class AccrualBankResponse(
    @SerializedName("ObjAccrualBanksSummaryData")
    val summariesData: AccrualBankSummaries
)
