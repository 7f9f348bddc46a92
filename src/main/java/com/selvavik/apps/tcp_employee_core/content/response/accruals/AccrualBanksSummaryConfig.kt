/*
 * Holds display settings for accrual banks, read from JSON by Gson: three Boolean flags, a minimum
 * and a maximum forecast Date, and text labels. The labels pair with Accrual's amount fields; for
 * example, takenLabel pairs with amountTaken.
 */
package com.selvavik.apps.tcp_employee_core.content.response.accruals

import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * The Gson instance's date handling parses both Date fields, so their text format depends on how
 * that instance is set up.
 */
data class AccrualBanksSummaryConfig(
    @SerializedName("BlnCanEditAccrualLedger")
    val canEditAccrualLedger: Boolean,

    @SerializedName("BlnShowBalanceOnly")
    val canShowBalanceOnly: Boolean,

    @SerializedName("BlnShowForecast")
    val canShowForecast: Boolean,

    @SerializedName("DatMaxAccrualForecast")
    val datMaxAccrualForecast: Date,
    @SerializedName("DatMinAccrualForecast")
    val datMinAccrualForecast: Date,
    @SerializedName("StrAccrualBank")
    val accrualBankLabel: String,
    @SerializedName("StrAccrualForecast")
    val accrualForecastLabel: String,
    @SerializedName("StrAccrued")
    val accruedLabel: String,
    @SerializedName("StrExpired")
    val expiredLabel: String,
    @SerializedName("StrExpiredForecast")
    val expiredForecastLabel: String,

    @SerializedName("StrLedger")
    val ledgerLabel: String,

    @SerializedName("StrRemaining")
    val remainingLabel: String,
    @SerializedName("StrTaken")
    val takenLabel: String,
    @SerializedName("StrTakenForecast")
    val takenForecastLabel: String
)
