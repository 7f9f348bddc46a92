package com.selvavik.apps.tcp_employee_core.state.processor

import android.content.Context
import com.selvavik.apps.common.content.AppError
import com.selvavik.apps.common.content.response.ApiResponse2
import com.selvavik.apps.common.content.response.onSuccess
import com.selvavik.apps.common.prefs.TcpSessionPrefs
import com.selvavik.apps.tcp_employee_core.AppStrings
import com.selvavik.apps.tcp_employee_core.content.TcpRetrofitService
import com.selvavik.apps.tcp_employee_core.content.request.clock_operation.ChangingCodeFilterBody
import com.selvavik.apps.tcp_employee_core.content.request.clock_operation.CustomFieldData
import com.selvavik.apps.tcp_employee_core.content.request.clock_operation.GeoPositionData
import com.selvavik.apps.tcp_employee_core.content.request.clock_operation.LaborStandardData
import com.selvavik.apps.tcp_employee_core.content.request.clock_operation.SubmitAttestationData
import com.selvavik.apps.tcp_employee_core.content.request.clock_operation.SubmitBreakOnClockOutBody
import com.selvavik.apps.tcp_employee_core.content.request.clock_operation.TrackedFieldBody
import com.selvavik.apps.tcp_employee_core.content.request.clock_operation.TrackedFieldItem
import com.selvavik.apps.tcp_employee_core.content.request.clock_operation.UploadPhotoBody
import com.selvavik.apps.tcp_employee_core.manager.TcpClockManager
import com.selvavik.apps.tcp_employee_core.state.StateConfiguration
import com.selvavik.apps.tcp_employee_core.state.state_results.clock_operation.ClockCostCodeListState
import com.selvavik.apps.tcp_employee_core.state.state_results.clock_operation.ClockState
import com.selvavik.apps.tcp_employee_core.state.state_results.clock_operation.EmployeeListState
import com.selvavik.apps.tcp_employee_core.state.state_results.clock_operation.JobCodesState
import com.selvavik.apps.tcp_employee_core.state.state_results.clock_operation.TcpBreaksState
import com.selvavik.apps.tcp_employee_core.state.state_results.clock_operation.WorkProfilesState
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import java.util.Date

/**
 * Facade over TcpClockManager. Calls that submit or change clock state go through
 * checkSessionValidity. Plain fetch and load calls are passed straight through and return whatever
 * the manager returns.
 */
