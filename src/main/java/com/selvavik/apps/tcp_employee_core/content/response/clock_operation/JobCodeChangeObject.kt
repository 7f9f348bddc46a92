/*
 * Wraps the employee job code data from ObjGatherJobCodeData in a workflow response on
 * BaseWorkflowResponse.
 */
package com.selvavik.apps.tcp_employee_core.content.response.clock_operation

import com.google.gson.annotations.SerializedName
import com.selvavik.apps.tcp_employee_core.content.response.BaseWorkflowResponse

data class JobCodeChangeObject(
    @SerializedName("ObjGatherJobCodeData")
    val employeeJobCodeData: JobCodeData
) : BaseWorkflowResponse()
