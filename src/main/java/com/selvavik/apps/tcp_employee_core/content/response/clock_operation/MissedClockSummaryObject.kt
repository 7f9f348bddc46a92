/*
 * Summarizes a missed punch as a workflow response. The in and out date-times arrive already
 * formatted as text, and the nested ObjGatherJobCodeData is parsed into its own GatherJobCodeData
 * object.
 */
package com.selvavik.apps.tcp_employee_core.content.response.clock_operation

import com.google.gson.annotations.SerializedName
import com.selvavik.apps.tcp_employee_core.content.response.BaseWorkflowResponse

data class MissedClockSummaryObject(
    @SerializedName("StrFormattedMissedDateTimeIn")
    val dateInText : String,
    @SerializedName("StrFormattedMissedDateTimeOut")
    val dateOutText : String,
    @SerializedName("ObjGatherJobCodeData")
    val gatherJobCodeData: GatherJobCodeData
) : BaseWorkflowResponse()
