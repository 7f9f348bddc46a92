/*
 * Models the JSON reply to saving an employee leave request, read through Gson's SerializedName
 * mapping. Its Boolean flags say which confirmations the server asks for, its string fields carry
 * the matching prompt texts, and an exception list context holds any leave exceptions. Two helpers
 * read from these fields: one unwraps the exception list, the other picks a single message to
 * show.
 */
package com.selvavik.apps.tcp_employee_core.content.response.leave

import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable because Gson leaves keys missing from the JSON as null. getMessage
 * never reads the flags, so it picks a message even when no flag is true. For example, with
 * approval and negative accrual messages both set, getMessage returns the approval text.
 */
data class SaveEmployeeRequestResultResponse(
    @SerializedName("ObjExceptionListContext")
    val exceptionListContext: ExceptionListContext?,
    @SerializedName("BlnRequiresNegativeAccrualConfirmation")
    val requiresNegativeAccrualConfirmation: Boolean?,
    @SerializedName("BlnRequiresNegativeFMLAConfirmation")
    val requiresNegativeFMLAConfirmation: Boolean?,
    @SerializedName("BlnRequiresSaveRestrictedHolidayRequestConfirmation")
    val requiresSaveRestrictedHolidayRequestConfirmation: Boolean?,
    @SerializedName("BlnRequiresSaveTodaysRequestConfirmation")
    val requiresSaveTodaysRequestConfirmation: Boolean?,
    @SerializedName("BlnRequiresConflictingRequestConfirmation")
    val requiresConflictingRequestConfirmation: Boolean?,
    @SerializedName("BlnRequiresApprovalConfirmation")
    val requiresApprovalConfirmation: Boolean?,
    @SerializedName("BlnRequiresConfirmResetSubAssignments")
    val requiresConfirmResetSubAssignments: Boolean?,
    @SerializedName("BlnRequiresLeaveCalendarsThresholdConfirmation")
    val requiresLeaveCalendarsThresholdConfirmation: Boolean?,
    @SerializedName("BlnRequiresSubAssignment")
    val requiresSubAssignment: Boolean?,
    @SerializedName("StrSaveTodaysRequestConfirmMessage")
    val saveTodaysRequestConfirmMessage: String?,
    @SerializedName("StrApprovalConfirmMessage")
    val approvalConfirmMessage: String?,
    @SerializedName("StrSaveRestrictedHolidayRequestConfirmMessage")
    val saveRestrictedHolidayRequestConfirmMessage: String?,
    @SerializedName("StrNegativeFMLABalanceConfirmMessage")
    val negativeFMLABalanceConfirmMessage: String?,
    @SerializedName("StrNegativeAccrualBalanceConfirmMessage")
    val negativeAccrualBalanceConfirmMessage: String?,
    @SerializedName("StrResetSubAssignmentsConfirmMessage")
    val resetSubAssignmentsConfirmMessage: String?,
    @SerializedName("StrLeaveCalendarsThresholdConfirmMessage")
    val leaveCalendarsThresholdConfirmMessage: String?
) {
    // Returns null when the context itself is absent; otherwise returns whatever the context holds
    // in exceptions, which may also be null.
    fun getExceptions(): List<LeaveException>? = exceptionListContext?.exceptions

    // First confirmation message that is present, in priority order
    fun getMessage(): String? = saveTodaysRequestConfirmMessage ?: approvalConfirmMessage ?:
    saveRestrictedHolidayRequestConfirmMessage ?: negativeFMLABalanceConfirmMessage ?:negativeAccrualBalanceConfirmMessage ?:
    resetSubAssignmentsConfirmMessage ?: leaveCalendarsThresholdConfirmMessage
}
