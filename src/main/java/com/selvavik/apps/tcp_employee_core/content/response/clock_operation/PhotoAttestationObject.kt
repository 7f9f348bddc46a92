/*
 * Workflow response that Gson fills with an employee attestation message string, on top of
 * whatever BaseWorkflowResponse holds.
 */
package com.selvavik.apps.tcp_employee_core.content.response.clock_operation

import com.google.gson.annotations.SerializedName
import com.selvavik.apps.tcp_employee_core.content.response.BaseWorkflowResponse

data class PhotoAttestationObject(
    @SerializedName("StrEmployeeAttestationMessage") val photoAttestationMessage: String
) : BaseWorkflowResponse()
