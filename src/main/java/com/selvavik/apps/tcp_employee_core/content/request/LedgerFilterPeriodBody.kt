/*
 * Holds a ledger period filter that Gson writes as a JSON object. Both dates are plain strings, so
 * no parsing or format checking happens here.
 */
package com.selvavik.apps.tcp_employee_core.content.request

import com.google.gson.annotations.SerializedName

data class LedgerFilterPeriodBody(
    @SerializedName("DatEndDate") private val endDate: String,
    @SerializedName("DatStartDate") private val startDate: String,
    @SerializedName("IntPeriod") private val period: Int,
    @SerializedName("StrDescription") private val description: String,
)
