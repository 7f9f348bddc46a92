/*
 * Sends a photo attestation, with the working flag, through the tracker's router. The send runs in
 * viewModelScope, so it is cancelled if the view model is cleared first.
 */
package com.selvavik.apps.tcp_employee.viewmodels

import android.content.Context
import androidx.lifecycle.viewModelScope
import com.selvavik.apps.tcp_employee.routing.ClockOperationsListener
import com.selvavik.apps.tcp_employee.routing.ClockOperationsTracker
import kotlinx.coroutines.launch

class PhotoAttestationViewModel(private val tcpRouter: ClockOperationsTracker) : TCPClockViewModel() {
    override fun getRouter(): ClockOperationsTracker = tcpRouter

    fun submitAttestation(context: Context, working: Boolean, tcpRouteHolder: ClockOperationsListener) {
        viewModelScope.launch {
            tcpRouter.router.sendAttestation(context, working, tcpRouteHolder)
        }
    }
}
