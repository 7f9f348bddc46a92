/*
 * Workflow response for a missed punch, holding formatted in and out date texts, a register label
 * and nested job-code data.
 */
package com.selvavik.apps.tcp_employee_core.content.response.clock_operation

import com.google.gson.annotations.SerializedName
import com.selvavik.apps.tcp_employee_core.content.response.BaseWorkflowResponse

data class ShortenMissedPunchObject(
    @SerializedName("StrFormattedMissedDateTimeIn") val dateInText: String,
    @SerializedName("StrFormattedMissedDateTimeOut") val dateOutText: String,
    @SerializedName("StrRegisterMissedPunch") val registerMissedPunchString: String,
    @SerializedName("ObjGatherJobCodeData") val gatherJobCodeData: GatherJobCodeData
) : BaseWorkflowResponse()
