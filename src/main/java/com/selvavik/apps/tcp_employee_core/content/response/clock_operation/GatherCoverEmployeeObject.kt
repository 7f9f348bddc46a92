/*
 * Workflow response carrying the covered-employee selection data, which Gson reads into one field
 * from ObjSelectCoveredEmployeeData.
 */
package com.selvavik.apps.tcp_employee_core.content.response.clock_operation

import com.google.gson.annotations.SerializedName
import com.selvavik.apps.tcp_employee_core.content.response.BaseWorkflowResponse

data class GatherCoverEmployeeObject(
    @SerializedName("ObjSelectCoveredEmployeeData") val coveredEmployee : CoveredEmployee,
) : BaseWorkflowResponse()
