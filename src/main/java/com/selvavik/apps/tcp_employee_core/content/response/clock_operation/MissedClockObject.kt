/*
 * Describes a missed clock pair as a workflow response. For both the in side and the out side it
 * holds a flag saying whether that side may be edited, a date parsed into java.util.Date, and the
 * time kept as a separate raw string.
 */
package com.selvavik.apps.tcp_employee_core.content.response.clock_operation

import com.google.gson.annotations.SerializedName
import com.selvavik.apps.tcp_employee_core.content.response.BaseWorkflowResponse
import java.util.Date

data class MissedClockObject(
    @SerializedName("BlnCanEditMissedIn")
    val canEditMissedIn : Boolean,
    @SerializedName("BlnCanEditMissedOut")
    val canEditMissedOut : Boolean,
    @SerializedName("DatMissedDateIn")
    val dateMissedIn : Date,
    @SerializedName("DatMissedDateOut")
    val dateMissedOut : Date,
    @SerializedName("TimMissedTimeIn")
    val timeMissedIn : String,
    @SerializedName("TimMissedTimeOut")
    val timeMissedOut : String
) : BaseWorkflowResponse()
