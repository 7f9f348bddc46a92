/*
 * Holds what AccrualRecyclerItem shows for one accrual entry; a null remainingValue or a false
 * canEditAccrualLedger hides the matching row.
 */
package com.selvavik.apps.tcp_employee.adapter.items.accrual

import com.selvavik.apps.tcp_employee.adapter.items.ItemGroup

data class TcpAccrualItemData(
        val id: Long,
        val accrualRecyclerItem: ItemGroup,
        val remainingLabel: String,
        val remainingValue: String?,

        val description: String,

        val canEditAccrualLedger: Boolean,
        val ledgerLabel: String
)
