/*
 * Gson fills one request record from JSON, matching each property to the prefixed key in its
 * SerializedName annotation rather than to the Kotlin property name.
 */
package com.selvavik.apps.tcp_employee_core.content.response.leave

import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * Only response is declared nullable, but Gson builds objects reflectively and does not enforce
 * Kotlin nullability, so a missing key can still leave another property null. Start time and hours
 * stay raw strings, and dateRequested depends on how the Gson instance parses dates.
 */
data class EmployeeRequest(

    @SerializedName("LngRecordId")
    val requestId : Long,

    @SerializedName("DatDateRequested")
    val dateRequested : Date,

    @SerializedName("TimStartTime")
    val startTime : String,

    @SerializedName("HrmHours")
    val hoursRequested : String,

    @SerializedName("StrRequestType")
    val requestType : String,

    @SerializedName("StrRequestTypeDescription")
    val requestTypeDescription : String,

    @SerializedName("IntStatus")
    val status : Int,

    @SerializedName("StrEmployeeName")
    val employeeName : String,

    @SerializedName("IntStatusLevel1")
    val statusLevel1 : Int,

    @SerializedName("IntStatusLevel2")
    val statusLevel2 : Int,

    @SerializedName("IntStatusLevel3")
    val statusLevel3 : Int,

    @SerializedName("BlnCanEdit")
    val canEdit : Boolean,

    @SerializedName("BlnCanDelete")
    val canDelete : Boolean,

    @SerializedName("BlnCanCancel")
    val canCancel : Boolean,

    @SerializedName("IntDaysNotice")
    val noticeDays : Int,

    @SerializedName("StrDateSubmitted")
    val dateSubmittedText : String,

    @SerializedName("StrDescription")
    val description : String,

    @SerializedName("StrResponse")
    val response : String?,

    @SerializedName("StrFormattedDateRequested")
    val dateRequestedFormatted : String


)
