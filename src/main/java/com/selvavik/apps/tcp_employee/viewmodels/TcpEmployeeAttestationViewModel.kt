/*
 * A view model that drives a four-step attestation screen. applyTcpState takes a state
 * configuration and picks the step: an attestation or acknowledgement state, each either a login
 * one or not. It then publishes the header, notice, items and messages through LiveData.
 * submitForStep dispatches on that step to one of three router submissions or to an app restart.
 * recordId, attestationCode and note are filled by applyTcpState and read by the submits, so an
 * EmployeeAttestationState must be applied before a step 1 or 3 submit can send anything.
 */
package com.selvavik.apps.tcp_employee.viewmodels

import android.app.Activity
import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.selvavik.apps.tcp_employee.R
import com.selvavik.apps.tcp_employee.routing.ClockOperationsListener
import com.selvavik.apps.tcp_employee.routing.ClockOperationsTracker
import com.selvavik.apps.tcp_employee.setup.app_restart.AppRestartRegistry
import com.selvavik.apps.tcp_employee_core.content.request.clock_operation.SubmitAttestationData
import com.selvavik.apps.tcp_employee_core.state.StateConfiguration
import com.selvavik.apps.tcp_employee_core.state.state_results.clock_operation.AttestationAcknowledgementState
import com.selvavik.apps.tcp_employee_core.state.state_results.clock_operation.EmployeeAttestationState
import kotlinx.coroutines.launch

/**
 * Keeps the tracker it is given and returns it from getRouter. Every submission goes through its
 * router property.
 */
