/*
 * Models a missed-break workflow response on top of BaseWorkflowResponse, with a flag from
 * BlnShouldShowSkip and the break data, which Gson reads from the ObjGatherMissedBreakContext key.
 */
package com.selvavik.apps.tcp_employee_core.content.response.clock_operation

import com.google.gson.annotations.SerializedName
import com.selvavik.apps.tcp_employee_core.content.response.BaseWorkflowResponse

data class GatherMissedBreakEntryObject(
    @SerializedName("BlnShouldShowSkip")
    val shouldShowSkip: Boolean,
    @SerializedName("ObjGatherMissedBreakContext")
    val gatherBreakData: GatherBreakData
) : BaseWorkflowResponse()
