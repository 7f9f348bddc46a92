/*
 * Base view model that hands back-press, dialog cancel, dialog continue and app-error handling to
 * the router reached through the tracker that each subclass supplies. The back, cancel and
 * continue handlers run inside viewModelScope coroutines, so any of them still pending stops when
 * the view model is cleared. showAppError runs at once on the caller's thread.
 */
package com.selvavik.apps.tcp_employee.viewmodels

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.selvavik.apps.common.content.AppError
import com.selvavik.apps.tcp_employee.activities.TcpErrorActivity
import com.selvavik.apps.tcp_employee.routing.ClockOperationsListener
import com.selvavik.apps.tcp_employee.routing.ClockOperationsTracker
import com.selvavik.apps.tcp_employee_core.state.StateConfiguration
import kotlinx.coroutines.launch

abstract class TCPClockViewModel: ViewModel() {

    /**
     * Subclasses return the tracker whose router receives every call below.
     */
    abstract fun getRouter(): ClockOperationsTracker

    fun backPressed(activity: TcpErrorActivity) {
        viewModelScope.launch {
            // The same activity is passed for both router parameters.
            getRouter().router.backPressed(activity, activity)
        }
    }

    fun dialogCancel(context: Context) {
        viewModelScope.launch {
            getRouter().router.cancel(context)
        }
    }

    fun dialogContinue(
        context: Context,
        tcpState: StateConfiguration,
        tcpRouteHolder: ClockOperationsListener
    ) {
        viewModelScope.launch {
            getRouter().router.dialogContinued(context, tcpState, tcpRouteHolder)
        }
    }

    fun showAppError(activity: TcpErrorActivity, appErrorObject: AppError) {
        // No coroutine is used here, so the router handles the error before this method returns.
        getRouter().router.handleAppError(activity, appErrorObject)
    }
}
