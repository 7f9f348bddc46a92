/*
 * Lists the breaks to check, which may include nulls, plus a flag for also checking break-rule
 * conflicts.
 */
package com.zensato.app.core.model

data class ListConflictCheck(
    val breaks: ArrayList<OneConflictCheck?>,
    val includeBreakRuleConflicts: Boolean
)
