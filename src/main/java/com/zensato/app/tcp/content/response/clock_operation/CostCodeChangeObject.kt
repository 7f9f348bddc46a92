/*
 * Wraps the employee's cost code data found under the "ObjGatherCostCodeData" key of a workflow
 * response.
 */
package com.zensato.app.tcp.content.response.clock_operation

import com.google.gson.annotations.SerializedName
import com.zensato.app.tcp.content.response.BaseWorkflowResponse

data class CostCodeChangeObject(
    @SerializedName("ObjGatherCostCodeData")
    val employeeCostCodeData: CostCodeData
) : BaseWorkflowResponse()
