/*
 * Converts a parsed attestation response into the state object for the clock flow. It copies the
 * id, skip flags, message and the two optional response choices, then adds whether the attestation
 * comes from login and the caller's configuration options.
 */
package com.selvavik.apps.tcp_employee_core.use_cases.clock_operation

import com.selvavik.apps.tcp_employee_core.content.response.clock_operation.AttestationData
import com.selvavik.apps.tcp_employee_core.state.StateConfigurationOptions
import com.selvavik.apps.tcp_employee_core.state.state_results.clock_operation.AttestationItem
import com.selvavik.apps.tcp_employee_core.state.state_results.clock_operation.EmployeeAttestationState

class AttestationStateMapper {
    fun toAttestationState(attestationData: AttestationData, isLoginAttestation: Boolean, stateConfigurationOptions: StateConfigurationOptions): EmployeeAttestationState {
        return EmployeeAttestationState(
            id = attestationData.id,
            allowSkip = attestationData.selectedResponse,
            canSkipResponse = attestationData.canSkipResponse,
            message = attestationData.message,
            itemAccept = attestationData.itemAccept?.let { AttestationItem(it.id, it.text) },
            itemReject = attestationData.itemReject?.let { AttestationItem(it.id, it.text) },
            loginAttestation = isLoginAttestation,
            stateConfiguration = stateConfigurationOptions
        )
    }
}
