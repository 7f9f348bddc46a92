/*
 * Builds the JSON request body for creating or editing a leave request. Gson's SerializedName
 * annotations give each property its wire name. The companion factory converts a
 * CreateEditLeaveRequestData into this shape: it splits one date into date and time strings,
 * renders a millisecond duration as hours and minutes, and wraps each id in a LongStringItem with
 * empty text.
 */
package com.selvavik.apps.tcp_employee_core.content.request.leave

import com.google.gson.annotations.SerializedName
import com.selvavik.apps.tcp_common.extensions.formatDateString
import com.selvavik.apps.tcp_common.extensions.formatTimeValue
import com.selvavik.apps.tcp_employee_core.content.response.LongStringItem
import java.util.Date

/**
 * The Boolean? confirmation fields default to null and confirmationActionConflictingRequest
 * defaults to 0, so direct callers can omit them.
 */
data class CreateEditLeaveBody(
    @SerializedName("LngRecordId") val requestId: Long,
    @SerializedName("DatDateRequested") val dateRequested: String,
    @SerializedName("TimStartTime") val startTime: String,
    @SerializedName("HrmHours") val hoursRequested: String,
    @SerializedName("IntRequestType") val requestType: Long,
    @SerializedName("IntDays") val noticeDays: Int,
    @SerializedName("StrDescription") val description: String?,
    @SerializedName("StrResponse") val response: String,
    @SerializedName("ObjLongStringItemEmployee") val employee: LongStringItem,
    @SerializedName("objLongStringItemLeaveCalendar") val leaveCalendar: LongStringItem,
    @SerializedName("objLongStringItemJobCode") val jobCode: LongStringItem,
    @SerializedName("objLongStringItemLeaveGroup") val leaveGroup: LongStringItem,
    @SerializedName("objLongStringItemFmlaCase") val fmlaCase: LongStringItem,
    @SerializedName("BlnConfirmSaveTodaysRequest") val confirmSaveTodaysRequest: Boolean? = null,
    @SerializedName("BlnConfirmSaveNegativeAccrualBalance") val confirmSaveNegativeAccrualBalance: Boolean? = null,
    @SerializedName("BlnConfirmSaveNegativeFMLABalance") val confirmSaveNegativeFMLABalance: Boolean? = null,
    @SerializedName("BlnConfirmSaveRequestOnRestrictedHoliday") val confirmSaveRequestOnHoliday: Boolean? = null,
    @SerializedName("BlnConfirmApproval") val confirmApproval: Boolean? = null,
    @SerializedName("BlnResettingSubRequirementConfirmed") val resettingSubRequirementConfirmed: Boolean? = null,
    @SerializedName("BlnConfirmLeaveCalendarsThreshold") val confirmLeaveCalendarThreshold: Boolean? = null,
    @SerializedName("blnConfirmSaveConflictingRequest") val confirmSaveConflictingRequests: Boolean? = null,
    @SerializedName("intConfirmationActionConflictingRequest") val confirmationActionConflictingRequest: Int = 0


) {

    companion object{

        /**
         * Both the date and the start time come from dateRequested. The hours string is whole
         * hours, a colon and two-digit minutes, with seconds dropped and no wrap at 24. For
         * example, 9,000,000 ms gives 9,000,000 / 3,600,000 = 2 and 150 % 60 = 30, so "2:30".
         * Locale.US keeps the digits ASCII.
         */
        fun fromCreateEditLeaveData(data: CreateEditLeaveRequestData): CreateEditLeaveBody {
            // The arguments are positional, so their order must match the constructor's parameter
            // order. Swapping two neighbours of the same type would compile but send the values
            // under the wrong serialized names.
            return CreateEditLeaveBody(
                data.requestId,
                data.dateRequested.formatDateString(),
                data.dateRequested.formatTimeValue(),
                String.format(java.util.Locale.US, "%d:%02d", data.hoursDurationMillis / 3_600_000, data.hoursDurationMillis / 60_000 % 60),
                data.requestType,
                data.days,
                data.description,
                data.response,
                LongStringItem(data.employeeId, ""),
                LongStringItem(data.calendarId, ""),
                LongStringItem(data.leaveCode, ""),
                LongStringItem(data.leaveGroup, ""),
                LongStringItem(data.fmlaCase, ""),
                data.confirmSaveTodaysRequest,
                data.confirmSaveNegativeAccrualBalance,
                data.confirmSaveNegativeFMLABalance,
                data.confirmSaveRequestOnHoliday,
                data.confirmApproval,
                data.resettingSubRequirementConfirmed,
                data.confirmLeaveCalendarThreshold,
                data.confirmSaveConflictingRequests,
                data.confirmationAction
            )
        }
    }

}
