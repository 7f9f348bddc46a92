/*
 * Input for the shift editing handlers: the shift, acknowledge flag, selected task ids, and the
 * origin, FAB and create-mode details.
 */
package com.zensato.apps.humandroid.analytics.editing

import com.zensato.app.core.model.Shift

data class ShiftCompareData(
    val shift: Shift?,
    val resendAcknowledge: Boolean?,
    val selectedTasks: List<Long>?,
    val origin: String,
    val fabUsed: Boolean,
    val createMode: String
)
