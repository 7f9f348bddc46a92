/*
 * Wraps the employee clock endpoints of TcpRetrofitService in suspend functions that send one
 * request, await its JSON reply and turn it into a screen state or a plain value. Most clock steps
 * follow one path: getClockController is built from the caller's context and location, the call is
 * awaited as a JsonElement, and the awaited result goes to ClockResponseMapper.mapResponse. The
 * lookup methods read positional JSON arrays instead. The job-code and work-profile filters hold
 * the list at index 0 and the echoed filter at index 1, and they drop results whose page differs
 * from the one requested. The configuration queries use the header array, whose third element
 * carries the attestation flag and the clock status.
 */
package com.selvavik.apps.tcp_employee_core.manager

import android.content.Context
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.selvavik.apps.common.content.GsonProvider
import com.selvavik.apps.common.content.response.ApiResponse
import com.selvavik.apps.common.content.response.ApiResponse2
import com.selvavik.apps.common.content.response.transformIfSuccess
import com.selvavik.apps.common.content.response.valueOrNull
import com.selvavik.apps.common.extensions.parseElementAt
import com.selvavik.apps.common.extensions.parseElementWithAdapter
import com.selvavik.apps.common.extensions.parseObject
import com.selvavik.apps.tcp_common.content.adapters.TcpDateAdapter
import com.selvavik.apps.tcp_common.extensions.awaitJsonArray
import com.selvavik.apps.tcp_common.extensions.awaitJsonElement
import com.selvavik.apps.tcp_common.extensions.awaitJsonObject
import com.selvavik.apps.tcp_common.extensions.formatMissedDate
import com.selvavik.apps.tcp_common.extensions.formatMissedTime
import com.selvavik.apps.tcp_employee_core.content.TcpRetrofitService
import com.selvavik.apps.tcp_employee_core.content.request.clock_operation.ChangingCodeFilterBody
import com.selvavik.apps.tcp_employee_core.content.request.clock_operation.CustomFieldData
import com.selvavik.apps.tcp_employee_core.content.request.clock_operation.CustomFieldRequestBody
import com.selvavik.apps.tcp_employee_core.content.request.clock_operation.FilterData
import com.selvavik.apps.tcp_employee_core.content.request.clock_operation.GeoPositionData
import com.selvavik.apps.tcp_employee_core.content.request.clock_operation.LaborStandardData
import com.selvavik.apps.tcp_employee_core.content.request.clock_operation.LaborStandardsRequestBody
import com.selvavik.apps.tcp_employee_core.content.request.clock_operation.QrScannerBody
import com.selvavik.apps.tcp_employee_core.content.request.clock_operation.SubmitAttestationData
import com.selvavik.apps.tcp_employee_core.content.request.clock_operation.SubmitBreakOnClockOutBody
import com.selvavik.apps.tcp_employee_core.content.request.clock_operation.SubmitEmployeeAttestationBody
import com.selvavik.apps.tcp_employee_core.content.request.clock_operation.TimezoneBody
import com.selvavik.apps.tcp_employee_core.content.request.clock_operation.TrackedFieldBody
import com.selvavik.apps.tcp_employee_core.content.request.clock_operation.UploadPhotoBody
import com.selvavik.apps.tcp_employee_core.content.response.ClockConfigurationResponse
import com.selvavik.apps.tcp_employee_core.content.response.clock_operation.AttestationData
import com.selvavik.apps.tcp_employee_core.content.response.clock_operation.BreakFeatureInfoObject
import com.selvavik.apps.tcp_employee_core.content.response.clock_operation.BreakInfoObject
import com.selvavik.apps.tcp_employee_core.content.response.clock_operation.CostCode
import com.selvavik.apps.tcp_employee_core.content.response.clock_operation.CoverEmployee
import com.selvavik.apps.tcp_employee_core.content.response.clock_operation.CoveredEmployee
import com.selvavik.apps.tcp_employee_core.content.response.clock_operation.EmployeeCostCode
import com.selvavik.apps.tcp_employee_core.content.response.clock_operation.EmployeeJobCode
import com.selvavik.apps.tcp_employee_core.content.response.clock_operation.JobCode
import com.selvavik.apps.tcp_employee_core.content.response.clock_operation.WorkProfile
import com.selvavik.apps.tcp_employee_core.content.response.clock_operation.WorkProfileObject
import com.selvavik.apps.tcp_employee_core.content.response.configuration.ConfigurationObject
import com.selvavik.apps.tcp_employee_core.content.response.configuration.GeoLocationInformation
import com.selvavik.apps.tcp_employee_core.state.StateConfiguration
import com.selvavik.apps.tcp_employee_core.state.StateConfigurationOptions
import com.selvavik.apps.tcp_employee_core.state.processor.InitialClockStateData
import com.selvavik.apps.tcp_employee_core.state.state_results.clock_operation.AttestationAcknowledgementState
import com.selvavik.apps.tcp_employee_core.state.state_results.clock_operation.BlankState
import com.selvavik.apps.tcp_employee_core.state.state_results.clock_operation.ClockCostCodeListState
import com.selvavik.apps.tcp_employee_core.state.state_results.clock_operation.EmployeeListState
import com.selvavik.apps.tcp_employee_core.state.state_results.clock_operation.JobCodesState
import com.selvavik.apps.tcp_employee_core.state.state_results.clock_operation.TCPBreak
import com.selvavik.apps.tcp_employee_core.state.state_results.clock_operation.TcpBreaksState
import com.selvavik.apps.tcp_employee_core.state.state_results.clock_operation.WorkProfilesState
import com.selvavik.apps.tcp_employee_core.use_cases.ClockResponseMapper
import com.selvavik.apps.tcp_employee_core.use_cases.SaveConfigurationUseCase
import com.selvavik.apps.tcp_employee_core.use_cases.clock_operation.AttestationStateMapper
import com.selvavik.apps.tcp_employee_core.use_cases.clock_operation.ClockStatusParser

