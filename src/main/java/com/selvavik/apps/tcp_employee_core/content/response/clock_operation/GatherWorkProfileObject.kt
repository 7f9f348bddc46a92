/*
 * Wraps the work profile data, read by Gson from ObjGatherWorkProfileData, in a workflow response
 * built on BaseWorkflowResponse.
 */
package com.selvavik.apps.tcp_employee_core.content.response.clock_operation

import com.google.gson.annotations.SerializedName
import com.selvavik.apps.tcp_employee_core.content.response.BaseWorkflowResponse

data class GatherWorkProfileObject(
    @SerializedName("ObjGatherWorkProfileData")
    val workProfileData: WorkProfileData
) : BaseWorkflowResponse()
