/*
 * Wraps the leave endpoints of the service's leave controller and turns their JSON into leave
 * models. Each suspend method builds a request body where one is needed and awaits a JSON array or
 * object. Through transformIfSuccess, only a successful response reaches the matching parse
 * helper, and errors pass through unchanged. Array responses are read by position, with different
 * payloads at index 0 and index 1, and date fields are parsed with TcpDateAdapter. Leave lists can
 * be cut to a requested date window and sorted with LeaveDateComparator, and numeric status codes
 * are mapped to LeaveStatus values. The only state is the injected service.
 */
package com.selvavik.apps.tcp_employee_core.manager

import android.content.Context
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.selvavik.apps.common.content.response.ApiResponse2
import com.selvavik.apps.common.content.response.errorOrNull
import com.selvavik.apps.common.content.response.transformIfSuccess
import com.selvavik.apps.common.content.response.valueOrNull
import com.selvavik.apps.common.extensions.parseElementAt
import com.selvavik.apps.common.extensions.parseElementWithAdapter
import com.selvavik.apps.common.extensions.parseList
import com.selvavik.apps.common.extensions.parseObject
import com.selvavik.apps.common.extensions.parseObjectWithAdapter
import com.selvavik.apps.tcp_common.content.adapters.TcpDateAdapter
import com.selvavik.apps.tcp_common.extensions.applyTime
import com.selvavik.apps.tcp_common.extensions.awaitJsonArray
import com.selvavik.apps.tcp_common.extensions.awaitJsonObject
import com.selvavik.apps.tcp_employee_core.content.TcpRetrofitService
import com.selvavik.apps.tcp_employee_core.content.request.leave.CreateEditLeaveBody
import com.selvavik.apps.tcp_employee_core.content.request.leave.CreateEditLeaveRequestData
import com.selvavik.apps.tcp_employee_core.content.request.leave.LongStringItemLeaveCalendar
import com.selvavik.apps.tcp_employee_core.content.request.leave.SelectLeaveCalendarBody
import com.selvavik.apps.tcp_employee_core.content.request.leave.ViewEmployeeLeaveRequestBody
import com.selvavik.apps.tcp_employee_core.content.request.leave.ViewEmployeeLeavesRequestData
import com.selvavik.apps.tcp_employee_core.content.response.LongStringItem
import com.selvavik.apps.tcp_employee_core.content.response.leave.CreateEditConfigBasicLeaveResponse
import com.selvavik.apps.tcp_employee_core.content.response.leave.CreatedEditConfigAdditionalLeaveResponse
import com.selvavik.apps.tcp_employee_core.content.response.leave.EmployeeLeaveInfoResponse
import com.selvavik.apps.tcp_employee_core.content.response.leave.EmployeeLeaveResponse
import com.selvavik.apps.tcp_employee_core.content.response.leave.FeatureConfirmationResponse
import com.selvavik.apps.tcp_employee_core.content.response.leave.LeaveCalendar
import com.selvavik.apps.tcp_employee_core.content.response.leave.LeaveCalendarInfoResponse
import com.selvavik.apps.tcp_employee_core.content.response.leave.LeaveCalendarResponse
import com.selvavik.apps.tcp_employee_core.content.response.leave.SaveEmployeeRequestResultResponse
import com.selvavik.apps.tcp_employee_core.content.response.leave.SelectLeaveCalendarResponse
import com.selvavik.apps.tcp_employee_core.content.response_data.leave.CreateEditLeaveResponseData
import com.selvavik.apps.tcp_employee_core.content.response_data.leave.EmployeeLeave
import com.selvavik.apps.tcp_employee_core.content.response_data.leave.LeaveRequestsConfiguration
import com.selvavik.apps.tcp_employee_core.content.response_data.leave.LeaveStatus
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

class TcpLeaveManager(private val service: TcpRetrofitService) {
    /**
     * Used by getEditLeaveData, and parses through the same two-part helper as the create path, so
     * create and edit data come out in the same shape.
     */
    fun toCreateEditLeaveData(array: JsonArray): CreateEditLeaveResponseData {
        return array.toCreateEditLeaveResponseData()
    }

