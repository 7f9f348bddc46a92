/*
 * Carries four nullable accrual amounts, kept as strings rather than numbers.
 */
package com.selvavik.apps.tcp_employee_core.content.response.ledger

data class AccrualSummaryData(
    val amountAccrued: String?,
    val amountTaken: String?,
    val amountExpired: String?,
    val amountRemaining: String?
)
