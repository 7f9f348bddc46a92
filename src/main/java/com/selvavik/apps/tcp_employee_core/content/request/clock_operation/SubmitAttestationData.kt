/*
 * Plain attestation answer made of an id, the chosen response number and its message text.
 */
package com.selvavik.apps.tcp_employee_core.content.request.clock_operation

data class SubmitAttestationData(
    val id: Long,
    val selectedResponse: Int,
    val attestationMessage: String
)