    /**
     * Only the element at index 1 is parsed; index 0 of this response is not read here.
     */
    fun toFeatureConfirmation(array: JsonArray): FeatureConfirmationResponse {
        return array.parseElementAt(
            1,
            FeatureConfirmationResponse::class.java
        )
    }

    /**
     * Parses index 1 as a full leave response and returns the first mapped leave, with no date
     * filter because no request data is passed. If the first group has no requests, the mapped
     * list is empty and [0] throws.
     */
    fun toEmployeeLeave(array: JsonArray): EmployeeLeave {
        return array.parseElementWithAdapter(
            1,
            EmployeeLeaveResponse::class.java,
            TcpDateAdapter()
        ).mapEmployeeLeaves()[0]
    }

    /**
     * The request data both bounds and orders the result: only requests inside its start/end
     * window are kept, sorted by requested date.
     */
    fun toLeaveRequests(requestData: ViewEmployeeLeavesRequestData, responseObject: JsonObject): List<EmployeeLeave> {
        return responseObject.parseObjectWithAdapter(
            EmployeeLeaveResponse::class.java,
            TcpDateAdapter()
        ).mapEmployeeLeaves(requestData)
    }

    fun toRequestsConfiguration(array: JsonArray): LeaveRequestsConfiguration {
        // Index 0 carries the permission to add requests, and index 1 carries the calendar info.
        val info = array.parseElementAt(0, EmployeeLeaveInfoResponse::class.java)
        val calResponse = array.parseElementAt(1, LeaveCalendarInfoResponse::class.java)

        val calendarItem = calResponse.longStringItemLeaveCalendar
        // A missing calendar item gives a null calendar in the configuration instead of an error.
        val calendar = if (calendarItem != null) calendarItem.toLeaveCalendar() else null

        return LeaveRequestsConfiguration(info.canAdd, calendar)
    }

    // Maps the server's numeric status codes
    fun Int.toLeaveStatus(): LeaveStatus {
        // Code 4 and any unlisted value fall through to NONE. For example, 5 gives CANCELED and 4
        // gives NONE.
        return when (this) {
            1 -> LeaveStatus.PENDING
            2 -> LeaveStatus.APPROVED
            3 -> LeaveStatus.DENIED
            5 -> LeaveStatus.CANCELED
            else -> LeaveStatus.NONE
        }
    }

    fun toSaveRequestResult(json: JsonObject): SaveEmployeeRequestResultResponse {
        return json.parseObject(SaveEmployeeRequestResultResponse::class.java)
    }

    /**
     * Unlike toRequestsConfiguration, the calendar item is converted directly, with no null check.
     */
    fun toSelectedCalendar(json: JsonObject): LeaveCalendar {
        return json.parseObject(SelectLeaveCalendarResponse::class.java)
            .longStringItemLeaveCalendar
            .toLeaveCalendar()
    }

    /**
     * Keeps only the item's id and name.
     */
    fun LongStringItem.toLeaveCalendar(): LeaveCalendar {
        return LeaveCalendar(id, name)
    }

    /**
     * The cancel response body is discarded, so callers only see whether the call succeeded.
     */
    private fun ignoreCancelResponse(json: JsonObject) {}

    /**
     * Both elements are parsed with TcpDateAdapter: the basic configuration at index 0 and the
     * additional configuration at index 1.
     */
    private fun JsonArray.toCreateEditLeaveResponseData(): CreateEditLeaveResponseData {
        val basicResponseData = parseElementWithAdapter(0,
            CreateEditConfigBasicLeaveResponse::class.java, TcpDateAdapter())
        val additionalResponseData = parseElementWithAdapter(1,
            CreatedEditConfigAdditionalLeaveResponse::class.java, TcpDateAdapter())

        return CreateEditLeaveResponseData(basicResponseData, additionalResponseData)
    }

