/*
 * Workflow response that wraps the break-gathering context, which Gson reads from the key
 * ObjGatherBreakOnClockOutContext.
 */
package com.selvavik.apps.tcp_employee_core.content.response.clock_operation

import com.google.gson.annotations.SerializedName
import com.selvavik.apps.tcp_employee_core.content.response.BaseWorkflowResponse

data class GatherBreakOnClockOutObject(
    @SerializedName("ObjGatherBreakOnClockOutContext") val gatherBreakData: GatherBreakData
) : BaseWorkflowResponse()
