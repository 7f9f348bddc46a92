/*
 * Holds a fixed title and message and writes both onto any ActionDialog passed in, so an instance
 * can be handed over wherever a dialog setup function is expected.
 */
package com.selvavik.apps.tcp_employee.routing

import com.selvavik.apps.tcp_employee.ui.ActionDialog

class DialogTextConfigurer (
    private val title: String,
    private val message: String
) : (ActionDialog) -> Unit {
    fun configure(dialog: ActionDialog) {
        dialog.setTitle(title)
        dialog.setMessage(message)
    }

    /**
     * Function-type entry point; it just forwards to configure, so both calls give the same
     * result.
     */
    override fun invoke(dialog: ActionDialog) {
        configure(dialog)
    }
}