    /**
     * Only the first request group is read, and later groups are ignored. A missing group or a
     * null request list gives an empty result.
     */
    private fun EmployeeLeaveResponse.mapEmployeeLeaves(data: ViewEmployeeLeavesRequestData? = null): List<EmployeeLeave> {
        val requests = (arrEmployeeRequestGroups.getOrNull(0)?.arrEmployeeRequests.orEmpty()).let {
            // With request data, the window is half-open. With start day 1 and end day 8, requests
            // on days 1 to 7 are kept and one on day 8 is dropped. The survivors are sorted by
            // requested date.
            if (data != null) {
                val result = it
                    .filter { it.dateRequested >= data.startDate && it.dateRequested < data.endDate }
                    .sortedWith(LeaveDateComparator())
                result
            } else {
                // Without request data, the server's order and every request in the group are
                // kept.
                it
            }
        }

        return requests.map {
            // The requested date is combined with the start time through applyTime. The overall
            // status and each approval level go through the same code mapping, and a null response
            // text becomes an empty string.
            EmployeeLeave(
                it.requestId,
                it.dateRequested.applyTime(it.startTime),
                it.hoursRequested,
                it.requestType,
                it.requestTypeDescription,
                it.employeeName,
                it.status.toLeaveStatus(),
                it.noticeDays,
                it.statusLevel1.toLeaveStatus(),
                it.statusLevel2.toLeaveStatus(),
                it.statusLevel3.toLeaveStatus(),
                it.canEdit,
                it.canDelete,
                it.canCancel,
                it.dateSubmittedText,
                it.description,
                it.response.orEmpty(),
                it.dateRequestedFormatted
            )
        }
    }

    /**
     * The delete response body is discarded, so callers only see whether the call succeeded.
     */
    private fun ignoreDeleteResponse(json: JsonObject) {}

    /**
     * Each calendar entry is reduced to its id and name.
     */
    private fun JsonArray.toCalendars(): List<LeaveCalendar> {
        return parseList(LeaveCalendarResponse::class.java)
            .map { LeaveCalendar(it.id, it.name) }
    }

    /**
     * Same two-part parse as the edit path.
     */
    private fun JsonArray.toCreateLeaveData(): CreateEditLeaveResponseData {
        return toCreateEditLeaveResponseData()
    }

    /**
     * Parses the whole object, not an array element, as the additional configuration. Identical to
     * toChangeTemplateResponse.
     */
    private fun JsonObject.toChangeCalendarResponse(): CreatedEditConfigAdditionalLeaveResponse {
        return parseObjectWithAdapter(
            CreatedEditConfigAdditionalLeaveResponse::class.java, TcpDateAdapter())
    }

    private fun JsonObject.toChangeTemplateResponse(): CreatedEditConfigAdditionalLeaveResponse {
        return parseObjectWithAdapter(
            CreatedEditConfigAdditionalLeaveResponse::class.java, TcpDateAdapter())
    }

    /**
     * Errors from the await are returned as they are, and only a successful array is parsed.
     */
    suspend fun getLeaveFeatureConfirmation(context: Context): ApiResponse2<FeatureConfirmationResponse> {
        return service.getLeaveController(context).getFeatureConfirmation().awaitJsonArray(context)
            .transformIfSuccess { toFeatureConfirmation(it) }
    }

    suspend fun getLeaveRequest(context: Context, leaveId: Long): ApiResponse2<EmployeeLeave> {
        return service.getLeaveController(context).getLeave(leaveId).awaitJsonArray(context)
            .transformIfSuccess { toEmployeeLeave(it) }
    }

    /**
     * The request data is sent to the server and then used again locally, so the date window and
     * sort are applied after the response arrives.
     */
    suspend fun getLeaveRequests(context: Context, requestData: ViewEmployeeLeavesRequestData): ApiResponse2<List<EmployeeLeave>> {
        return service.getLeaveController(context).getViewRequestData(ViewEmployeeLeaveRequestBody(requestData)).awaitJsonObject(context)
            .transformIfSuccess { toLeaveRequests(requestData, it) }
    }

    /**
     * The result holds the add permission and the optional calendar, built from the two-element
     * array response.
     */
    suspend fun getViewRequestInfo(context: Context): ApiResponse2<LeaveRequestsConfiguration> {
        return service.getLeaveController(context).getViewRequestInfo().awaitJsonArray(context)
            .transformIfSuccess { toRequestsConfiguration(it) }
    }

