/*
 * Gson fills the Accrual list and the forecast Date from the keys named in each SerializedName.
 */
package com.selvavik.apps.tcp_employee_core.content.response.accruals

import com.google.gson.annotations.SerializedName
import java.util.Date

data class AccrualBankSummaries(
    @SerializedName("ArrAccrualBankSummaries")
    val bankSummaries: List<Accrual>,
    @SerializedName("DatAccrualForecast")
    val datAccrualForecast: Date
)
