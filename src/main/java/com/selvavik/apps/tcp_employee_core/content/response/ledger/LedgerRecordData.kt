/*
 * Holds one ledger entry as plain values: three boolean flags, optional dates and rule reference,
 * and five amounts kept as strings rather than numbers.
 */
package com.selvavik.apps.tcp_employee_core.content.response.ledger

import java.util.Date

data class LedgerRecordData(
    val adjusted: Boolean,
    val imported: Boolean,
    val manual: Boolean,
    val dateExpired: Date?,
    val datePosted: Date?,
    val ruleId: Long?,
    val ruleName: String?,
    val amountAccrued: String,
    val amountExcess: String,
    val amountExpired: String,
    val amountTaken: String,
    val amountCarryOver: String
)
