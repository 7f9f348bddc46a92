/*
 * Groups ledger records with their filter and accrual summary; records and filter can be
 * reassigned.
 */
package com.selvavik.apps.tcp_employee_core.content.response.ledger

import java.util.ArrayList

data class LedgerRecordsConfiguration(
    var records: ArrayList<LedgerRecordData>,
    var filterData: LedgerFilterData,
    val accrualSummary: AccrualSummaryData
)