import java.util.Date

/**
 * Every instance field is a val set at construction, and every call takes its context and location
 * as arguments rather than storing them, so one manager can serve all clock requests.
 */
class TcpClockManager(
    private val retrofitService: TcpRetrofitService
) {

    // region Stored Properties

    private val responseHandler = ClockResponseMapper()

    /**
     * Used only by getInitialClockState, on the third element of the header array.
     */
    private val clockStateMapper = ClockStatusParser()

    /**
     * Used only by getInitialClockState, to store the whole header array before any element of it
     * is parsed.
     */
    private val responseChecker = SaveConfigurationUseCase()

    // endregion

    // region Instance Level Functionality

    suspend fun getIsLocationMandatory(context: Context): ApiResponse<Boolean> {

        // The configuration controller is built from the context alone, with no location, so this
        // can be asked before any position is available.
        val response = retrofitService.getConfigurationController(context).getGeoLocationInformation().let { call ->

            call.awaitJsonObject(context)

        }

        // On success the reply object goes to isLocationRequired, so the Boolean is the server's
        // preventClockOperationWithoutLocation setting.
        return response.transformIfSuccess(::isLocationRequired)

    }

    suspend fun getLogInAttestationState(context: Context): ApiResponse<out StateConfiguration> {

        // A failed header fetch and a header without the flag both become false, so either one
        // leads to the generic failure returned at the end instead of a separate error.
        val attestationsEnabled = retrofitService.getConfigurationController(context).getHeaderInformation().let { call ->

            call.awaitJsonArray(context)

        }.transformIfSuccess(::hasAttestations).valueOrNull() ?: false

        // When attestations are off the state stays null, and the check at the end turns that into
        // a generic failure. Callers therefore get a failure, not a blank state, when there is
        // nothing to attest.
        val attestationState = if(!attestationsEnabled) {

            null

        } else {

            val element = retrofitService.getViewAttestationController(context).getEmployeeAttestation().let { call ->

                call.awaitJsonElement(context)

            }.valueOrNull()

            // A failed request or a null element returns a generic failure at once. An element
            // that is not a JSON object makes Gson's asJsonObject throw.
            val attestationJson = element?.asJsonObject ?: return ApiResponse.genericFailure(context)

            val attestationObject = attestationJson.parseObject(AttestationData::class.java)

            // A missing title becomes an empty string, so the options always carry a non-null
            // title.
            val options = StateConfigurationOptions(title = attestationObject.title.orEmpty())

            // Marked as a login attestation, the same flag that submitInitialEmployeeAttestation
            // sets on the follow-up attestations it builds.
            AttestationStateMapper().toAttestationState(
                attestationData = attestationObject,
                isLoginAttestation = true,
                stateConfigurationOptions = options
            )
        }

        // Only a successfully mapped attestation becomes Success. Both the disabled case and the
        // unmapped case end as the same generic failure.
        return if(attestationState != null) {
            ApiResponse2.Success(attestationState)
        } else {
            ApiResponse.genericFailure(context)
        }
    }

    /**
     * The arguments go into QrScannerBody by position. badgeValue becomes employeeId, flagVal
     * becomes useDefaultCostCode, subUI becomes useDefaultJobCode, jobCostCodeId becomes
     * clockOperationType, allCodes becomes costCodeRecordId and appVersion becomes
     * jobCodeRecordId. Any of the nullable values is passed on as null.
     */
    suspend fun qrScannerClockOperation(
        context: Context,
        badgeValue: Long,
        flagVal: Boolean?,
        subUI: Boolean?,
        jobCostCodeId: Int?,
        allCodes: Long?,
        appVersion: Long?,
        location: GeoPositionData
    ): ApiResponse<out StateConfiguration> {

        // The location travels with the controller, not in the body, and this holds for every
        // getClockController call in this class.
        return retrofitService.getClockController(
            context = context,
            location = location
        ).qrScannerCodeClockOperation(
            QrScannerBody(
                useDefaultCostCode = flagVal,
                useDefaultJobCode = subUI,
                clockOperationType = jobCostCodeId,
                costCodeRecordId = allCodes,
                employeeId = badgeValue,
                jobCodeRecordId = appVersion
            )

        ).let { call ->

            call.awaitJsonElement(context)

        }.let {

            // The awaited ApiResponse is passed to mapResponse without being unwrapped, so both
            // the success and the failure of the call go through the mapper.
            responseHandler.mapResponse(context, it)

        }
    }

    /**
     * This is a bare step: there is no body and no argument besides the location, and the next
     * state comes only from the mapped reply.
     */
    suspend fun returnFromBreak(context: Context, location: GeoPositionData): ApiResponse<out StateConfiguration> {

        return retrofitService.getClockController(
            context = context,
            location = location
        ).returnFromBreak().let { call ->

            call.awaitJsonElement(context)

        }.let {

            responseHandler.mapResponse(context, it)
        }

    }

    /**
     * Sends no body, so which step is reverted depends only on the server's current session state.
     */
    suspend fun revert(context: Context, location: GeoPositionData): ApiResponse<out StateConfiguration> {

        return retrofitService.getClockController(
            context = context,
            location = location
        ).revert().let { element ->

            element.awaitJsonElement(context)

        }.let {

            responseHandler.mapResponse(context, it)

        }

    }

    /**
     * The single timezone string is wrapped in a one-element list because TimezoneBody holds a
     * list.
     */
    suspend fun selectTimezone(
        context: Context, timezone: String, location: GeoPositionData
    ): ApiResponse<out StateConfiguration> {

        return retrofitService.getClockController(
            context = context,
            location = location
        ).selectTimezone(TimezoneBody(listOf(timezone))).let { call ->

            call.awaitJsonElement(context)

        }.let {

            responseHandler.mapResponse(context, it)

        }
    }

    /**
     * Uses the same request, await and map path as returnFromBreak, with no body.
     */
    suspend fun skipMissedBreakEntry(context: Context, location: GeoPositionData): ApiResponse<out StateConfiguration> {

        return retrofitService.getClockController(
            context = context,
            location = location
        ).skipMissedBreakEntry().let { call ->

            call.awaitJsonElement(context)

        }.let {

            responseHandler.mapResponse(context, it)

        }

    }

    /**
     * breakId is passed straight to the controller. Nothing here checks it against the breaks that
     * gatherBreakInfo lists.
     */
    suspend fun startBreak(context: Context, breakId: Long, location: GeoPositionData): ApiResponse<out StateConfiguration> {

        return retrofitService.getClockController(
            context = context,
            location = location
        ).startBreak(breakId).let { call ->

            call.awaitJsonElement(context)

        }.let {

            responseHandler.mapResponse(context, it)

        }

    }

    /**
     * Only opens the cost-code change step. Listing codes and choosing one go through
     * filterCostCodes and submitCostCode.
     */
    suspend fun startChangeCostCode(context: Context, location: GeoPositionData): ApiResponse<out StateConfiguration> {

        return retrofitService.getClockController(
            context = context,
            location = location
        ).startChangeCostCode().let { call ->

            call.awaitJsonElement(context)

        }.let {

            responseHandler.mapResponse(context, it)

        }
    }

    /**
     * Only opens the job-code change step. Listing codes and choosing one go through
     * filterJobCodes and submitJobCode.
     */
    suspend fun startChangeJobCode(context: Context, location: GeoPositionData): ApiResponse<out StateConfiguration> {

        return retrofitService.getClockController(
            context = context,
            location = location
        ).startChangeJobCode().let { call ->

            call.awaitJsonElement(context)

        }.let {

            responseHandler.mapResponse(context, it)

        }
    }

    /**
     * Each start method sends an empty request. The screen that follows depends entirely on what
     * mapResponse makes of the reply.
     */
    suspend fun startClockIn(context: Context, location: GeoPositionData): ApiResponse<out StateConfiguration> {

        return retrofitService.getClockController(
            context = context,
            location = location
        ).startClockIn().let { call ->

            call.awaitJsonElement(context)

        }.let {

            responseHandler.mapResponse(context, it)

        }
    }

    suspend fun startClockOut(context: Context, location: GeoPositionData): ApiResponse<out StateConfiguration> {

        return retrofitService.getClockController(
            context = context,
            location = location
        ).startClockOut().let { call ->

            call.awaitJsonElement(context)

        }.let {

            responseHandler.mapResponse(context, it)

        }
    }

    /**
     * Written as a direct chain instead of nested lets, but it follows the same controller, await
     * and map path.
     */
    suspend fun startMissedClockIn(context: Context, location: GeoPositionData): ApiResponse<out StateConfiguration> {

        return retrofitService.getClockController(context, location).startMissedClockIn()
            .awaitJsonElement(context)
            .let { responseHandler.mapResponse(context, it) }
    }

    suspend fun startMissedClockOut(context: Context, location: GeoPositionData): ApiResponse<out StateConfiguration> {

        return retrofitService.getClockController(context, location).startMissedClockOut()
            .awaitJsonElement(context)
            .let { responseHandler.mapResponse(context, it) }
    }

    /**
     * The caller's agreed flag is sent as it is. Both true and false are submitted, and the mapped
     * reply decides what follows.
     */
    suspend fun submitAttestation(context: Context, agreed: Boolean, location: GeoPositionData): ApiResponse<out StateConfiguration> {

        return retrofitService.getClockController(
            context = context,
            location = location
        ).submitAttestation(agreed).let { CALL ->

            CALL.awaitJsonElement(context)

        }.let {

            responseHandler.mapResponse(context, it)

        }
    }

    suspend fun submitAttestationAcknowledgement(context: Context, location: GeoPositionData): ApiResponse<out StateConfiguration> {

        return retrofitService.getClockController(
            context = context,
            location = location
        ).submitAttestationAcknowledgement().let { call ->

            call.awaitJsonElement(context)

        }.let {

            responseHandler.mapResponse(context, it)

        }

    }

    /**
     * Takes the same SubmitBreakOnClockOutBody type that submitMissedBreakEntry uses, and forwards
     * it without changes.
     */
    suspend fun submitBreakOnClockOut(
        context: Context,
        breaks: SubmitBreakOnClockOutBody,
        location: GeoPositionData
    ): ApiResponse<out StateConfiguration> {

        return retrofitService.getClockController(
            context = context,
            location = location
        ).submitBreakOnClockOut(breaks).let { call ->

            call.awaitJsonElement(context)

        }.let {

            responseHandler.mapResponse(context, it)

        }

    }

    /**
     * The Boolean answer goes straight into answerClockQuestion, and the reply is mapped like
     * every other step.
     */
    suspend fun submitClockAnswer(context: Context, answer: Boolean, location: GeoPositionData): ApiResponse<out StateConfiguration> {

        return retrofitService.getClockController(
            context = context,
            location = location
        ).answerClockQuestion(answer).let { call ->

            call.awaitJsonElement(context)

        }.let {

            responseHandler.mapResponse(context, it)

        }
    }

    suspend fun submitCostCode(context: Context, costCodeID: Long, location: GeoPositionData): ApiResponse<out StateConfiguration> {

        return retrofitService.getClockController(
            context = context,
            location = location
        ).submitCostCode(costCodeID).let { call ->

            call.awaitJsonElement(context)

        }.let {

            responseHandler.mapResponse(context, it)

        }

    }

    /**
     * empId is sent through submitCoveredEmployee. The ids offered for it come from the
     * CoverEmployee list built in filterCoverEmployees.
     */
    suspend fun submitCoverEmployee(context: Context, empId: Long, location: GeoPositionData): ApiResponse<out StateConfiguration> {

        return retrofitService.getClockController(
            context = context,
            location = location
        ).submitCoveredEmployee(empId).let { call ->

            call.awaitJsonElement(context)

        }.let {

            responseHandler.mapResponse(context, it)

        }

    }

    /**
     * The caller's CustomFieldData is converted by CustomFieldRequestBody.fromCustomFieldData
     * before it is sent, so the wire format is set there.
     */
    suspend fun submitCustomField(context: Context, customFieldData: CustomFieldData, location: GeoPositionData): ApiResponse<out StateConfiguration> {

        return retrofitService.getClockController(
            context = context,
            location = location
        ).submitCustomField(
            CustomFieldRequestBody.fromCustomFieldData(
                customFieldData
            )
        ).let { call ->

            call.awaitJsonElement(context)

        }.let {

            responseHandler.mapResponse(context, it)

        }

    }

    /**
     * This goes through the clock controller and mapResponse, unlike
     * submitInitialEmployeeAttestation, which uses the view-attestation controller and builds its
     * state here.
     */
    suspend fun submitEmployeeAttestation(
        context: Context,
        submitAttestationData: SubmitAttestationData,
        location: GeoPositionData
    ): ApiResponse<out StateConfiguration> {

        return retrofitService.getClockController(
            context = context,
            location = location
        ).submitEmployeeAttestation(
            body = SubmitEmployeeAttestationBody.fromSubmitAttestationData(
                submitAttestationData
            )

        ).let { call ->

            call.awaitJsonElement(context)

        }.let {

            responseHandler.mapResponse(context, it)

        }
    }

    /**
     * Handles the login attestation flow. The reply either carries the next attestation, carries a
     * rejection message, or carries neither, and each case gives a different state.
     */
    suspend fun submitInitialEmployeeAttestation(
        context: Context,
        submitAttestationData: SubmitAttestationData,
        location: GeoPositionData
    ): ApiResponse<out StateConfiguration> {

        // Unlike getLogInAttestationState, this view-attestation controller is built with the
        // location as well as the context.
        val element = retrofitService.getViewAttestationController(
            context = context,
            location = location
        ).submitLogInEmployeeAttestation(
            SubmitEmployeeAttestationBody.fromSubmitAttestationData(submitAttestationData)

        ).let { call ->

            call.awaitJsonElement(context)

        }.valueOrNull()

        // A failed request or a null element is reported as Success with a BlankState, not as a
        // failure, which differs from getLogInAttestationState.
        val obj = element?.asJsonObject ?: return ApiResponse2.Success(BlankState())

        // The message's string value; an absent key or a JSON null gives null.
        val rejectedMessage: String? = obj.get("StrRejectOperationMessage")?.takeUnless { it.isJsonNull }?.asString

        // A non-null StrTitle takes precedence over a rejection message. For example, a reply with
        // StrTitle "A" and a reject message gives a new attestation state. A reply with a null
        // StrTitle and reject message "x" gives an acknowledgement that shows "x".
        val hasNextAttestation = obj.get("StrTitle")?.takeUnless { it.isJsonNull }?.asString != null
        val state: StateConfiguration = when {
            hasNextAttestation -> {
                val attestationObject: AttestationData = obj.parseObject(AttestationData::class.java)

                AttestationStateMapper().toAttestationState(
                    attestationData = attestationObject,
                    isLoginAttestation = true,
                    stateConfigurationOptions = StateConfigurationOptions(
                        title = attestationObject.title.orEmpty()
                    )
                )
            }
            // Reached only when there is no next attestation, so the message is shown as a login
            // acknowledgement with default options.
            rejectedMessage != null -> {
                AttestationAcknowledgementState(
                    message = rejectedMessage,
                    loginAttestation = true,
                    stateConfiguration = StateConfigurationOptions()
                )
            }
            else -> {
                // There is neither a title nor a rejection message, so the login attestation
                // sequence has nothing more to show.
                BlankState()
            }
        }

        return ApiResponse2.Success(state)
    }

    suspend fun submitJobCode(context: Context, jobCode: Long, location: GeoPositionData): ApiResponse<out StateConfiguration> {

        return retrofitService.getClockController(
            context = context,
            location = location
        ).submitJobCode(jobCode).let { call ->

            call.awaitJsonElement(context)

        }.let {

            responseHandler.mapResponse(context, it)

        }

    }

    /**
     * The whole list is turned into one request body by fromLaborStandardData, so all standards
     * are sent in a single call.
     */
    suspend fun submitLaborStandards(
        context: Context,
        laborStandards: List<LaborStandardData>,
        location: GeoPositionData
    ): ApiResponse<out StateConfiguration> {

        return retrofitService.getClockController(
            context = context,
            location = location
        ).submitLaborStandards(
            LaborStandardsRequestBody.fromLaborStandardData(laborStandards)
        ).let { call ->

            call.awaitJsonElement(context)

        }.let {

            responseHandler.mapResponse(context, it)

        }

    }

    suspend fun submitMealBreakAnswer(
        context: Context, answer: Boolean, location: GeoPositionData
    ): ApiResponse<out StateConfiguration> {

        return retrofitService.getClockController(
            context = context,
            location = location
        ).answerMealBreakQuestion(answer).let { call ->

            call.awaitJsonElement(context)

        }.let {

            responseHandler.mapResponse(context, it)

        }
    }

    suspend fun submitMissedBreakEntry(
        context: Context, breaks: SubmitBreakOnClockOutBody, location: GeoPositionData
    ): ApiResponse<out StateConfiguration> {

        return retrofitService.getClockController(
            context = context,
            location = location
        ).submitMissedBreakEntry(breaks).let { call ->

            call.awaitJsonElement(context)

        }.let {

            responseHandler.mapResponse(context, it)

        }

    }

    suspend fun submitMissedBreakEntryAnswer(
        context: Context, answer: Boolean, location: GeoPositionData
    ): ApiResponse<out StateConfiguration> {

        return retrofitService.getClockController(
            context = context,
            location = location
        ).answerMissedBreakEntryQuestion(answer).let { call ->

            call.awaitJsonElement(context)

        }.let {

            responseHandler.mapResponse(context, it)

        }

    }

    /**
     * Both strings come from the same Date, so the submitted date and time always describe one
     * instant. A null note is forwarded as null.
     */
    suspend fun submitMissedClock(
        context: Context,
        missedDate: Date,
        note: String?,
        location: GeoPositionData
    ): ApiResponse<out StateConfiguration> {

        // The format is fixed by formatMissedDate and formatMissedTime, and the time is sent as a
        // separate argument from the date.
        val dateAsString = missedDate.formatMissedDate()
        val timeAsString = missedDate.formatMissedTime()

        return retrofitService.getClockController(
            context = context,
            location = location
        ).submitMissedDateAndTime(dateAsString, timeAsString, note).let { call ->

            call.awaitJsonElement(context)

        }.let {

            responseHandler.mapResponse(context, it)

        }

    }

    /**
     * The id list is sent unchanged, so an empty list still makes a request.
     */
    suspend fun submitReadMessages(
        context: Context,
        announcementIds: List<Long>,
        location: GeoPositionData
    ): ApiResponse<out StateConfiguration> {

        return retrofitService.getClockController(
            context = context,
            location = location
        ).submitReadMessages(announcementIds).let { call ->

            call.awaitJsonElement(context)

        }.let {

            responseHandler.mapResponse(context, it)

        }

    }

    suspend fun submitShortenMissedPunch(context: Context, location: GeoPositionData): ApiResponse<out StateConfiguration> {

        return retrofitService.getClockController(
            context = context,
            location = location
        ).submitShortenMissedPunch().let { call ->

            call.awaitJsonElement(context)

        }.let {

            responseHandler.mapResponse(context, it)

        }
    }

    /**
     * The tracked field body is built by the caller and forwarded without changes.
     */
    suspend fun submitTrackField(
        context: Context,
        trackFieldBody: TrackedFieldBody,
        location: GeoPositionData
    ): ApiResponse<out StateConfiguration> {

        return retrofitService.getClockController(
            context = context,
            location = location
        ).submitTrackField(trackFieldBody).let { call ->

            call.awaitJsonElement(context)

        }.let {

            responseHandler.mapResponse(context, it)

        }

    }

    /**
     * profileId is sent through submitWorkProfile. The profiles offered come from
     * filterWorkProfiles as WorkProfile records.
     */
    suspend fun submitWorkProfile(
        context: Context, profileId: Long, location: GeoPositionData
    ): ApiResponse<out StateConfiguration> {

        return retrofitService.getClockController(
            context = context,
            location = location
        ).submitWorkProfile(profileId).let { call ->

            call.awaitJsonElement(context)

        }.let {

            responseHandler.mapResponse(context, it)

        }

    }

    /**
     * The photo body is forwarded as it is, and the mapped reply gives the next clock state.
     */
    suspend fun uploadPhoto(context: Context, body: UploadPhotoBody, location: GeoPositionData): ApiResponse<out StateConfiguration> {

        return retrofitService.getClockController(
            context = context,
            location = location
        ).uploadPhoto(body).let { call ->

            call.awaitJsonElement(context)

        }.let {

            responseHandler.mapResponse(context, it)

        }

    }

    // endregion

    // region Instance Functionality

    suspend fun cancel(context: Context, location: GeoPositionData) {

        // The awaited result is thrown away, so the caller sees neither the reply nor a failure of
        // the cancel request.
        retrofitService.getClockController(
            context = context,
            location = location
        ).cancel().let { call ->

            call.awaitJsonElement(context)

        }
    }

    /**
     * The confirming calls below take the same controller, await and map path as the start and
     * submit methods.
     */
    suspend fun clockIn(context: Context, location: GeoPositionData): ApiResponse<out StateConfiguration> {
        return retrofitService.getClockController(context, location)
            .clockIn()
            .awaitJsonElement(context)
            .let { element ->
                responseHandler.mapResponse(context, element)
            }
    }

    suspend fun clockOut(context: Context, location: GeoPositionData): ApiResponse<out StateConfiguration> {
        return retrofitService.getClockController(context, location)
            .clockOut()
            .awaitJsonElement(context)
            .let { element ->
                responseHandler.mapResponse(context, element)
            }
    }

    suspend fun confirmAnswer(context: Context, location: GeoPositionData): ApiResponse<out StateConfiguration> {
        return retrofitService.getClockController(context, location)
            .confirmQuestionAnswer()
            .awaitJsonElement(context)
            .let { element ->
                responseHandler.mapResponse(context, element)
            }
    }

    suspend fun confirmEmployee(context: Context, location: GeoPositionData): ApiResponse<out StateConfiguration> {
        return retrofitService.getClockController(context, location)
            .confirmEmployee()
            .awaitJsonElement(context)
            .let { element ->
                responseHandler.mapResponse(context, element)
            }
    }

    suspend fun confirmMissedPunch(context: Context, location: GeoPositionData): ApiResponse<out StateConfiguration> {
        return retrofitService.getClockController(context, location)
            .confirmMissedPunch()
            .awaitJsonElement(context)
            .let { element ->
                responseHandler.mapResponse(context, element)
            }
    }

    suspend fun confirmMissedPunchSummary(context: Context, location: GeoPositionData): ApiResponse<out StateConfiguration> {
        return retrofitService.getClockController(context, location)
            .confirmMissedPunchSummary()
            .awaitJsonElement(context)
            .let { element ->
                responseHandler.mapResponse(context, element)
            }
    }

    /**
     * Reads only element 0 of the reply array, which must be a JSON array of cost codes. Unlike
     * the job-code and work-profile filters, there is no page check here.
     */
    suspend fun filterCostCodes(
        context: Context,
        filterObject: ChangingCodeFilterBody,
        location: GeoPositionData
    ): ApiResponse<ClockCostCodeListState> {
        return retrofitService
            .getClockController(context, location)
            .filterCostCode(filterObject)
            .awaitJsonArray(context)
            .transformIfSuccess { arr ->

                val costCodesArray = arr.get(0) as JsonArray
                // Each element is parsed separately with the shared Gson instance.
                val gson = GsonProvider.getInstance().gson

                val costCodesObject = costCodesArray.map { gson.fromJson(it, EmployeeCostCode::class.java) }

                // Only costCodeId, name and description of each EmployeeCostCode are kept.
                ClockCostCodeListState(
                    costCodesObject.map { CostCode(it.costCodeId, it.name, it.description) }
                )
            }
    }

    /**
     * The declared return type is always Success, so callers cannot tell an empty result from a
     * failed request.
     */
    suspend fun filterCoverEmployees(context: Context, changingCodeFilterBody: ChangingCodeFilterBody, location: GeoPositionData): ApiResponse2.Success<EmployeeListState> {

        val response = retrofitService.getClockController(
            context = context,
            location = location
        ).filterCoverEmployees(FilterData(changingCodeFilterBody)).let { call ->

            call.awaitJsonObject(context)

        }

        // The reply is an object holding both the covered employees and the echoed filter
        // body. A failed request gives an empty list.
        val responseObject: CoveredEmployee = response.valueOrNull()?.parseObject(CoveredEmployee::class.java)
            ?: return ApiResponse2.Success(EmployeeListState(emptyList()))

        // An echoed page that differs from the requested one gives an empty list, and so does a
        // reply with no echoed body. For example, asking for page 2 and getting page 1 back
        // returns no employees instead of a stale page.
        val returnValue: List<CoverEmployee> = responseObject.changingCodeFilterBody?.let body@{ body ->
            if (changingCodeFilterBody.currentPage != body.currentPage) return@body emptyList()
            else responseObject.coveredEmployees.map { CoverEmployee(it.recordId, it.fullName) }
        } ?: emptyList()

        return ApiResponse2.Success(
            EmployeeListState(
                returnValue
            )
        )

    }

    /**
     * Reads a two-element reply: index 1 is the filter echoed by the server and index 0 is the
     * list of job codes.
     */
    suspend fun filterJobCodes(context: Context, body: ChangingCodeFilterBody, location: GeoPositionData): ApiResponse<JobCodesState> {

        return retrofitService.getClockController(
            context = context,
            location = location
        ).filterJobCodes(body).awaitJsonArray(context).transformIfSuccess { array ->

            val returnBody = (array.get(1) as JsonObject).parseObject(ChangingCodeFilterBody::class.java)

            // Codes are returned only when the echoed page matches the request. For example, if
            // page 3 is requested and page 2 comes back, the result is an empty list.
            val returnValue: List<JobCode> = if(body.currentPage == returnBody.currentPage) {
                val jobCodesArray = array.get(0) as JsonArray
                val gson = GsonProvider.getInstance().gson
                val list = jobCodesArray.map { gson.fromJson(it, EmployeeJobCode::class.java) }
                // Keeps recordId, name, idAndDescription and the default flag of each job code.
                list.map { JobCode(it.recordId, it.name, it.idAndDescription, it.default) }
            } else {
                emptyList()
            }
            JobCodesState(
                returnValue
            )
        }
    }

    /**
     * Uses the same array layout as filterJobCodes, but parses through TypeTokens instead of
     * parseObject.
     */
    suspend fun filterWorkProfiles(context: Context, body: ChangingCodeFilterBody, location: GeoPositionData): ApiResponse<WorkProfilesState> {

        return retrofitService.getClockController(
            context = context,
            location = location
        ).filterWorkProfiles(body).awaitJsonArray(context).transformIfSuccess { array ->

            val profilesArray = array.get(0) as JsonArray
            val filterObject = array.get(1) as JsonObject

            val gson = GsonProvider.getInstance().gson

            // An anonymous TypeToken subclass is needed so that Gson sees the target type at
            // runtime.
            val returnBody: ChangingCodeFilterBody =
                gson.fromJson(filterObject, object : TypeToken<ChangingCodeFilterBody>() {}.type)

            // The List type is captured the same way, so the profiles array can be parsed in one
            // fromJson call.
            val listType = object : TypeToken<List<WorkProfileObject>>() {}.type

            // The same page check as in filterJobCodes applies, and only recordId and name of each
            // profile are kept.
            val returnValue: List<WorkProfile> = if(body.currentPage == returnBody.currentPage) {
                val profiles: List<WorkProfileObject> = gson.fromJson(profilesArray, listType)
                profiles.map { WorkProfile(it.recordId, it.name) }
            } else {
                emptyList()
            }
            WorkProfilesState(
                returnValue
            )
        }

    }

    /**
     * Reads a two-element reply array: index 0 holds the feature title and index 1 holds the
     * breaks on offer.
     */
    suspend fun gatherBreakInfo(context: Context, location: GeoPositionData): ApiResponse<TcpBreaksState> {

        return retrofitService.getClockController(
            context = context,
            location = location
        ).gatherBreakInfo().awaitJsonArray(context).transformIfSuccess { array ->

            val featureTitle = array.parseElementAt(0, BreakFeatureInfoObject::class.java).featureTitle

            // Each available break's key becomes the TCPBreak id and its name becomes the label.
            val availableBreaks = array.parseElementAt(1, BreakInfoObject::class.java).availableBreaks.map {
                TCPBreak(id = it.key, name = it.name)
            }


            TcpBreaksState(
                tcpBreaks = availableBreaks,
                configurationOptions = StateConfigurationOptions(
                    title = featureTitle
                )
            )
        }

    }

    /**
     * Uses the same header array as hasAttestations, and needs at least three elements in it.
     */
    suspend fun getInitialClockState(context: Context): ApiResponse<InitialClockStateData> {

        return retrofitService.getConfigurationController(context).getHeaderInformation().let { call ->

            call.awaitJsonArray(context)

        }.transformIfSuccess parse@{ array ->

            // first, save the configuration state that the server sent
            responseChecker.saveConfiguration(array)

            // Element 1 is parsed with TcpDateAdapter so that the company timestamp is read in the
            // server's date format.
            val companyTimestamp = array.parseElementWithAdapter(
                1,
                ConfigurationObject::class.java,
                TcpDateAdapter()
            ).companyTimeStamp

            // Element 2 must be a JSON object. It is the same object whose BlnHasAttestations flag
            // hasAttestations reads.
            val clockInformation = clockStateMapper.parseClockStatus(array[2].asJsonObject)


            // Because saveConfiguration runs first, the configuration is already stored even if
            // parsing element 1 or element 2 throws.
            return@parse InitialClockStateData(
                companyTimestamp,
                clockInformation
            )
        }
    }

    // endregion

    // region Helper Functionality

    private fun hasAttestations(json: JsonArray): Boolean {

        // A header with fewer than three elements, for example one with only two, is treated as
        // having no attestations instead of being indexed.
        return if(json.size() < 3) {

            false
        } else {

            // A missing BlnHasAttestations key also gives false. Element 2 itself must be a JSON
            // object.
            json[2].asJsonObject
                .get("BlnHasAttestations")?.asBoolean ?: false
        }
    }

    private fun isLocationRequired(json: JsonObject): Boolean {

        // The Boolean returned is exactly the preventClockOperationWithoutLocation field of the
        // parsed GeoLocationInformation.
        return json.parseObject(GeoLocationInformation::class.java).preventClockOperationWithoutLocation
    }

    // endregion

    // region Companion Object

    companion object {

        /**
         * Lives in the companion object, so a single value is shared by every TcpClockManager. It
         * starts as null.
         */
        var configuration: ClockConfigurationResponse? = null

    }

    // endregion
}
