package com.zensato.apps.humandroid.ui.custom_views.shift_details_actions

/**
 * Receives the clicks of ShiftDetailsActionsView's buttons.
 */
interface ShiftDetailsActionsListener {
    fun onOpenShift()
    fun onPartialShift()
    fun onPublish()
    fun onTrade()
    fun onRelease()
}
