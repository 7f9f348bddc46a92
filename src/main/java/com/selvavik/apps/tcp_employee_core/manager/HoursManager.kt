/*
 * Fetches an employee's worked hours, shift-note settings and segment notes through the hours
 * controller from TcpRetrofitService, and sends notes and hour approvals back. Each public suspend
 * method gets the controller anew with the given Context, awaits the call as a JSON object, a JSON
 * array or a bodiless reply, and maps the result with transformIfSuccess. getHours and
 * approveHours both hand their JSON object to parseEmployeeHours. That method builds an
 * HoursSummary plus one TimeSegment per work segment, choosing each segment's approval option and
 * its position within its shift.
 */
package com.selvavik.apps.tcp_employee_core.manager

import android.content.Context
import com.google.gson.JsonObject
import com.selvavik.apps.common.content.response.ApiResponse2
import com.selvavik.apps.common.content.response.transformIfSuccess
import com.selvavik.apps.common.extensions.parseElementAt
import com.selvavik.apps.common.extensions.parseObjectWithAdapter
import com.selvavik.apps.tcp_common.content.adapters.TcpDateAdapter
import com.selvavik.apps.tcp_common.extensions.awaitJsonArray
import com.selvavik.apps.tcp_common.extensions.awaitJsonObject
import com.selvavik.apps.tcp_common.extensions.awaitVoid
import com.selvavik.apps.tcp_employee_core.content.TcpRetrofitService
import com.selvavik.apps.tcp_employee_core.content.request.hours.SaveNoteBody
import com.selvavik.apps.tcp_employee_core.content.request.hours.ViewHoursRequestBody
import com.selvavik.apps.tcp_employee_core.content.request.hours.ViewHoursRequestData
import com.selvavik.apps.tcp_employee_core.content.response.hours.ViewHoursInformationResponse
import com.selvavik.apps.tcp_employee_core.content.response.hours.ViewHoursResponse
import com.selvavik.apps.tcp_employee_core.content.response.hours.WorkSegment
import com.selvavik.apps.tcp_employee_core.content.response.hours.WorkSegmentNotesConfigResponse
import com.selvavik.apps.tcp_employee_core.content.response.hours.WorkSegmentNotesResponse
import com.selvavik.apps.tcp_employee_core.content.response_data.hours.EmployeeHours
import com.selvavik.apps.tcp_employee_core.content.response_data.hours.HoursSummary
import com.selvavik.apps.tcp_employee_core.content.response_data.hours.SegmentApprovalOption
import com.selvavik.apps.tcp_employee_core.content.response_data.hours.SegmentNote
import com.selvavik.apps.tcp_employee_core.content.response_data.hours.SegmentNotesData
import com.selvavik.apps.tcp_employee_core.content.response_data.hours.SegmentPosition
import com.selvavik.apps.tcp_employee_core.content.response_data.hours.TimeSegment

/**
 * Keeps no state besides the service, so calls are independent and can run in any order.
 */
class HoursManager(private val service: TcpRetrofitService) {
    suspend fun getHours(context: Context, info: ViewHoursRequestData): ApiResponse2<EmployeeHours> {
        val hoursController = service.getHoursController(context)
        val response = hoursController.getHourForSpecifiedPeriod(ViewHoursRequestBody(info))
            .awaitJsonObject(context)
        // Parsing runs inside the transformIfSuccess lambda, so parseEmployeeHours only sees the
        // JSON object that awaitJsonObject returned.
        return response.transformIfSuccess { jsonObj ->
            parseEmployeeHours(jsonObj)
        }
    }

    suspend fun getHoursInfo(context: Context): ApiResponse2<Boolean> {
        val hoursController = service.getHoursController(context)
        val response = hoursController.getHoursInfo().awaitJsonArray(context)
        return response.transformIfSuccess { jsonArray ->
            val info = jsonArray.parseElementAt(0, ViewHoursInformationResponse::class.java)
            info.canViewShiftNotes
        }
    }

    suspend fun getSegmentNotes(context: Context, recordID: Long): ApiResponse2<SegmentNotesData> {
        val hoursController = service.getHoursController(context)
        val response =
            hoursController.getSegmentNotesInformation(recordID).awaitJsonArray(context)
        return response.transformIfSuccess { jsonArray ->
            val config = jsonArray.parseElementAt(0, WorkSegmentNotesConfigResponse::class.java)
            val segmentNotes =
                jsonArray.parseElementAt(1, WorkSegmentNotesResponse::class.java).notes
            val notes = segmentNotes.map {
                SegmentNote(
                    dateEntered = it.formattedDateEntered,
                    note = it.note
                )
            }
            // Notes keep the order of the response's list.
            SegmentNotesData(config.canAdd, notes, config.title)
        }
    }

    suspend fun saveNote(context: Context, note: String): ApiResponse2<Unit> {
        val hoursController = service.getHoursController(context)
        val response = hoursController.saveNote(SaveNoteBody(note))
        // Unlike the other calls, this one awaits with awaitVoid and no Context, and no body is
        // parsed.
        return response.awaitVoid()
    }

    suspend fun approveHours(context: Context, requestIds: List<Long>): ApiResponse2<EmployeeHours> {
        val hoursController = service.getHoursController(context)
        // The approve response is parsed exactly like getHours, so the caller gets the refreshed
        // hours rather than just a success flag.
        val response = hoursController.approve(requestIds).awaitJsonObject(context)
        return response.transformIfSuccess { approvedHoursJson ->
            parseEmployeeHours(approvedHoursJson)
        }
    }

