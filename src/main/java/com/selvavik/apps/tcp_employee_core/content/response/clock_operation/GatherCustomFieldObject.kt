/*
 * Workflow response carrying the custom-field gathering context, which Gson reads into one field
 * from ObjGatherCustomFieldContext.
 */
package com.selvavik.apps.tcp_employee_core.content.response.clock_operation

import com.google.gson.annotations.SerializedName
import com.selvavik.apps.tcp_employee_core.content.response.BaseWorkflowResponse

data class GatherCustomFieldObject(
    @SerializedName("ObjGatherCustomFieldContext") val gatherCustomFieldContext: ObjGatherCustomFieldContext,
) : BaseWorkflowResponse()
