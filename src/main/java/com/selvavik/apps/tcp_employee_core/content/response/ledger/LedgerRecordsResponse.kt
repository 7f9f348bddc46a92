/*
 * Gson fills this reply from JSON by the keys in each SerializedName, so renaming a property is
 * harmless but changing a key string stops that field from being read. Gson can leave an absent
 * key null despite the non-null types.
 */
package com.selvavik.apps.tcp_employee_core.content.response.ledger

import com.google.gson.annotations.SerializedName
import com.selvavik.apps.common.prefs.prefs_data.tcp.DatePeriodData
import com.selvavik.apps.tcp_employee_core.content.response.accruals.Accrual

data class LedgerRecordsResponse(
    @SerializedName("ArrAccrualLedgerRecords")
    val recordsList: List<Records>,
    @SerializedName("IntSelectedPeriodOption")
    val selectedPeriodOptionValue: Int,
    @SerializedName("ObjAccrualBankSummary")
    val accrualBankSummary: Accrual,
    @SerializedName("ObjSelectedDatePeriod")
    val selectedDatePeriod: DatePeriodData,
    @SerializedName("ObjProgressStatus")
    val progressStatus: ProgressStatus
)
