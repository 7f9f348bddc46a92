/*
 * Holds a ledger entry's nested ItemGroup and its optional texts; LedgerItem hides the rows whose
 * values are null.
 */
package com.selvavik.apps.tcp_employee.adapter.items.ledger

import com.selvavik.apps.tcp_employee.adapter.items.ItemGroup

data class TcpLedgerItemData(
    val ledgerRecyclerItem: ItemGroup,
    val postedDate: String?,
    val expiredDate: String?,
    val ruleId: String?,
    val ruleName: String?,
    val typeName: String?
)
