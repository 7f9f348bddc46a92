/*
 * Holds the acknowledgement text that Gson reads from the StrAttestationAcknowledgement key of a
 * workflow response.
 */
package com.selvavik.apps.tcp_employee_core.content.response.clock_operation

import com.google.gson.annotations.SerializedName
import com.selvavik.apps.tcp_employee_core.content.response.BaseWorkflowResponse

data class EmployeeAttestationAcknowledgementObject(
    @SerializedName("StrAttestationAcknowledgement")
    val message : String,
) : BaseWorkflowResponse()
