package com.zensato.apps.humandroid.ui.custom_views.shift_details_actions

/**
 * Receives the taps on the action buttons of ShiftDetailsActionsView.
 */
interface ShiftDetailsActionsListener {
    fun onOpenShift()

    fun onPartialShift()

    fun onPublish()

    fun onTrade()

    fun onRelease()
}
