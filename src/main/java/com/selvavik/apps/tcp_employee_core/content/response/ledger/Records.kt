/*
 * Holds one ledger entry that Gson maps from JSON, each property tied to its wire key by
 * SerializedName, so the Kotlin names can differ from the keys.
 */
package com.selvavik.apps.tcp_employee_core.content.response.ledger

import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * Amounts arrive as text and must be parsed before arithmetic; among them only carry-over hours is
 * nullable, as are both dates and the rule fields.
 */
data class Records(
        @SerializedName("BlnAdjusted") val adjusted: Boolean,
        @SerializedName("BlnImported") val imported: Boolean,
        @SerializedName("BlnManual") val manual: Boolean,
        @SerializedName("DatDateExpired") val datDateExpired: Date?,
        @SerializedName("DatDatePosted") val datDatePosted: Date?,
        @SerializedName("LngRuleId") val ruleId: Long?,
        @SerializedName("StrRuleName") val ruleName: String?,
        @SerializedName("StrAmountAccrued") val amountAccrued: String,
        @SerializedName("StrAmountExcess") val amountExcess: String,
        @SerializedName("StrAmountExpired") val amountExpired: String,
        @SerializedName("StrAmountTaken") val amountTaken: String,
        @SerializedName("HrmCarryOverHours") val amountCarryOver: String?)
