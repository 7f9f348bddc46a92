/*
 * Gson fills the breakdown context, the list of work segments and two permission flags from one
 * JSON object.
 */
package com.selvavik.apps.tcp_employee_core.content.response.hours

import com.google.gson.annotations.SerializedName

data class ViewHoursResponse(
    @SerializedName("ObjPeriodBreakdownContext") val objBreakdownContext : PeriodBreakdownContext,
    @SerializedName("_ArrWorkSegments") val workSegments : List<WorkSegment>,
    @SerializedName("BlnCanApproveEmployee") val canApproveEmployee: Boolean,
    @SerializedName("BlnCanViewEmployeeApprovalException") val canViewEmployeeApproval: Boolean
)