class TcpEmployeeAttestationViewModel(
    private val tcpRouter: ClockOperationsTracker
) : TCPClockViewModel() {

    inner class HeaderState {
        var title: String = ""
        var visible: Boolean = true
    }
    inner class Notice {
        var message: String? = null
        var enabled: Boolean? = null
    }
    inner class AttestationItem {
        var code: Int? = null
        var text: String? = null
    }

    // 1 = attestation, 2 = acknowledgement, 3 = login attestation, 4 = login acknowledgement
    private var step = 1

    override fun getRouter() = this.tcpRouter

    val headerStateLiveData : MutableLiveData<HeaderState> by lazy {
        MutableLiveData<HeaderState>()
    }
    val noticeLiveData : MutableLiveData<Notice> by lazy {
        MutableLiveData<Notice>()
    }
    val isNotLocked : Boolean
    get() = !isLocked
    /**
     * True only for the login steps 3 and 4. isNotLocked and isLoginAttestation are both derived
     * from this.
     */
    val isLocked : Boolean
        get() = (step == 3 || step == 4)
    val isLoginAttestation : Boolean
        get() = isLocked
    val loadingLiveData : MutableLiveData<Boolean> by lazy {
        MutableLiveData<Boolean>()
    }
    val primaryItemLiveData : MutableLiveData<AttestationItem> by lazy {
        MutableLiveData<AttestationItem>()
    }
    val secondaryItemLiveData: MutableLiveData<AttestationItem> by lazy {
        MutableLiveData<AttestationItem>()
    }
    val sessionMessageLiveData : MutableLiveData<String> by lazy {
        MutableLiveData<String>()
    }
    val noteLiveData : MutableLiveData<String> by lazy {
        MutableLiveData<String>()
    }

    private var recordId : Long? = null
    private var attestationCode: Int? = null
    private var note : String = ""

    /**
     * Replaces the code that applyTcpState seeded from allowSkip. The next submit sends whichever
     * value was set last.
     */
    fun selectAttestation(code: Int) {
        attestationCode = code
    }

    /**
     * Step 4 makes no router call and only restarts the app. The step is only ever set to 1–4 by
     * applyTcpState, so every assigned value has a branch.
     */
    fun submitForStep(activity: Activity, tcpRouteHolder: ClockOperationsListener) {
        when (step) {
            1 -> {
                doSubmitAttestation(activity, tcpRouteHolder)
            }
            2 -> {
                doSubmitAttestationAcknowledgement(activity, tcpRouteHolder)
            }
            3 -> {
                doSubmitLoginAttestation(activity, tcpRouteHolder)
            }
            4 -> {
                restartApp(activity)
            }
        }
    }

    fun doSubmitAttestation(context: Context, listener: ClockOperationsListener) {
        // If no attestation state has supplied recordId, or the code is null, this returns without
        // launching and without setting loading.
        if (recordId != null && attestationCode != null) {
            viewModelScope.launch {
                loadingLiveData.postValue(true)
                tcpRouter.router.submitEmployeeAttestation(context, SubmitAttestationData(recordId!!, attestationCode!!, note), listener)
            }
        }
    }
    /**
     * Unlike the attestation submits, this has no precondition and sends no record data.
     */
    fun doSubmitAttestationAcknowledgement(context: Context, listener: ClockOperationsListener){
        viewModelScope.launch {
            loadingLiveData.postValue(true)
            tcpRouter.router.submitAttestationAcknowledgement(context, listener)
        }
    }

    fun doSubmitLoginAttestation(context: Context, listener: ClockOperationsListener){
        if (recordId != null && attestationCode != null) {
            viewModelScope.launch {
                loadingLiveData.postValue(true)
                tcpRouter.router.submitLoginEmployeeAttestation(context, SubmitAttestationData(recordId!!, attestationCode!!, note), listener)
            }
        }
    }

    /**
     * When no restarter is registered, the safe call makes this do nothing.
     */
    fun restartApp(context: Context) {
        println("Here be ${AppRestartRegistry.restarter}")
        AppRestartRegistry.restarter?.restart(context)
    }

    fun applyTcpState(context: Context, tcpState: StateConfiguration) {
        if (tcpState is EmployeeAttestationState) {
            // A login attestation maps to step 3 and a regular one to step 1. For example,
            // loginAttestation = true gives step 3, which makes isLocked true.
            step = if (tcpState.loginAttestation) {
                3
            } else {
                1
            }
            headerStateLiveData.value = HeaderState().apply {
                title = tcpState.stateConfiguration.title
                // The header is hidden for login attestations and shown otherwise.
                visible = !tcpState.loginAttestation
            }
            recordId = tcpState.id
            // Seeding the code from allowSkip lets a submit go out even if selectAttestation is
            // never called.
            attestationCode = tcpState.allowSkip
            // The notice follows canSkipResponse only when both items exist. If either item is
            // null, it is enabled unconditionally. For example, itemReject = null gives enabled =
            // true even when canSkipResponse is false.
            val skipResponse = if (tcpState.itemAccept != null && tcpState.itemReject != null) {
                tcpState.canSkipResponse
            } else {
                true
            }
            noticeLiveData.value = Notice().apply {
                message = context.getString(R.string.txt_attestation_notice)
                enabled = skipResponse
            }
            // Each item is posted only when present. A null item leaves the LiveData holding
            // whatever it held before.
            tcpState.itemAccept?.let {
                primaryItemLiveData.value = AttestationItem().apply {
                    this.code = it.id
                    this.text = it.text
                }
            }
            tcpState.itemReject?.let {
                secondaryItemLiveData.value = AttestationItem().apply {
                    this.code = it.id
                    this.text = it.text
                }
            }
            noteLiveData.value = tcpState.message
            // Kept privately as well, because SubmitAttestationData reads this field rather than
            // the LiveData.
            note = tcpState.message
        } else if (tcpState is AttestationAcknowledgementState) {
            // A login acknowledgement maps to step 4, which restarts the app on submit. A regular
            // one maps to step 2.
            step = if (tcpState.loginAttestation) {
                4
            } else {
                2
            }
            headerStateLiveData.value = HeaderState().apply {
                title = tcpState.stateConfiguration.title
                visible = !tcpState.loginAttestation
            }
            // recordId, attestationCode and note are left as the last attestation state set them.
            noticeLiveData.value = Notice().apply {
                message =  context.getString(R.string.txt_attestation_acknowledgement_notice)
                enabled = true
            }
            sessionMessageLiveData.value = tcpState.message
        }
    }

    companion object {

    }
}
