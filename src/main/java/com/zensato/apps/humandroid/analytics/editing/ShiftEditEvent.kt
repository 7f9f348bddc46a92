package com.zensato.apps.humandroid.analytics.editing

/**
 * Editing event for a shift, carrying the shift id and how the edit was started.
 */
class ShiftEditEvent(
    val shiftId: Long = 0,
    operation: String = "",
    val origin: String = "",
    val fabUsed: Boolean = false,
    val createMode: String = "",
    changed: HashMap<String, Int> = HashMap()
) : EditingEvent(operation, changed)
