/*
 * Gson request body for a break entered at clock-out. It holds a yes/no choice, date and
 * break-type selections, start and stop times, a duration and date-in/date-out strings, each
 * nested under its own key.
 */
package com.selvavik.apps.tcp_employee_core.content.request.clock_operation

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable but has no default, so each one must be passed explicitly, even when the
 * value is null.
 */
class SubmitBreakOnClockOutBody(
    @SerializedName("BlnEnterBreak")
    val isEnterBreakSelected: Boolean?,
    @SerializedName("ObjBooleanInputPromptForBreak")
    val breakInput: BreakOnClockOutBreakInput?,
    @SerializedName("ObjSelectInputDate")
    val dateId: BreakOnClockOutIdBody?,
    @SerializedName("ObjSelectInputBreakType")
    val breakId: BreakOnClockOutIdBody?,
    @SerializedName("ObjTimeInputStartTime")
    val startTime: BreakOnClockOutTimeBody?,
    @SerializedName("ObjTimeInputStopTime")
    val stopTime: BreakOnClockOutTimeBody?,
    @SerializedName("ObjHourMinuteInputBreakLength")
    val durationTime: BreakOnClockOutDurationBody?,
    @SerializedName("DatDateIn")
    val dateIn: String?,
    @SerializedName("DatDateOut")
    val dateOut: String?
)
