/*
 * Wraps the labor standard context, read by Gson from ObjGatherLaborStandardContext, in a workflow
 * response that also keeps the members inherited from BaseWorkflowResponse.
 */
package com.selvavik.apps.tcp_employee_core.content.response.clock_operation

import com.google.gson.annotations.SerializedName
import com.selvavik.apps.tcp_employee_core.content.response.BaseWorkflowResponse

data class GatherLaborStandardsObject(
    @SerializedName("ObjGatherLaborStandardContext")
    val objGatherLaborStandardContext: ObjGatherLaborStandardContext
) : BaseWorkflowResponse()
