/*
 * Workflow response wrapping the cost code lists and current selection that Gson reads from
 * ObjGatherCostCodeData.
 */
package com.selvavik.apps.tcp_employee_core.content.response.clock_operation

import com.google.gson.annotations.SerializedName
import com.selvavik.apps.tcp_employee_core.content.response.BaseWorkflowResponse

data class CostCodeChangeObject(
    @SerializedName("ObjGatherCostCodeData")
    val employeeCostCodeData: CostCodeData
): BaseWorkflowResponse()