    private fun parseEmployeeHours(hoursJson: JsonObject): EmployeeHours {
        // The TcpDateAdapter is passed to the parse, so date fields in ViewHoursResponse go
        // through it.
        val viewHours = hoursJson.parseObjectWithAdapter(
            ViewHoursResponse::class.java,
            TcpDateAdapter()
        )

        // Determines the approval option shown for a segment
        val segmentApprovalFilter = fun(it: WorkSegment): SegmentApprovalOption {
            val approvalItems = it.hourApprovalItems
            // A null list and an empty list both count as having no approval items and take the
            // false branch.
            val hasApprovalItems = approvalItems != null && approvalItems.isNotEmpty()
            val canViewEmployeeApproval = viewHours.canViewEmployeeApproval
            val isHistory = it.isHistory // Segments in the past can't be approved
            val hasRecordId = it.recordId != null // Approval needs a record id
        /*
        With approval items, the item of approval type 256 decides whether the segment
        can be edited; without them, the response's canApproveEmployee decides.
         */
            return when (hasApprovalItems) {
                true -> {
                    // Only the first item with approvalType 256 is used, and other items are
                    // ignored. For example, with items of type 1 and 256, where the 256 item has
                    // canEdit true, on a non-history segment with recordId 5,
                    // canViewEmployeeApproval true and isApprovedByEmployee true, the result is
                    // UNAPPROVE.
                    val item = approvalItems!!.find { it.approvalType == 256L }
                    val canEdit = item?.canEdit == true
                    return if (item != null && canEdit && !isHistory && canViewEmployeeApproval && hasRecordId) {
                        if (it.isApprovedByEmployee) SegmentApprovalOption.UNAPPROVE else SegmentApprovalOption.APPROVE
                    } else {
                        // When the segment can't be edited, an approved history segment the
                        // employee may view shows APPROVED. Every other case gives NONE, including
                        // an approved segment that is not history.
                        if (canViewEmployeeApproval && it.isApprovedByEmployee && isHistory) SegmentApprovalOption.APPROVED else SegmentApprovalOption.NONE
                    }
                }
                false -> {
                    // Without approval items, the response-wide canApproveEmployee takes the place
                    // of the type-256 item's canEdit. The other checks are the same.
                    return if (!isHistory && viewHours.canApproveEmployee && canViewEmployeeApproval && hasRecordId) {
                        if (it.isApprovedByEmployee) SegmentApprovalOption.UNAPPROVE else SegmentApprovalOption.APPROVE
                    } else {
                        if (canViewEmployeeApproval && it.isApprovedByEmployee && isHistory) SegmentApprovalOption.APPROVED else SegmentApprovalOption.NONE
                    }
                }
            }
        }

        return viewHours.run {
            val hours = objBreakdownContext
            val summary = hours.periodSummary
            // Summary figures are copied as they are. supplementalHours is kept only when a
            // supplemental label exists, and missing labels become empty strings.
            val summaryHours = HoursSummary(
                contractHours = summary.contractHours,
                leaveHours = summary.leaveHours,
                overallHours = summary.overallHours,
                overtime1Hours = summary.overtime1Hours,
                overtime2Hours = summary.overtime2Hours,
                compRegHours = summary.compRegHours,
                compOvertime1Hours = summary.compOvertime1Hours,
                compOvertime2Hours = summary.compOvertime2Hours,
                regularHours = summary.regularHours,
                supplementalHours = if (hours.supplementalLabel != null) summary.supplementalHours else null,
                contractHoursLabel = hours.contractHoursLabel ?: "",
                supplementalLabel = hours.supplementalLabel ?: "",
                canViewEmployeeApproval = viewHours.canViewEmployeeApproval
            )
            // Segments keep the order of workSegments, and each one is judged by
            // segmentApprovalFilter on its own.
            val segments = workSegments.map { segment ->
                val segmentApprovalOption = segmentApprovalFilter(segment)

                // Branch order matters. A segment flagged both first and last must be caught
                // before the plain first check. Any segment that is neither first nor middle falls
                // to LAST, even if isLastSegmentInShift is false.
                val segmentPosition = when {
                    // Individual segment
                    segment.isFirstSegmentInShift && segment.isLastSegmentInShift -> SegmentPosition.INDIVIDUAL
                    // First segment in shift
                    segment.isFirstSegmentInShift -> SegmentPosition.FIRST
                    // Middle segment in shift
                    segment.isMiddleSegmentInShift -> SegmentPosition.MIDDLE
                    // Last segment in shift
                    else -> SegmentPosition.LAST
                }

                with(segment) {
                    // A null recordId becomes 0L and a null week total becomes an empty string.
                    // Other fields are passed through as the response gave them.
                    TimeSegment(
                        timeIn = formattedDateTimeIn,
                        timeOut = formattedDateTimeOut,
                        segmentApprovalOption = segmentApprovalOption,
                        hasNote = hasNote,
                        canViewNote = canViewNote,
                        isApprovedMissedIn = isApprovedMissedIn,
                        isApprovedMissedOut = isApprovedMissedOut,
                        segmentPosition = segmentPosition,
                        isMissedIn = isMissedIn,
                        isMissedOut = isMissedOut,
                        recordId = recordId ?: 0L,
                        costCode = costCodeDescription,
                        breakLength = formattedBreakLength,
                        segmentTotal = formattedSegmentTotal,
                        shiftTotal = formattedShiftTotal,
                        weekTotal = formattedWeekTotal ?: "",
                        jobCode = jobCodeDescription,
                        track1 = track1Value,
                        track2 = track2Value,
                        track3 = track3Value
                    )
                }
            }
            // The summary and the segment list are returned together as one EmployeeHours.
            EmployeeHours(summaryHours, segments)
        }
    }
}
