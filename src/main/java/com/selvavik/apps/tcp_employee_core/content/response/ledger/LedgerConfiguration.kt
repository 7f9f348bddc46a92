/*
 * Holds nine boolean flags without Gson names, matching LedgerConfigurationResponse field for
 * field, so values can be copied across one to one.
 */
package com.selvavik.apps.tcp_employee_core.content.response.ledger

data class LedgerConfiguration(
    val shouldShowAdjustment: Boolean,
    val shouldShowCarryOver: Boolean,
    val shouldShowDateExpired: Boolean,
    val shouldShowExcess: Boolean,
    val shouldShowExpired: Boolean,
    val shouldShowImported: Boolean,
    val shouldShowManual: Boolean,
    val shouldShowRuleId: Boolean,
    val shouldShowRuleName: Boolean
)