class ClockOperationsStateProcessor(
    private val tcpRetrofitService: TcpRetrofitService,
    internal val tcpClockManager: TcpClockManager
) {

    /**
     * Runs [block] and replaces its result with a session error (code 55) when the
     * session id changed while the block was running.
     */
    private suspend fun <T : StateConfiguration> checkSessionValidity(context: Context, block: suspend () -> ApiResponse2<T>):ApiResponse2<T>{
        // The session id must be read before the block runs. Reading it afterwards would compare
        // the new session with itself and never detect a change.
        val currentSessionId = TcpSessionPrefs.getSessionID()
        // The block always runs to completion. Any request it sent is not undone when the session
        // turns out to have changed; only the returned result is replaced.
        val apiResponse = block()
        // Plain equality, so two null ids count as the same session. Any difference, including
        // null to non-null, counts as changed.
        return if(currentSessionId == TcpSessionPrefs.getSessionID()){
            apiResponse
        }
        else{
            // Both success and error results from the block are discarded here in favour of error
            // code 55 with the localized session-expired message.
            ApiResponse2.Error(AppError(55,context.getString(AppStrings.sessionExpired)))
        }
    }

    suspend fun initializeClockOperations(context: Context, position: GeoPositionData){
        tcpClockManager.cancel(context,position)
    }

    suspend fun loadSessionState(context: Context) : ApiResponse2<out StateConfiguration>{
        return tcpClockManager.getLogInAttestationState(context)
    }

    /**
     * Submits the given state with its flag, checking that the session stays valid.
     * @param context Used for the session error message
     * @param state The state to which the answer belongs
     * @param position The user's geographical position at the point of submitting the answer
     */
    suspend fun submitClockState(context: Context,
                                 stateFlag: Boolean,
                                 state: StateConfiguration,
                                 position: GeoPositionData
    ) : ApiResponse2<out StateConfiguration> {

        // stateFlag is passed through unchanged; this class gives it no meaning of its own.
        return checkSessionValidity(context){
            SubmitAnswerOperation(state, this, context, stateFlag, position)()
        }
    }

    /**
     * Submits the attestation answer
     * @param context Used for the session error message
     * @param position The user's geographical position at the point of submitting the answer
     */
    suspend fun submitAttestation(
        context: Context,
        acknowledged: Boolean,
        position: GeoPositionData
    ) : ApiResponse2<out StateConfiguration>{
        return checkSessionValidity(context) {
            tcpClockManager.submitAttestation(context, acknowledged, position)
        }
    }

    /**
     * Skips the missed break entry
     * @param context Used for the session error message
     * @param position The user's geographical position at the point of submitting the answer
     */
    suspend fun skipMissedBreakEntry(
        context: Context,
        position: GeoPositionData
    ) : ApiResponse2<out StateConfiguration>{
        return checkSessionValidity(context) {
            tcpClockManager.skipMissedBreakEntry(context,position)
        }
    }

    /**
     * Submits the given state
     * @param context Used for the session error message
     * @param state The state to which the answer belongs
     * @param position The user's geographical position at the point of submitting the answer
     */
    suspend fun submitWithState(
        context: Context,
        state: StateConfiguration,
        position: GeoPositionData
    ) : ApiResponse2<out StateConfiguration>{
        return checkSessionValidity(context) {
            ConfirmClockOperation(state, this, context, position)()
        }
    }

    /**
     * Fetches the data of an employee
     * @param employeeID The id of the employee
     * @param position The user's geographical position
     */
    suspend fun fetchEmployeeData(
        context: Context,
        employeeID: Long,
        position: GeoPositionData
    ) : ApiResponse2<out StateConfiguration>{
        // Not session-checked. If the session changes while this runs, the manager's result is
        // still returned as is.
        return tcpClockManager.startBreak(context, employeeID, position)
    }

    suspend fun submitInitialAttestation(
        context: Context,
        selectedInitialAttestation: SubmitAttestationData,
        location: GeoPositionData?
    ) : ApiResponse2<out StateConfiguration>{

        return checkSessionValidity(context){
            // The substitution happens inside the checked block, so a null location still reaches
            // the manager as a default GeoPositionData rather than null.
            val position: GeoPositionData = location ?: GeoPositionData()
            tcpClockManager.submitInitialEmployeeAttestation(
                context = context,
                submitAttestationData = selectedInitialAttestation,
                location = position
            )
        }
    }


    /**
     * Fetches the clock history
     * @param position The user's geographical position
     */
    suspend fun fetchClockHistory(
        context: Context,
        position: GeoPositionData
    ) : ApiResponse2<out StateConfiguration>{
        return tcpClockManager.startChangeCostCode(context,position)
    }

    /**
     * Fetches the tracked fields
     * @param position The user's geographical position
     */
    suspend fun fetchTrackedFields(
        context: Context,
        position: GeoPositionData
    ) : ApiResponse2<out StateConfiguration>{
        return tcpClockManager.startChangeJobCode(context,position)
    }

    /**
     * Loads the clock status
     * @param position The user's geographical position
     */
    suspend fun getClockStatus(context: Context, position: GeoPositionData): ApiResponse2<out StateConfiguration> {
        return tcpClockManager.startClockIn(context,position)
    }

    /**
     * Loads the clock details
     * @param position The user's geographical position
     */
    suspend fun getClockDetails(context: Context, position: GeoPositionData): ApiResponse2<out StateConfiguration> {
        return tcpClockManager.startClockOut(context,position)
    }

    suspend fun getClockInfo(context: Context, position: GeoPositionData): ApiResponse2<TcpBreaksState> {
        return tcpClockManager.gatherBreakInfo(context,position)
    }

    suspend fun initial(context: Context): ApiResponse2<ClockState> {
        // Returns before any request is made. This message is a literal string, unlike the session
        // error, which comes from AppStrings.
        if(tcpRetrofitService.baseUrlMissing()){
            return ApiResponse2.Error(
                AppError("TCP user not setup")
            )
        }
        // Both Deferreds are assigned as soon as async is called inside withContext, so they are
        // initialized by the time they are awaited below.
        lateinit var deferredState1 : Deferred<ApiResponse2<Boolean>>
        lateinit var deferredState2 : Deferred<ApiResponse2<ClockState>>
        // Clock info and clock status are requested in parallel on the IO dispatcher. withContext
        // returns only after both children finish. If either throws, the other is cancelled and
        // the exception is rethrown from here.
        withContext(Dispatchers.IO){
            deferredState1 = async {
                // Fixed 0.0, 0.0 coordinates are sent instead of a real position, for both
                // requests.
                val response1= InitialBooleanLoader(this@ClockOperationsStateProcessor, context)()
                response1
            }
            deferredState2 = async {
                // The cast is unchecked because of type erasure. A success payload that is not a
                // ClockState fails only where a caller reads it as ClockState, not at this line.
                @Suppress("UNCHECKED_CAST")
                val response1= InitialClockStateLoader(this@ClockOperationsStateProcessor, context)()
                response1
            }
        }
        // Already complete because withContext has waited for it, so this await does not suspend.
        val response1 = deferredState1.await()
        response1.onSuccess { BooleanStateCollector()(it) }
        // Only the status response is returned. The clock info result does not change what the
        // caller receives.
        return deferredState2.await()
    }

    suspend fun fetchWorkProfileState(
        context: Context,
        position: GeoPositionData
    ) : ApiResponse2<out StateConfiguration>{
        return tcpClockManager.startMissedClockIn(context,position)
    }

    suspend fun fetchProfileStatus(
        context: Context,
        position: GeoPositionData
    ) : ApiResponse2<out StateConfiguration>{
        return tcpClockManager.startMissedClockOut(context,position)
    }

    /**
     * Revert previous operation.
     * @param context Used for the session error message
     * @param position The user's geographical position at the point of submitting the answer
     */
    suspend fun revert(
        context: Context,
        position: GeoPositionData
    ) : ApiResponse2<out StateConfiguration>{
        // Checked like the other submits. If the session changes mid-call, the caller gets the
        // session error even though the revert request was already sent.
        return checkSessionValidity(context) {
            tcpClockManager.revert(context,position)
        }
    }

    suspend fun getAttestationStatus(
        context: Context,
        position: GeoPositionData
    ) : ApiResponse2<out StateConfiguration>{
        return tcpClockManager.returnFromBreak(context,position)
    }

    suspend fun submitClockWithOptions(
        context: Context,
        timeMillis : Long,
        withOverride : Boolean?,
        hasPhoto : Boolean?,
        syncStatus: Int?,
        fromTimeMillis : Long?,
        toTimeMillis : Long?,
        position: GeoPositionData
    ) : ApiResponse2<out StateConfiguration>{
        // The nullable options go to the manager untouched, so null means whatever the manager
        // treats it as. This call is not session-checked.
        return tcpClockManager.qrScannerClockOperation(context,timeMillis,withOverride,hasPhoto,syncStatus,fromTimeMillis,toTimeMillis,position)
    }

    suspend fun submitCustomField(
        context: Context,
        customField: CustomFieldData?,
        position: GeoPositionData
    ) : ApiResponse2<out StateConfiguration>{
        return checkSessionValidity(context){
            // customField may be null and is forwarded as null. Only the session check is added
            // here.
            tcpClockManager.submitCustomField(context,customField!!, position)
        }
    }

    /**
     * Reason for missing clock in or out of session.
     * @param context Used for the session error message
     * @param position The user's geographical position at the point of submitting the answer
     */
    suspend fun submitMissedClock(
        context: Context,
        dateTime: Date,
        reason: String?,
        position: GeoPositionData
    ) : ApiResponse2<out StateConfiguration>{
        return checkSessionValidity(context) {
            // dateTime and reason go to the manager unchanged. No validation of the reason text
            // happens here.
            tcpClockManager.submitMissedClock(context, dateTime, reason, position)
        }
    }

    /**
     * Marks messages as read
     * @param context Used for the session error message
     * @param position The user's geographical position at the point of submitting the answer
     */
    suspend fun submitReadMessages(
        context: Context,
        messages: List<Long>,
        position: GeoPositionData
    ) : ApiResponse2<out StateConfiguration>{
        return checkSessionValidity(context) {
            // The list is forwarded as given, including when it is empty or holds duplicate ids.
            tcpClockManager.submitReadMessages(context, messages, position)
        }
    }

    /**
     * Filters cost codes
     * @param context Used for the session error message
     * @param startIndex The starting index to fetch items
     * @param count The total number of items to fetch
     * @param value The filter value
     * @param position The user's geographical position at the point of submitting the answer
     */
    suspend fun filterCostCodes(
        context: Context,
        startIndex: Int,
        count: Int,
        value: String,
        position: GeoPositionData
    ) : ApiResponse2<ClockCostCodeListState>{
        return checkSessionValidity(context){
            // Cost codes are sorted by "strLevel1". startIndex and count go into the body
            // unchanged, so paging bounds are not checked here.
            tcpClockManager.filterCostCodes(context,
                ChangingCodeFilterBody(
                    currentPage = startIndex,
                    pageSize = count,
                    sortBy = "strLevel1",
                    query = value
                ),
                position
            )
        }
    }

    /**
     * Filters job codes
     * @param context Used for the session error message
     * @param startIndex The starting index to fetch items
     * @param count The total number of items to fetch
     * @param value The filter value
     * @param position The user's geographical position at the point of submitting the answer
     */
    suspend fun filterJobCodes(
        context: Context,
        startIndex: Int,
        count: Int,
        value: String,
        position: GeoPositionData
    ) : ApiResponse2<JobCodesState>{
        return checkSessionValidity(context){
            // Uses the same "strLevel1" sort key as cost codes, with the same unchecked paging
            // values.
            tcpClockManager.filterJobCodes(context,
                ChangingCodeFilterBody(
                    currentPage = startIndex,
                    pageSize = count,
                    sortBy = "strLevel1",
                    query = value
                ),
                position
            )
        }
    }

    /**
     * Filters work profiles
     * @param context Used for the session error message
     * @param startIndex The starting index to fetch items
     * @param count The total number of items to fetch
     * @param value The filter value
     * @param position The user's geographical position at the point of submitting the answer
     */
    suspend fun filterWorkProfiles(
        context: Context,
        startIndex: Int,
        count: Int,
        value: String,
        position: GeoPositionData
    ) : ApiResponse2<WorkProfilesState>{
        return checkSessionValidity(context){
            // Work profiles sort by "intSortOrder" instead of "strLevel1". The body type is
            // shared, so only the sort key differs.
            tcpClockManager.filterWorkProfiles(
                context,
                ChangingCodeFilterBody(
                    currentPage = startIndex,
                    pageSize = count,
                    sortBy = "intSortOrder",
                    query = value
                ),
                position
            )
        }
    }

    /**
     * Employees that can be covered.
     * @param context Used for the session error message
     * @param startIndex The starting index to fetch items
     * @param count The total number of items to fetch
     * @param value The filter value
     * @param position The user's geographical position at the point of submitting the answer
     */
    suspend fun filterCoverEmployees(
        context: Context,
        startIndex: Int,
        count: Int,
        value: String,
        position: GeoPositionData
    ) : ApiResponse2<EmployeeListState> {
        return checkSessionValidity(context) {
            // Employees to cover sort by "strFullName" and reuse the code filter body.
            tcpClockManager.filterCoverEmployees(
                context,
                ChangingCodeFilterBody(
                    currentPage = startIndex,
                    pageSize = count,
                    sortBy = "strFullName",
                    query = value
                ),
                position
            )
        }
    }

    /**
     * Selects the employee to cover
     * @param context Used for the session error message
     * @param employeeId The id of the employee to cover
     * @param position The user's geographical position at the point of submitting the answer
     */
    suspend fun submitCoverEmployee(
        context: Context,
        employeeId: Long,
        position: GeoPositionData
    ) : ApiResponse2<out StateConfiguration> {
        return checkSessionValidity(context) {
            // Checked like other submits. A session change mid-call yields the session error even
            // if the selection reached the server.
            tcpClockManager.submitCoverEmployee(context, employeeId, position)
        }
    }

    /**
     * Submits breaks on clock out.
     * @param context Used for the session error message
     * @param breakOnClockOut Body of the request
     * @param position The user's geographical position at the point of submitting the answer
     */
    suspend fun submitBreakOnClockOut(
        context: Context,
        breakOnClockOut: SubmitBreakOnClockOutBody,
        position: GeoPositionData
    ) : ApiResponse2<out StateConfiguration> {
        return checkSessionValidity(context) {
            // The body is forwarded as built by the caller. submitMissedBreakEntry sends the same
            // body type to a different manager call.
            tcpClockManager.submitBreakOnClockOut(context, breakOnClockOut, position)
        }
    }

    /**
     * Selects a work profile
     * @param context Used for the session error message
     * @param workProfileId The Id of the work profile to be selected
     * @param position The user's geographical position at the point of submitting the answer
     */
    suspend fun submitWorkProfile(
        context: Context,
        workProfileId: Long,
        position: GeoPositionData
    ) : ApiResponse2<out StateConfiguration> {
        return checkSessionValidity(context) {
            // The work profile id is not checked against the filterWorkProfiles results here.
            tcpClockManager.submitWorkProfile(context, workProfileId, position)
        }
    }

    /**
     * Submits the selected job code
     * @param context Used for the session error message
     * @param jobCodeId The id of the job code selected
     * @param position The user's geographical position at the point of submitting the answer
     */
    suspend fun submitJobCode(
        context: Context,
        jobCodeId: Long,
        position: GeoPositionData
    ) : ApiResponse2<out StateConfiguration> {
        return checkSessionValidity(context) {
            tcpClockManager.submitJobCode(context, jobCodeId, position)
        }
    }

    /**
     * Submits the selected cost code
     * @param context Used for the session error message
     * @param costCodeId The id of the cost code selected
     * @param position The user's geographical position at the point of submitting the answer
     */
    suspend fun submitCostCode(
        context: Context,
        costCodeId: Long,
        position: GeoPositionData
    ) : ApiResponse2<out StateConfiguration> {
        return checkSessionValidity(context) {
            // The cost code id is not checked against the filterCostCodes results here.
            tcpClockManager.submitCostCode(context, costCodeId, position)
        }
    }

    /**
     * Selects a time zone
     * @param context Used for the session error message
     * @param position The user's geographical position at the point of submitting the answer
     */
    suspend fun selectTimeZone(
        context: Context,
        timeZoneId: String,
        position: GeoPositionData
    ) : ApiResponse2<out StateConfiguration> {
        return checkSessionValidity(context) {
            // timeZoneId is passed as an opaque string. No parsing or validation of the zone
            // happens here.
            tcpClockManager.selectTimezone(context, timeZoneId, position)
        }
    }

    /**
     * Submits the employee attestation
     * @param context Used for the session error message
     * @param position The user's geographical position at the point of submitting the answer
     */
    suspend fun submitEmployeeAttestation(
        context: Context,
        body: SubmitAttestationData,
        position: GeoPositionData
    ) : ApiResponse2<out StateConfiguration> {
        return checkSessionValidity(context) {
            tcpClockManager.submitEmployeeAttestation(context, body, position)
        }
    }

    /**
     * Submits the attestation acknowledgement
     * @param context Used for the session error message
     * @param position The user's geographical position at the point of submitting the answer
     */
    suspend fun submitAttestationAcknowledgement(
        context: Context,
        position: GeoPositionData
    ) : ApiResponse2<out StateConfiguration> {
        return checkSessionValidity(context) {
            tcpClockManager.submitAttestationAcknowledgement(context, position)
        }
    }

    suspend fun submitTrackField(
        context: Context,
        trackedField1: TrackedFieldItem?,
        trackedField2: TrackedFieldItem?,
        trackedField3: TrackedFieldItem?,
        position: GeoPositionData
    ) : ApiResponse2<out StateConfiguration> {
        return checkSessionValidity(context) {
            // Exactly three items are required, and they keep their argument order in
            // TrackedFieldBody. Swapping arguments changes which field each value is sent as.
            tcpClockManager.submitTrackField(context, TrackedFieldBody(
                trackedField1, trackedField2, trackedField3
            ),
                position
            )
        }
    }

    suspend fun uploadPhoto(
        context: Context,
        body: UploadPhotoBody,
        position: GeoPositionData
    ) : ApiResponse2<out StateConfiguration> {
        return checkSessionValidity(context) {
            // The photo body is forwarded unchanged, and the upload is covered by the session
            // check like other submits.
            tcpClockManager.uploadPhoto(context, body, position)
        }
    }

    suspend fun submitMissedBreakEntry(
        context: Context,
        body: SubmitBreakOnClockOutBody,
        position: GeoPositionData
    ) : ApiResponse2<out StateConfiguration> {
        return checkSessionValidity(context) {
            // Uses the same body type as submitBreakOnClockOut but a separate manager call, so the
            // two are not interchangeable.
            tcpClockManager.submitMissedBreakEntry(context, body, position)
        }
    }

    suspend fun submitLaborStandards(
        context: Context,
        laborStandardIds: List<LaborStandardData>,
        position: GeoPositionData
    ) : ApiResponse2<out StateConfiguration> {
        return checkSessionValidity(context) {
            // The list is forwarded as given. An empty list is not rejected here.
            tcpClockManager.submitLaborStandards(context, laborStandardIds, position)
        }
    }
}
