/*
 * Workflow response whose only own field is a nested time-zone gathering context, parsed by Gson
 * from its own JSON object.
 */
package com.selvavik.apps.tcp_employee_core.content.response.clock_operation

import com.google.gson.annotations.SerializedName
import com.selvavik.apps.tcp_employee_core.content.response.BaseWorkflowResponse

data class SelectTimeZoneObject(
    @SerializedName("ObjGatherTimeZoneContext") val gatherTimeZoneContext: GatherTimeZone
) : BaseWorkflowResponse()
