/*
 * Wraps the AttestationData that Gson deserializes from the ObjViewAttestationContext key of a
 * workflow response.
 */
package com.selvavik.apps.tcp_employee_core.content.response.clock_operation

import com.google.gson.annotations.SerializedName
import com.selvavik.apps.tcp_employee_core.content.response.BaseWorkflowResponse

data class EmployeeAttestationObject(
    @SerializedName("ObjViewAttestationContext")
    val attestationData : AttestationData
) : BaseWorkflowResponse()
