/*
 * Shows a blocking dialog whenever the activity resumes while SessionValidityChecker reports an
 * invalid session. The dialog shows the session-invalid message, and its one positive action,
 * labelled with the exit string, finishes the outer activity. The nested builder classes only set
 * up that dialog, and each one reaches the outer activity through its inner-class link.
 */
package com.selvavik.apps.tcp_employee.activities

import com.selvavik.apps.tcp_employee.ResourceIds
import com.selvavik.apps.tcp_employee.ui.ActionDialog
import com.selvavik.apps.tcp_employee.ui.DialogActionListener
import com.selvavik.apps.tcp_employee_core.use_cases.auth.SessionValidityChecker

abstract class AuthGuardActivity() : BaseActivity() {

    inner class AuthDialogBuilder() {

        fun configureDialog(dialog: ActionDialog) {
            dialog.setMessage(getString(ResourceIds.sessionInvalidMessage))
            dialog.setPositive { ExitDialogConfigurer().configure(this) }
        }

        inner class ExitDialogConfigurer() {

            fun configure(action: ActionDialog.Action) {
                action.label = getString(ResourceIds.exitLabel)
                action.listener = DialogActionListener {
                    finishActivity(this@AuthGuardActivity)
                }
            }

            fun finishActivity(activity: AuthGuardActivity) {
                activity.finish()
            }
        }
    }

    val authManager = SessionValidityChecker()
    
    override fun onResume() {
        super.onResume()

        // The check runs on every resume, not only at creation, so the dialog still appears when
        // the user returns after the session has lapsed.
        if (!authManager.isSessionValid()) {
            ActionDialog { AuthDialogBuilder().configureDialog(this) }.create8(this).show()
        }
    }
}
