/*
 * Carries the acknowledgement message shown after an employee attestation, read from a workflow
 * response.
 */
package com.zensato.app.tcp.content.response.clock_operation

import com.google.gson.annotations.SerializedName
import com.zensato.app.tcp.content.response.BaseWorkflowResponse

data class EmployeeAttestationAcknowledgementObject(
    @SerializedName("StrAttestationAcknowledgement")
    val message: String
) : BaseWorkflowResponse()
