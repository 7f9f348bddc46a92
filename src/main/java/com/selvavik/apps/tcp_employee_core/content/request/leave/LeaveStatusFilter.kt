/*
 * Four BlnValueBody status flags that Gson writes under the @SerializedName keys;
 * ViewEmployeeLeaveRequestBody fills each one from the matching Boolean in
 * ViewEmployeeLeavesRequestData.
 */
package com.selvavik.apps.tcp_employee_core.content.request.leave

import com.google.gson.annotations.SerializedName
import com.selvavik.apps.tcp_employee_core.content.request.BlnValueBody

internal data class LeaveStatusFilter(
    @SerializedName("ObjBooleanInputIncludeApproved")
    val includeApproved: BlnValueBody,
    @SerializedName("ObjBooleanInputIncludeCanceled")
    val includeCanceled: BlnValueBody,
    @SerializedName("ObjBooleanInputIncludeDenied")
    val includeDenied: BlnValueBody,
    @SerializedName("ObjBooleanInputIncludePending")
    val includePending: BlnValueBody
)
