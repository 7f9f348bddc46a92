/*
 * Holds the fields of a leave request being created or edited, plus nullable confirm flags that
 * stay null until set. addConfirmationModification reads a save result and turns on the flag for
 * the confirmation it asks for, so the same object can be sent again with that confirmation given.
 */
package com.selvavik.apps.tcp_employee_core.content.request.leave

import com.selvavik.apps.tcp_employee_core.content.response.leave.SaveEmployeeRequestResultResponse
import java.util.Date

data class CreateEditLeaveRequestData(
        var requestId: Long = 0,
        var dateRequested: Date = Date(),
        var hoursDurationMillis: Long = 0,
        var requestType: Long = 0,
        var employeeId: Long = 0,
        var days: Int = 0,
        var description: String? = null,
        var response: String = "",
        var calendarId: Long? = null,
        var leaveCode: Long = 0,
        var leaveGroup: Long = 0,
        var templateId: Long = 0,
        var fmlaCase: Long? = null,
        var confirmSaveTodaysRequest: Boolean? = null,
        var confirmSaveNegativeAccrualBalance: Boolean? = null,
        var confirmSaveNegativeFMLABalance: Boolean? = null,
        var confirmSaveRequestOnHoliday: Boolean? = null,
        var confirmApproval: Boolean? = null,
        var resettingSubRequirementConfirmed: Boolean? = null,
        var confirmLeaveCalendarThreshold: Boolean? = null,
        var confirmSaveConflictingRequests: Boolean? = null,
        var confirmationAction: Int = 0
) {
    /**
     * At most one flag is set per call, because the when takes the first non-null requirement in
     * listed order. If a response asks for both negative accrual and holiday confirmation, only
     * confirmSaveNegativeAccrualBalance becomes true, and a later call is needed for the other.
     * Flags are never reset to false, so earlier confirmations stay true.
     */
    fun addConfirmationModification(response: SaveEmployeeRequestResultResponse, confirmationAction: Int) {
        when {
            response.requiresNegativeAccrualConfirmation != null -> confirmSaveNegativeAccrualBalance = true
            response.requiresNegativeFMLAConfirmation != null -> confirmSaveNegativeFMLABalance = true
            response.requiresSaveRestrictedHolidayRequestConfirmation != null -> confirmSaveRequestOnHoliday = true
            response.requiresSaveTodaysRequestConfirmation != null -> confirmSaveTodaysRequest = true
            response.requiresApprovalConfirmation != null -> confirmApproval = true
            response.requiresConfirmResetSubAssignments != null -> resettingSubRequirementConfirmed = true
            response.requiresLeaveCalendarsThresholdConfirmation != null -> confirmLeaveCalendarThreshold = true
            response.requiresConflictingRequestConfirmation != null -> confirmSaveConflictingRequests = true
        }
        // The action code is stored on every call, even when no requirement matched and no flag
        // changed.
        this.confirmationAction = confirmationAction
    }
}
