/*
 * Acts as the base for clock-operation screens. It turns ClockOperationsListener callbacks into
 * dialogs, toasts and finishing the activity. Follow-up work goes to the TCPClockViewModel that
 * each subclass supplies through getViewModel, and an optional NavigationListener is told about
 * dismissals and back presses. Errors go to the view model only after the user closes the info
 * dialog, while showError and cancelling end the screen.
 */
package com.selvavik.apps.tcp_employee.activities

import android.content.Intent
import com.selvavik.apps.common.content.AppError
import com.selvavik.apps.common.extensions.hideKeyboard
import com.selvavik.apps.common.extensions.showToast
import com.selvavik.apps.tcp_employee.routing.ClockOperationsListener
import com.selvavik.apps.tcp_employee.ui.ActionDialog
import com.selvavik.apps.tcp_employee.viewmodels.TCPClockViewModel
import com.selvavik.apps.tcp_employee_core.state.StateConfiguration

abstract class TcpErrorActivity : BaseActivity(), ClockOperationsListener {

    interface NavigationListener {

        fun onDismiss()
        fun onBack()
    }

    abstract fun getViewModel(): TCPClockViewModel
    var listener: NavigationListener? = null

    /**
     * The listener is told to dismiss before the dialog appears. The error reaches the view model
     * only when this dialog is dismissed.
     */
    override fun onContentLoaded(appError: AppError) {
        listener?.onDismiss()

        val dialog = ActionDialog {
            setInfo(this@TcpErrorActivity, appError.joinedMessage)
        }.create8(this)

        dialog.setOnDismissListener {
            onErrorDismissed(appError)
        }

        dialog.show()

    }

    /**
     * A null message skips the toast, but the activity finishes either way.
     */
    override fun showError(s: String?, tcpState: StateConfiguration?) {
        if (s != null) {
            hideKeyboard()
            showToast(s)
        }

        finish()
    }

    override fun showDialog(
        builder: ActionDialog,
        positiveButton: String,
        tcpState: StateConfiguration
    ) {
        // Both buttons act on the same tcpState. Retry passes this activity to dialogContinue
        // twice.
        builder.setConfirm(this, { onRetry(tcpState) } , { onTcpCancel(tcpState) })
        builder.create8(this).show()
    }

    override fun showMessage(i: Int) {
        listener?.onDismiss()
    }

    /**
     * The started activity replaces this one, so going back from it skips this screen.
     */
    override fun startActivity2(intent: Intent) {
        startActivity(intent)
        finish()
    }

    /**
     * The default back handling runs first, and only then are the listener and the view model
     * told.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        listener?.onBack()
        handleBack()
    }

    fun handleBack() {
        getViewModel().backPressed(this)
    }

    private fun onRetry(tcpState: StateConfiguration) {
        getViewModel().dialogContinue(this, tcpState, this)
    }

    private fun onTcpCancel(tcpState: StateConfiguration) {
        // Without canCancel, cancel does nothing more, so the activity stays open.
        if (tcpState.stateConfigurationOptions.canCancel) {
            getViewModel().dialogCancel(this)
            finish()
        }
    }

    private fun onErrorDismissed(appError: AppError) {
        getViewModel().showAppError(this, appError)
    }
}