    /**
     * The create/edit data is first converted into the request body by CreateEditLeaveBody.
     */
    suspend fun saveRequest(context: Context, data: CreateEditLeaveRequestData): ApiResponse2<SaveEmployeeRequestResultResponse> {
        val body = CreateEditLeaveBody.fromCreateEditLeaveData(data)

        return service.getLeaveController(context).saveRequest(body).awaitJsonObject(context)
            .transformIfSuccess { toSaveRequestResult(it) }
    }

    suspend fun selectListCalendar(context: Context, leaveId: Long): ApiResponse2<LeaveCalendar> {
        // The calendar id is wrapped in the same body shape that changeCalendar uses.
        val body = SelectLeaveCalendarBody(LongStringItemLeaveCalendar(leaveId))

        val result = service.getLeaveController(context).selectLeaveCalendarForEmployee(body).awaitJsonObject(context)
            .transformIfSuccess { toSelectedCalendar(it) }

        // Failures are returned unchanged, before any id check.
        if (result.errorOrNull() != null) {
            return result
        }

        // Confirm that the correct calendar has been selected
        val calendar = result.valueOrNull()!!
        // A successful reply whose calendar id differs from the requested id is replaced by a
        // generic failure. For example, requesting 7 and getting 9 back fails.
        if (calendar.id != leaveId) {
            return ApiResponse2.genericFailure(context)
        }

        return result
    }

    suspend fun cancelLeaveRequest(context: Context, leaveId: Long, notify: Boolean): ApiResponse2<Unit> {
        // The id is sent as a one-element JSON array; leaveId 42 gives the body [42]. The notify
        // flag goes along with the body to the cancel endpoint.
        val body = "[$leaveId]".toRequestBody("application/json".toMediaType())

        return service.getLeaveController(context).cancelRequest(body, notify).awaitJsonObject(context)
            .transformIfSuccess { ignoreCancelResponse(it) }
    }

    suspend fun changeCalendar(context: Context, leaveId: Long): ApiResponse2<CreatedEditConfigAdditionalLeaveResponse> {
        // Same body as selectListCalendar, but sent to selectLeaveCalendar. The result is parsed
        // as additional configuration with no id check.
        val body = SelectLeaveCalendarBody(LongStringItemLeaveCalendar(leaveId))

        return service.getLeaveController(context).selectLeaveCalendar(body).awaitJsonObject(context)
            .transformIfSuccess { it.toChangeCalendarResponse() }
    }

    suspend fun changeTemplate(context: Context, templateId: Long): ApiResponse2<CreatedEditConfigAdditionalLeaveResponse> {
        // Only the template id is sent, and the reply is parsed like a calendar change.
        return service.getLeaveController(context).changeLeaveTemplate(templateId).awaitJsonObject(context)
            .transformIfSuccess { it.toChangeTemplateResponse() }
    }

    suspend fun deleteLeaveRequest(context: Context, leaveId: Long, notify: Boolean): ApiResponse2<Unit> {
        // Same one-element JSON array body as cancelLeaveRequest, sent to the delete endpoint.
        val body = "[$leaveId]".toRequestBody("application/json".toMediaType())

        return service.getLeaveController(context).deleteRequest(body, notify).awaitJsonObject(context)
            .transformIfSuccess { ignoreDeleteResponse(it) }
    }

    suspend fun getCalendars(context: Context): ApiResponse2<List<LeaveCalendar>> {
        // The array response is mapped entry by entry into calendars.
        return service.getLeaveController(context).getLeaveCalendars().awaitJsonArray(context)
            .transformIfSuccess { it.toCalendars() }
    }

    suspend fun getCreateLeaveData(context: Context): ApiResponse2<CreateEditLeaveResponseData> {
        // Passes 0 as the id, where getEditLeaveData passes an existing leave id to the same
        // endpoint.
        return service.getLeaveController(context).getCreateLeaveData(0L).awaitJsonArray(context)
            .transformIfSuccess { it.toCreateLeaveData() }
    }

    suspend fun getEditLeaveData(context: Context, leaveId: Long): ApiResponse2<CreateEditLeaveResponseData> {
        // Same endpoint as getCreateLeaveData, but with the leave's own id.
        return service.getLeaveController(context).getCreateLeaveData(leaveId).awaitJsonArray(context)
            .transformIfSuccess { toCreateEditLeaveData(it) }
    }
}
