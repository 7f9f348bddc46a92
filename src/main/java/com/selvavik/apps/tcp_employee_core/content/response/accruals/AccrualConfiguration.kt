/*
 * Groups seven column labels, three boolean flags, three forecast dates, a ledger label, a list of
 * AccrualData rows and a title into one value.
 */
package com.selvavik.apps.tcp_employee_core.content.response.accruals

import java.util.ArrayList
import java.util.Date

/**
 * Being a data class, equals, hashCode and copy cover all sixteen properties, including the
 * mutable accruals list.
 */
data class AccrualConfiguration(

    val accruedLabel: String,
    val takenLabel: String,
    val expiredLabel: String,
    val accrualForecastLabel: String,
    val takenForecastLabel: String,
    val expiredForecastLabel: String,
    val remainingLabel: String,

    val canEditAccrualLedger: Boolean,
    val canShowBalanceOnly: Boolean,
    val canShowForecast: Boolean,

    val datMaxAccrualForecast: Date,
    val datMinAccrualForecast: Date,
    val datAccrualForecast: Date,

    val ledgerLabel: String,
    val accruals: ArrayList<AccrualData>,
    val title: String

)
