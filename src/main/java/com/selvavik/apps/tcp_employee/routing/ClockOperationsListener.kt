/*
 * Callbacks through which ClockOperationsRouter reports back to the screen: error content to show,
 * activities to start, dialogs with their state, and finish-or-error signals that carry an
 * optional message.
 */
package com.selvavik.apps.tcp_employee.routing

import android.content.Intent
import com.selvavik.apps.common.content.AppError
import com.selvavik.apps.tcp_employee.ui.ActionDialog
import com.selvavik.apps.tcp_employee_core.state.StateConfiguration

interface ClockOperationsListener {
    fun onContentLoaded(content: AppError)
    fun startActivity2(intent: Intent)
    fun showError(error: String?, state: StateConfiguration?)
    fun showDialog(dialog: ActionDialog, error: String, state: StateConfiguration)
    fun showMessage(msg: Int)
}
