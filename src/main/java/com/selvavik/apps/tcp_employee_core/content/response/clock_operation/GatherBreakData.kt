/*
 * Holds the break details gathered at clock-out, as Gson reads them from JSON: flags and labels
 * for the enter-break choice, the input prompts for break type, date, start and stop times and
 * length, and the clock-in and clock-out dates and times. Nullable fields may be missing from the
 * payload. Gson fills fields by reflection, so a non-null Kotlin type is not enforced when a key
 * is absent.
 */
package com.selvavik.apps.tcp_employee_core.content.response.clock_operation

import com.google.gson.annotations.SerializedName

import java.util.Date

/**
 * The confirmation field is typed Any?, so Gson builds whatever JSON shape arrives there: a map
 * for an object, a list, a string, a boolean or a Double for a number.
 */
data class GatherBreakData (
    @SerializedName("BlnEnterBreak")val isEnterBreakSelected: Boolean?,
    @SerializedName("StrSkipThisStep")val skipStepButtonLabel: String?,
    @SerializedName("BlnRequireBreak") val isBreakSelectionRequired: Boolean?,
    @SerializedName("ObjBooleanInputPromptForBreak")val breakInputPrompt : BreakInput?,
    @SerializedName("StrEnterBreak") val enterBreakOptionTitle : String?,
    @SerializedName("StrDoNotEnterBreak") val doNotEnterBreakOptionTitle : String?,
    @SerializedName("ObjTextInputClockIn") val clockInObject : ClockDataObject,
    @SerializedName("ObjTextInputClockOut") val clockOutObject : ClockDataObject,
    @SerializedName("ObjSelectInputBreakType") val breakTypeObject: BreakTypeObject,
    @SerializedName("ObjSelectInputDate") val dateRangeObject: DateRangeObject,
    @SerializedName("ObjTimeInputStartTime") val startTimeObject: TimeObject,
    @SerializedName("ObjTimeInputStopTime") val stopTimeObject: TimeObject?,
    @SerializedName("ObjHourMinuteInputBreakLength") val durationObject: DurationObject?,
    @SerializedName("DatDateIn") val clockInDate: Date,
    @SerializedName("DatDateOut") val clockOutDate: Date,
    @SerializedName("TimTimeIn") val clockInTime: String,
    @SerializedName("TimTimeOut") val clockOutTime: String,
    @SerializedName("ObjBooleanInputConfirmBreak") val shouldShowConfirmation: Any?
)
