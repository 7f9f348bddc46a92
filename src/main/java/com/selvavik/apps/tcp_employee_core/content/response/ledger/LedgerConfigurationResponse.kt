/*
 * Gson maps nine Bln-prefixed JSON booleans onto these flags, which share the names of
 * LedgerConfiguration without the prefix.
 */
package com.selvavik.apps.tcp_employee_core.content.response.ledger

import com.google.gson.annotations.SerializedName

/**
 * Gson can build this class without calling its constructor, so a key missing from the JSON leaves
 * its flag false instead of failing.
 */
data class LedgerConfigurationResponse(
    @SerializedName("BlnShouldShowAdjustment")
    val shouldShowAdjustment: Boolean,
    @SerializedName("BlnShouldShowCarryOver")
    val shouldShowCarryOver: Boolean,
    @SerializedName("BlnShouldShowDateExpired")
    val shouldShowDateExpired: Boolean,
    @SerializedName("BlnShouldShowExcess")
    val shouldShowExcess: Boolean,
    @SerializedName("BlnShouldShowExpired")
    val shouldShowExpired: Boolean,
    @SerializedName("BlnShouldShowImported")
    val shouldShowImported: Boolean,
    @SerializedName("BlnShouldShowManual")
    val shouldShowManual: Boolean,
    @SerializedName("BlnShouldShowRuleId")
    val shouldShowRuleId: Boolean,
    @SerializedName("BlnShouldShowRuleName")
    val shouldShowRuleName: Boolean
)
