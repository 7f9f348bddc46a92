/*
 * Wraps the tracked field context, read by Gson from ObjTrackedFieldContext, in a workflow
 * response built on BaseWorkflowResponse.
 */
package com.selvavik.apps.tcp_employee_core.content.response.clock_operation

import com.google.gson.annotations.SerializedName
import com.selvavik.apps.tcp_employee_core.content.response.BaseWorkflowResponse

data class GatherTrackedFieldObject(
    @SerializedName("ObjTrackedFieldContext")
    val objTrackedFieldContext: ObjTrackedFieldContext
) : BaseWorkflowResponse()
