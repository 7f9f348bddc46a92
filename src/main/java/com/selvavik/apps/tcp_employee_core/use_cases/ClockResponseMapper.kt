/*
 * Turns a clock-operation server response into the screen state the app shows next, wrapped in an
 * ApiResponse. The single method first passes through any error. It then reads the workflow step
 * command from the JSON and branches on the command's name. Each branch parses the command's value
 * into its own response object and copies the fields the screen needs into a matching state type.
 * Several branches hand work to helper mappers built per call. When no step command is present,
 * the workflow-finish status is parsed into a state instead. All other cases become the default
 * error.
 */
package com.selvavik.apps.tcp_employee_core.use_cases

import android.content.Context
import com.google.gson.JsonElement
import com.selvavik.apps.common.content.response.ApiResponse
import com.selvavik.apps.common.content.response.ApiResponse2
import com.selvavik.apps.common.content.response.errorOrNull
import com.selvavik.apps.common.content.response.valueOrNull
import com.selvavik.apps.common.extensions.parseObject
import com.selvavik.apps.common.extensions.parseObjectWithAdapter
import com.selvavik.apps.tcp_common.content.adapters.TcpDateAdapter
import com.selvavik.apps.tcp_employee_core.AppStrings
import com.selvavik.apps.tcp_employee_core.content.response.UnsupportedWorkflowObject
import com.selvavik.apps.tcp_employee_core.content.response.clock_operation.ClockConfirmationObject
import com.selvavik.apps.tcp_employee_core.content.response.clock_operation.ClockQuestionObject
import com.selvavik.apps.tcp_employee_core.content.response.clock_operation.ConfirmAnswerObject
import com.selvavik.apps.tcp_employee_core.content.response.clock_operation.CostCode
import com.selvavik.apps.tcp_employee_core.content.response.clock_operation.CostCodeChangeObject
import com.selvavik.apps.tcp_employee_core.content.response.clock_operation.CoverEmployee
import com.selvavik.apps.tcp_employee_core.content.response.clock_operation.EmployeeAttestationAcknowledgementObject
import com.selvavik.apps.tcp_employee_core.content.response.clock_operation.EmployeeAttestationObject
import com.selvavik.apps.tcp_employee_core.content.response.clock_operation.EmployeeMessagesObject
import com.selvavik.apps.tcp_employee_core.content.response.clock_operation.GatherBreakOnClockOutObject
import com.selvavik.apps.tcp_employee_core.content.response.clock_operation.GatherCoverEmployeeObject
import com.selvavik.apps.tcp_employee_core.content.response.clock_operation.GatherLaborStandardsObject
import com.selvavik.apps.tcp_employee_core.content.response.clock_operation.GatherMissedBreakEntryObject
import com.selvavik.apps.tcp_employee_core.content.response.clock_operation.GatherTrackedFieldObject
import com.selvavik.apps.tcp_employee_core.content.response.clock_operation.GatherWorkProfileObject
import com.selvavik.apps.tcp_employee_core.content.response.clock_operation.JobCode
import com.selvavik.apps.tcp_employee_core.content.response.clock_operation.JobCodeChangeObject
import com.selvavik.apps.tcp_employee_core.content.response.clock_operation.MealBreakQuestionObject
import com.selvavik.apps.tcp_employee_core.content.response.clock_operation.MissedBreakEntryQuestionObject
import com.selvavik.apps.tcp_employee_core.content.response.clock_operation.MissedClockSummaryObject
import com.selvavik.apps.tcp_employee_core.content.response.clock_operation.MissedPunchConfirmationObject
import com.selvavik.apps.tcp_employee_core.content.response.clock_operation.PhotoAttestationObject
import com.selvavik.apps.tcp_employee_core.content.response.clock_operation.SelectTimeZoneObject
import com.selvavik.apps.tcp_employee_core.content.response.clock_operation.ShortenMissedPunchObject
import com.selvavik.apps.tcp_employee_core.content.response.clock_operation.TakePhotoObject
import com.selvavik.apps.tcp_employee_core.content.response.clock_operation.WorkProfile
import com.selvavik.apps.tcp_employee_core.extensions.shouldFinishWorkflow
import com.selvavik.apps.tcp_employee_core.extensions.workflowStepCommand
import com.selvavik.apps.tcp_employee_core.manager.TcpClockManager
import com.selvavik.apps.tcp_employee_core.state.StateConfiguration
import com.selvavik.apps.tcp_employee_core.state.StateConfigurationOptions
import com.selvavik.apps.tcp_employee_core.state.DefaultStateConfiguration
import com.selvavik.apps.tcp_employee_core.state.state_results.clock_operation.AttestationAcknowledgementState
import com.selvavik.apps.tcp_employee_core.state.state_results.clock_operation.AttestationState
import com.selvavik.apps.tcp_employee_core.state.state_results.clock_operation.BreakPrompt
import com.selvavik.apps.tcp_employee_core.state.state_results.clock_operation.BreakSelector
import com.selvavik.apps.tcp_employee_core.state.state_results.clock_operation.BreakTypeData
import com.selvavik.apps.tcp_employee_core.state.state_results.clock_operation.ClockCostCodesState
import com.selvavik.apps.tcp_employee_core.state.state_results.clock_operation.ClockData
import com.selvavik.apps.tcp_employee_core.state.state_results.clock_operation.ClockDescription
import com.selvavik.apps.tcp_employee_core.state.state_results.clock_operation.ClockDescriptionState
import com.selvavik.apps.tcp_employee_core.state.state_results.clock_operation.QuestionAcknowledgementState
import com.selvavik.apps.tcp_employee_core.state.state_results.clock_operation.ClockNoteState
import com.selvavik.apps.tcp_employee_core.state.state_results.clock_operation.ClockQuestionState
import com.selvavik.apps.tcp_employee_core.state.state_results.clock_operation.DateRangeData
import com.selvavik.apps.tcp_employee_core.state.state_results.clock_operation.EmployeeListState
import com.selvavik.apps.tcp_employee_core.state.state_results.clock_operation.EmployeeMessage
import com.selvavik.apps.tcp_employee_core.state.state_results.clock_operation.EmployeeMessagesState
import com.selvavik.apps.tcp_employee_core.state.state_results.clock_operation.GatherBreakOnClockOut
import com.selvavik.apps.tcp_employee_core.state.state_results.clock_operation.GatherBreakOnClockOutState
import com.selvavik.apps.tcp_employee_core.state.state_results.clock_operation.GatherMissedBreakEntryState
import com.selvavik.apps.tcp_employee_core.state.state_results.clock_operation.JobCodesState
import com.selvavik.apps.tcp_employee_core.state.state_results.clock_operation.LaborStandard
import com.selvavik.apps.tcp_employee_core.state.state_results.clock_operation.LaborStandardListState
import com.selvavik.apps.tcp_employee_core.state.state_results.clock_operation.MealBreakQuestionState
import com.selvavik.apps.tcp_employee_core.state.state_results.clock_operation.MissedBreakEntryQuestionState
import com.selvavik.apps.tcp_employee_core.state.state_results.clock_operation.ObjectData
import com.selvavik.apps.tcp_employee_core.state.state_results.clock_operation.PhotoConfiguration
import com.selvavik.apps.tcp_employee_core.state.state_results.clock_operation.PhotoState
import com.selvavik.apps.tcp_employee_core.state.state_results.clock_operation.PromptState
import com.selvavik.apps.tcp_employee_core.state.state_results.clock_operation.TCPTimezone
import com.selvavik.apps.tcp_employee_core.state.state_results.clock_operation.TimeData
import com.selvavik.apps.tcp_employee_core.state.state_results.clock_operation.TimezoneState
import com.selvavik.apps.tcp_employee_core.state.state_results.clock_operation.TrackedFiledItemData
import com.selvavik.apps.tcp_employee_core.state.state_results.clock_operation.TrackedFieldState
import com.selvavik.apps.tcp_employee_core.state.state_results.clock_operation.WorkProfilesState
import com.selvavik.apps.tcp_employee_core.use_cases.clock_operation.AttestationStateMapper
import com.selvavik.apps.tcp_employee_core.use_cases.clock_operation.ClockCustomFieldMapper
import com.selvavik.apps.tcp_employee_core.use_cases.clock_operation.ClockStateMapper
import com.selvavik.apps.tcp_employee_core.use_cases.clock_operation.ClockStatusParser
import com.selvavik.apps.tcp_employee_core.use_cases.clock_operation.GetCurrentConfigurationResponseUseCase
import com.selvavik.apps.tcp_employee_core.use_cases.clock_operation.MissedClockStateMapper

/**
 * Has no fields, so each mapResponse call is independent and builds its own helpers.
 */
class ClockResponseMapper {
    /**
     * Returns an Error for a failed input, a Success holding the mapped state, or
     * ApiResponse.defaultError(context) when the body is missing, carries neither a command nor a
     * status, or a missed-clock configuration cannot be loaded. The context is used for that
     * default error and for the localized labels in the missed-break and shorten-missed-punch
     * branches.
     */
    fun mapResponse(context: Context, clockResponse: ApiResponse<JsonElement>): ApiResponse<StateConfiguration> {
        // An error response is returned at once as ApiResponse2.Error, before any helper is
        // created or the body is read.
        clockResponse.errorOrNull()?.let { return ApiResponse2.Error(it) }

        // Parses the workflow-finish status, both for an empty command name and for a response
        // with no command at all.
        val clockStatusParser = ClockStatusParser()
        // This instance loads the clock configuration here and in the missed-in/out branch, and is
        // also passed into clockStateMapper below, so they share it.
        val configurationResponseUseCase = GetCurrentConfigurationResponseUseCase()
        // Receives the configuration use case created above rather than a new one.
        val clockStateMapper = ClockStateMapper(configurationResponseUseCase)
        // Used only by the GatherMissedIn and GatherMissedOut branch.
        val missedClockStateMapper = MissedClockStateMapper()
        // Used only by the GatherCustomField branch, which hands it the raw command value.
        val customFieldMapper = ClockCustomFieldMapper()
        // Used only by the GatherEmployeeAttestation branch, always with isLoginAttestation set to
        // false.
        val attestationStateMapper = AttestationStateMapper()

        // A null value in a non-error response falls through to the outer elvis and yields the
        // default error. Inside the lambda, return@let leaves only the lambda, so its value
        // becomes the method's result.
        return clockResponse.valueOrNull()?.let { responseJson ->
            //Get the configuration if it wasn't set
            TcpClockManager.configuration ?: configurationResponseUseCase.loadConfiguration(responseJson)

            //Get workflow step command and status
            val workflowStepCommand = responseJson.workflowStepCommand
            // Read up front, but only used when no workflow step command is present, so a command
            // takes precedence over the status.
            val clockStatus = responseJson.shouldFinishWorkflow

            // With a command, its name picks the mapping and its value carries the data to parse.
            if (workflowStepCommand != null) {
                // Matched exactly, case included, against the string literals in the when below.
                val command = workflowStepCommand.name
                // Passed to each branch's parser or helper mapper. The empty-name branch also uses
                // it as the status to parse.
                val commandObject = workflowStepCommand.value
                // Every branch must produce a StateConfiguration except the missed-in/out branch,
                // which can leave the lambda early with an error. A name matching no branch is
                // still accepted and mapped to a default state.
                val state: StateConfiguration = when (command) {
                    "GatherEmployeeConfirmation" -> {
                        // Parsed with the plain parser. The date-aware adapter is used only in the
                        // missed-punch confirmation, break and employee-message branches.
                        val gatherEmployeeConfirmationObject = commandObject.parseObject<ClockConfirmationObject>()

                        // Builds the state options from both the whole response and the parsed
                        // confirmation, not from the command object alone as most branches do.
                        val clockData = clockStateMapper.toClockState(responseJson,gatherEmployeeConfirmationObject)

                        // A missing title becomes an empty description, so the prompt still
                        // builds.
                        PromptState(
                            description = gatherEmployeeConfirmationObject.title  ?: "",
                            configurationOptions = clockData
                        )
                    }
                    "GatherJobCode" -> {
                        // The job code list is nested two levels deep, inside employeeJobCodeData.
                        val gatherJobCodeObject = commandObject.parseObject<JobCodeChangeObject>()

                        // JobCode is built positionally as record id, name, id-and-description and
                        // default flag, so its argument order must match this call. The server's
                        // order is kept, and an empty list stays empty.
                        val mappedJobCodes = gatherJobCodeObject.employeeJobCodeData.employeeJobCodes.map { JobCode(it.recordId, it.name, it.idAndDescription, it.default) }

                        // The options are taken from the whole parsed object, as in most branches
                        // below.
                        JobCodesState(
                            jobCodes = mappedJobCodes,
                            configurationOptions = StateConfigurationOptions(gatherJobCodeObject)
                        )
                    }
                    "GatherCostCode" -> {
                        // Both the full list and the recent list come from the same
                        // employeeCostCodeData block.
                        val gatherCostCodeObject = commandObject.parseObject<CostCodeChangeObject>()

                        // Each entry keeps its cost code id, name and description under the
                        // state's field names, in server order.
                        val mappedCostCodes = gatherCostCodeObject.employeeCostCodeData.employeeCostCodes.map { CostCode(codeId = it.costCodeId, codeName =  it.name, codeDescription = it.description) }
                        // Mapped exactly like the full list, so an entry appearing in both lists
                        // yields two equal CostCode values.
                        val mappedRecentCostCodes = gatherCostCodeObject.employeeCostCodeData.recentCostCodes.map { CostCode(codeId = it.costCodeId, codeName =  it.name, codeDescription = it.description) }

                        // The state's duration parameter receives the selected cost code id from
                        // the response.
                        ClockCostCodesState(
                            costCodes = mappedCostCodes,
                            recentCodes = mappedRecentCostCodes,
                            duration = gatherCostCodeObject.employeeCostCodeData.selectedCostCodeId,
                            configurationOptions = StateConfigurationOptions(gatherCostCodeObject)
                        )
                    }
                    "GatherPhoto" -> {
                        // The camera settings, encoding settings and texts are all read from
                        // gatherPhotoData.
                        val gatherPhotoObject = commandObject.parseObject<TakePhotoObject>()

                        // Held in a local so the configuration below reads from one nested object.
                        val gatherPhotoData = gatherPhotoObject.gatherPhotoData

                        // Copies the pixel size, camera facing flag, encode prefix and the three
                        // user-facing texts one to one. Nothing is converted or defaulted here.
                        val photoData = PhotoConfiguration(
                            width = gatherPhotoData.cameraOptions.widthInPixel,
                            height = gatherPhotoData.cameraOptions.heightInPixel,
                            isFontFaceCamera = gatherPhotoData.cameraOptions.isFontFaceCameraActive,
                            encodePrefix = gatherPhotoData.photoEncodeOptions.encodePrefix,
                            retakePhotoText = gatherPhotoData.retakePhotoTitle,
                            takePhotoText = gatherPhotoData.takePhotoTitle,
                            cameraAccessMessage = gatherPhotoData.cameraAccessMessage
                        )

                        // Pairs the camera configuration with the step's options.
                        PhotoState(
                            photoConfiguration = photoData,
                            stateConfigurationOptions = StateConfigurationOptions(gatherPhotoObject)
                        )
                    }
                    "GatherMissedPunchConfirmation" -> {
                        // The date adapter is passed because this object is parsed with date
                        // handling, unlike the plain parse in GatherEmployeeConfirmation.
                        val stateConfigObject =
                            commandObject.parseObjectWithAdapter<MissedPunchConfirmationObject>(TcpDateAdapter())

                        // As in the employee confirmation branch, options come from the full
                        // response together with the parsed object.
                        val clockData = clockStateMapper.toClockState(responseJson, stateConfigObject)

                        // Joins title and message with a colon and a space. For example, title
                        // "Missed punch" and message "No clock out found" give "Missed punch: No
                        // clock out found".
                        val clockState = ClockNoteState(
                            description = "${stateConfigObject.title}: ${stateConfigObject.missedPunchMessage}",
                            stateConfigurationOptions = clockData
                        )

                        // The local value is simply the branch's result.
                        clockState
                    }
                    "GatherMissedIn",
                    "GatherMissedOut",
                    -> {
                        // Loads the configuration from this response every time, even when one was
                        // already set above. A null result leaves the whole lambda with the
                        // default error instead of a state.
                        val missedClockConfiguration = configurationResponseUseCase.loadConfiguration(responseJson) ?: return@let ApiResponse.defaultError(context)

                        // Both command names share this mapper, which receives the raw command
                        // value and the configuration just loaded.
                        missedClockStateMapper.toMissedClockState(responseObject = commandObject, clockConfigurationResponse = missedClockConfiguration)
                    }
                    "GatherMissedPunchSummaryConfirmation" -> {
                        // Parsed with the plain parser, without the date adapter, so the dates are
                        // read as the text fields dateInText and dateOutText.
                        val gatherConfirmationObject = commandObject.parseObject<MissedClockSummaryObject>()

                        // Options come from the full response plus the parsed summary.
                        val clockData = clockStateMapper.toClockState(responseJson, gatherConfirmationObject)

                        //Date out is shown only when it is not empty
                        val dateOutStr =
                            if (gatherConfirmationObject.dateOutText.isNotEmpty()) "\nDate out: ${gatherConfirmationObject.dateOutText}" else ""

                        // Title, a blank line, then the dates and job code each on their own line.
                        // For example, title "Confirm", date in "Mon 8:00" and an empty date out
                        // give "Confirm \n\nDate in: Mon 8:00\nJob code: …" with no Date out line.
                        // The labels are literal text here, while the shorten branch reads its
                        // labels from string resources.
                        val clockDescriptoin =
                            ClockDescriptionState(
                                description = "${gatherConfirmationObject.title ?: ""} \n\nDate in: ${gatherConfirmationObject.dateInText}${dateOutStr}\nJob code: ${gatherConfirmationObject.gatherJobCodeData.jobCodeDescription}",
                                stateConfigurationOptions = clockData
                            )

                        // The local value is simply the branch's result.
                        clockDescriptoin
                    }
                    "GatherPhotoAttestation" -> {
                        // Only the attestation message and the options are used from this object.
                        val photoAttestationObject = commandObject.parseObject<PhotoAttestationObject>()

                        // The message goes to the state unchanged as the attestation text.
                        AttestationState(
                            attestationText = photoAttestationObject.photoAttestationMessage,
                            options = StateConfigurationOptions(photoAttestationObject)
                        )
                    }
                    "GatherQuestion" -> {
                        // The question text and the options are the only values used.
                        val clockQuestionObject = commandObject.parseObject<ClockQuestionObject>()

                        // Built positionally, with the question first and the options second.
                        ClockQuestionState(
                            clockQuestionObject.question,
                            StateConfigurationOptions(clockQuestionObject)
                        )
                    }
                    "GatherQuestionOnMealBreak" -> {
                        // Same shape as GatherQuestion, but parsed into the meal break type and
                        // producing a meal break state.
                        val mealQuestionObject = commandObject.parseObject<MealBreakQuestionObject>()

                        // Built positionally, with the question first and the options second.
                        MealBreakQuestionState(
                            mealQuestionObject.question,
                            StateConfigurationOptions(mealQuestionObject)
                        )
                    }
                    "GatherQuestionOnMissedBreakEntry",
                    "GatherQuestionOnFirstMealBreakEntry",
                    "GatherQuestionOnSecondMealBreakEntry",
                    -> {
                        // All three missed-break question names share one parsed type and one
                        // state, so the screen cannot tell which of them was sent.
                        val missedQuestionObject = commandObject.parseObject<MissedBreakEntryQuestionObject>()

                        // Built positionally, with the question first and the options second.
                        MissedBreakEntryQuestionState(
                            missedQuestionObject.question,
                            StateConfigurationOptions(missedQuestionObject)
                        )
                    }
                    "GatherQuestionAcknowledgement" -> {
                        // Only the confirmation message is shown. The options carry the rest.
                        val confirmAnswerObject = commandObject.parseObject<ConfirmAnswerObject>()

                        // Built positionally, with the message first and the options second.
                        QuestionAcknowledgementState(
                            confirmAnswerObject.confirmAnswerMessage,
                            StateConfigurationOptions(confirmAnswerObject)
                        )
                    }
                    "GatherTimeZone" -> {
                        // The time zones and the selected ids both sit inside
                        // gatherTimeZoneContext.
                        val selectTimeZoneObject = commandObject.parseObject<SelectTimeZoneObject>()

                        // Map the received timezones to TCPTimezone items
                        val timezones = selectTimeZoneObject.gatherTimeZoneContext.timezones.map {
                            // The incoming value is the timezone's id and its text the name shown.
                            TCPTimezone(id = it.value, name = it.name)
                        }

                        // Only the first selected id is used as the default. An empty selection
                        // gives an empty default id, which matches none of the listed zones unless
                        // one has an empty id.
                        TimezoneState(
                            tcpTimezones = timezones,
                            defaultId = selectTimeZoneObject.gatherTimeZoneContext.selected.firstOrNull() ?: "",
                            configurationOptions = StateConfigurationOptions(selectTimeZoneObject)
                        )
                    }
                    "GatherBreakOnClockOut" -> {
                        // Parsed with the date adapter, since the start and stop time objects are
                        // turned into dates below.
                        val gatherBreakOnClockObject = commandObject.parseObjectWithAdapter<GatherBreakOnClockOutObject>(TcpDateAdapter())

                        // The let keeps every read inside one nested break-data object. Nullable
                        // inputs get fixed defaults: booleans become false and option titles
                        // become empty strings.
                        val gatherBreakOnClockOut = gatherBreakOnClockObject.gatherBreakData.let {
                            // breakPrompt exists only when breakInputPrompt is present. Its skip
                            // button text comes from the outer break data, not from the prompt.
                            // stopTime exists only when stopTimeObject is present. durationTime is
                            // set only when a duration is present and there is no stop time, so
                            // the two never both appear. shouldShowConfirmation tests presence
                            // only, so a field sent as false still gives true.
                            GatherBreakOnClockOut(
                                breakPrompt = it.breakInputPrompt?.let { breakInfo ->
                                    BreakPrompt(
                                        skipThisStepButtonText = it.skipStepButtonLabel ?: "",
                                        title = breakInfo.text
                                    )
                                },
                                breakSelector = BreakSelector(
                                    isBreakSelectionRequired = it.isBreakSelectionRequired ?: false,
                                    isEnterBreakSelected = it.isEnterBreakSelected ?: false,
                                    enterBreakOptionTitle = it.enterBreakOptionTitle ?: "",
                                    doNotEnterBreakOptionTitle = it.doNotEnterBreakOptionTitle ?: ""
                                ),
                                clockInData = ClockData(
                                    title = it.clockInObject.title,
                                    dateTimeFormatted = it.clockInObject.dateTimeFormatted
                                ),
                                clockOutData = ClockData(
                                    title = it.clockOutObject.title,
                                    dateTimeFormatted = it.clockOutObject.dateTimeFormatted
                                ),
                                breakTypes = BreakTypeData(
                                    breakTypeLabel = it.breakTypeObject.breakTypeLabel,
                                    selectedBreakText = it.breakTypeObject.selectedBreak,
                                    breakList = it.breakTypeObject.breakList.map { obj -> ObjectData(id = obj.id.toInt(), name = obj.name) },
                                    selectedBreakId = it.breakTypeObject.selectedBrakeId,
                                    isDisabled = it.breakTypeObject.isDisabled
                                ),
                                dateRange = it.dateRangeObject.let { dateRangeObject ->
                                    val dateRarngeModels = dateRangeObject.dateRangeList.map { obj -> ObjectData(id = obj.id.toInt(), name = obj.name) }

                                    // displayValue is the name of the first date whose converted
                                    // id equals selectedDateId, or empty if none match. For
                                    // example, dates (1, "Mon") and (2, "Tue") with selected id 2
                                    // give "Tue".
                                    DateRangeData(
                                        selectedDateId = dateRangeObject.selectedDateId,
                                        dates = dateRarngeModels,
                                        label = dateRangeObject.label,
                                        displayValue = dateRarngeModels.firstOrNull { obj -> obj.id == dateRangeObject.selectedDateId }?.name ?: ""
                                    )
                                },
                                startTime = TimeData(
                                    name = it.startTimeObject.label,
                                    time = it.startTimeObject.getTimeDate()
                                ),
                                stopTime = it.stopTimeObject?.let { stopTimeObject ->
                                    TimeData(
                                        name = stopTimeObject.label,
                                        time = stopTimeObject.getTimeDate()
                                    )
                                },
                                durationTime = it.durationObject?.let { durationObject ->
                                    if (it.stopTimeObject == null) TimeData(durationObject.label, durationObject.time_2) else null
                                },
                                shouldShowConfirmation = it.shouldShowConfirmation != null,
                            )
                        }

                        // The options come from the whole parsed break object.
                        GatherBreakOnClockOutState(
                            gatherBreakOnClockOut = gatherBreakOnClockOut,
                            options = StateConfigurationOptions(gatherBreakOnClockObject)
                        )
                    }
                    "GatherBreakInfoForMissedBreak",
                    "GatherBreakInfoForMissedFirstMealBreak",
                    "GatherBreakInfoForMissedSecondMealBreak",
                    -> {
                        // All three missed-break info names share this parsed type and produce the
                        // same state. The date adapter handles the start and stop times.
                        val gatherMissedBreakOnClockObject = commandObject.parseObjectWithAdapter<GatherMissedBreakEntryObject>(TcpDateAdapter())

                        // The mapping matches the clock-out break branch, except for the prompt
                        // and the selector, which are built here rather than read from the
                        // response.
                        val gatherBreakData = gatherMissedBreakOnClockObject.gatherBreakData.let {
                            // Enter-break is always preselected and the two option titles come
                            // from string resources. Selection is required exactly when the
                            // response says not to show skip, so shouldShowSkip false makes
                            // selection required.
                            val breakSelector = BreakSelector(
                                isBreakSelectionRequired = !gatherMissedBreakOnClockObject.shouldShowSkip,
                                isEnterBreakSelected = true,
                                enterBreakOptionTitle = context.getString(AppStrings.gathermissedbreakinfo_missedbreakoption_label),
                                doNotEnterBreakOptionTitle = context.getString(AppStrings.gathermissedbreakinfo_missedpunchoption_label)
                            )

                            // True whenever the field is present, whatever its value.
                            val isConfimationVisible = it.shouldShowConfirmation != null

                            // No prompt is shown in this flow, so breakPrompt is always null. The
                            // stop time and duration follow the same rule as above: the duration
                            // appears only without a stop time.
                            GatherBreakOnClockOut(
                                breakPrompt = null,
                                breakSelector = breakSelector,
                                clockInData = ClockData(
                                    title = it.clockInObject.title,
                                    dateTimeFormatted = it.clockInObject.dateTimeFormatted
                                ),
                                clockOutData = ClockData(
                                    title = it.clockOutObject.title,
                                    dateTimeFormatted = it.clockOutObject.dateTimeFormatted
                                ),
                                breakTypes = BreakTypeData(
                                    breakTypeLabel = it.breakTypeObject.breakTypeLabel,
                                    selectedBreakText = it.breakTypeObject.selectedBreak,
                                    breakList = it.breakTypeObject.breakList.map { obj -> ObjectData(id = obj.id.toInt(), name = obj.name) },
                                    selectedBreakId = it.breakTypeObject.selectedBrakeId,
                                    isDisabled = it.breakTypeObject.isDisabled
                                ),
                                dateRange = it.dateRangeObject.let { dateRangeObject ->
                                    val dateRarngeModels = dateRangeObject.dateRangeList.map { obj -> ObjectData(id = obj.id.toInt(), name = obj.name) }

                                    // Same display rule as the clock-out branch: the name of the
                                    // first matching id, or empty when none match.
                                    DateRangeData(
                                        selectedDateId = dateRangeObject.selectedDateId,
                                        dates = dateRarngeModels,
                                        label = dateRangeObject.label,
                                        displayValue = dateRarngeModels.firstOrNull { obj -> obj.id == dateRangeObject.selectedDateId }?.name ?: ""
                                    )
                                },
                                startTime = TimeData(
                                    name = it.startTimeObject.label,
                                    time = it.startTimeObject.getTimeDate()
                                ),
                                stopTime = it.stopTimeObject?.let { stopTimeObject ->
                                    TimeData(
                                        name = stopTimeObject.label,
                                        time = stopTimeObject.getTimeDate()
                                    )
                                },
                                durationTime = it.durationObject?.let { durationObject ->
                                    if (it.stopTimeObject == null) TimeData(durationObject.label, durationObject.time_2) else null
                                },
                                shouldShowConfirmation = isConfimationVisible
                            )
                        }

                        // Uses a different state type than GatherBreakOnClockOut, although both
                        // wrap a GatherBreakOnClockOut value.
                        GatherMissedBreakEntryState(
                            gatherMissedBreakEntry = gatherBreakData,
                            stateOptions = StateConfigurationOptions(gatherMissedBreakOnClockObject)
                        )
                    }
                    "GatherCoveredEmployee" -> {
                        // The employee list is nested inside the coveredEmployee block.
                        val gatherCoveredEmployeeObject = commandObject.parseObject<GatherCoverEmployeeObject>()

                        // Built positionally from record id and full name, keeping server order.
                        val mappedCoverEmployees = gatherCoveredEmployeeObject.coveredEmployee.coveredEmployees.map { CoverEmployee(it.recordId, it.fullName) }

                        // Pairs the employees with the step's options.
                        EmployeeListState(
                            employees = mappedCoverEmployees,
                            configurationOptions = StateConfigurationOptions(gatherCoveredEmployeeObject)
                        )
                    }
                    "GatherLaborStandards" -> {
                        // The labor standard entries sit inside objGatherLaborStandardContext.
                        val gatherLaborStandardsObject = commandObject.parseObject<GatherLaborStandardsObject>()

                        // Each entry's limits and initial value arrive as text and are converted
                        // to numbers here.
                        val labors = gatherLaborStandardsObject.objGatherLaborStandardContext.workflowLaborStandards.map { labor ->
                            val gatheredLabor = labor.decimalInputAmount

                            // A min or max that does not parse as a number becomes 0.0, so "abc"
                            // gives 0.0. An unparseable initial value stays null instead, which
                            // leaves the screen without a starting number. Precision is passed
                            // through as received.
                            LaborStandard(
                                recordId = labor.recordId,
                                label = gatheredLabor.label,
                                minValue = gatheredLabor.minValue.toDoubleOrNull() ?: 0.0,
                                maxValue = gatheredLabor.maxValue.toDoubleOrNull() ?: 0.0,
                                precision = gatheredLabor.precision,
                                initialValue = gatheredLabor.initialValue.toDoubleOrNull()
                            )
                        }

                        // The title and page count are joined by one space. For example, "Hours"
                        // and "(1/3)" give "Hours (1/3)". The space is still added when the page
                        // count is empty.
                        LaborStandardListState(
                            screenTitle = gatherLaborStandardsObject.objGatherLaborStandardContext.title + " ${gatherLaborStandardsObject.objGatherLaborStandardContext.formattedPageCount}",
                            laborStandards = labors,
                            options = StateConfigurationOptions(gatherLaborStandardsObject)
                        )
                    }
                    "GatherWorkProfile" -> {
                        // The profiles are nested under workProfileData.
                        val gatherWorkProfileObject = commandObject.parseObject<GatherWorkProfileObject>()

                        // Built positionally from record id and name, keeping server order.
                        val workProfiles = gatherWorkProfileObject.workProfileData.workProfiles.map { WorkProfile(it.recordId, it.name) }

                        // Pairs the profiles with the step's options.
                        WorkProfilesState(
                            workProfiles = workProfiles,
                            configurationOptions = StateConfigurationOptions(gatherWorkProfileObject)
                        )
                    }
                    "PresentEmployeeMessages" -> {
                        // Parsed with the date adapter, the same as the missed-punch and break
                        // branches.
                        val gatherEmployeeMessagesObject = commandObject.parseObjectWithAdapter<EmployeeMessagesObject>(TcpDateAdapter())

                        // EmployeeMessage is built positionally from id, sent date, sender, text,
                        // can-mark flag and read flag. Its argument order must match this call.
                        val employeeMessages = gatherEmployeeMessagesObject.messageData.employeeMessages.map { EmployeeMessage(it.recordId, it.dateSentFormatted, it.sentByUserName, it.message, it.canMark, it.isRead) }

                        // Pairs the messages with the step's options.
                        EmployeeMessagesState(
                            employeeMessages = employeeMessages,
                            configurationOptions = StateConfigurationOptions(gatherEmployeeMessagesObject)
                        )
                    }
                    "GatherCustomField" -> {
                        // Parsing and mapping are left entirely to the custom field mapper, which
                        // also receives the context.
                        customFieldMapper.toCustomFieldState(context, commandObject)
                    }
                    "GatherEmployeeAttestation" -> {
                        // Only the nested attestationData is passed on, together with the options
                        // built from the whole object.
                        val gatherEmployeeAttestationObject = commandObject.parseObject<EmployeeAttestationObject>()

                        // The false flag marks this as a clock-workflow attestation rather than a
                        // login one.
                        val stateConfig = attestationStateMapper.toAttestationState(
                            attestationData = gatherEmployeeAttestationObject.attestationData,
                            isLoginAttestation = false,
                            stateConfigurationOptions = StateConfigurationOptions(gatherEmployeeAttestationObject)
                        )

                        // The local value is simply the branch's result.
                        stateConfig
                    }
                    "GatherEmployeeAttestationAcknowledgement" -> {
                        // Only the message and the options are read from this object.
                        val gatherEmployeeAttestationAcknowledgementObject = commandObject.parseObject<EmployeeAttestationAcknowledgementObject>()
                        // Built with loginAttestation set to false, matching the attestation
                        // branch above.
                        AttestationAcknowledgementState(
                            message = gatherEmployeeAttestationAcknowledgementObject.message,
                            loginAttestation = false,
                            stateConfiguration = StateConfigurationOptions(gatherEmployeeAttestationAcknowledgementObject)
                        )
                    }
                    "GatherTrackedValues" -> {
                        // The tracked field context holds three separate, possibly null item
                        // fields rather than a list.
                        val gatherTrackedFieldObject = commandObject.parseObject<GatherTrackedFieldObject>()

                        // listOf with three entries followed by map keeps exactly three elements,
                        // so indexes 0, 1 and 2 below always exist. An absent item stays null in
                        // its own slot instead of shifting the others.
                        val trackedFieldItems = listOf(
                            gatherTrackedFieldObject.objTrackedFieldContext.firstTrackedFieldItem,
                            gatherTrackedFieldObject.objTrackedFieldContext.secondTrackedFieldItem,
                            gatherTrackedFieldObject.objTrackedFieldContext.thirdTrackedFieldItem
                        ).map { trackedField ->

                            if (trackedField != null) {
                                // Precision counts the digits after the first dot in maxValue.
                                // "99.25" splits into "99" and "25", giving 2. "100" has no dot
                                // and gives 0. "1.2.3" gives 1, from "2".
                                val precision =
                                    trackedField.maxValue.split(".").takeIf { it.size > 1 }?.get(1)?.length ?: 0

                                // Minimum, maximum and initial values are passed on as received.
                                // Only the precision is derived.
                                TrackedFiledItemData(
                                    id = trackedField.id,
                                    minValue = trackedField.minValue,
                                    maxValue = trackedField.maxValue,
                                    label = trackedField.label,
                                    initialValue = trackedField.initialValue,
                                    precision = precision
                                )
                            } else null
                        }

                        // Slot 0 comes from the first tracked item, or null when that item is
                        // absent.
                        val firstItem = trackedFieldItems[0]
                        // Slot 1 comes from the second tracked item, or null when that item is
                        // absent.
                        val secondItem = trackedFieldItems[1]
                        // Slot 2 comes from the third tracked item, or null when that item is
                        // absent.
                        val thirdItem = trackedFieldItems[2]

                        // Each nullable item maps to its own text input, so a missing item gives a
                        // null input in that position.
                        TrackedFieldState(
                            firstTextInputItem = firstItem,
                            secondTextInputItem = secondItem,
                            thirdTextInputItem = thirdItem,
                            stateConfiguration = StateConfigurationOptions(gatherTrackedFieldObject)
                        )
                    }
                    "GatherShortenMissedPunch" -> {
                        // Parsed with the plain parser. The dates are used only as display text.
                        val gatherShortenMissedPunchObject = commandObject.parseObject<ShortenMissedPunchObject>()

                        // An empty dateOutText leaves out the whole "Date out" line, including its
                        // newline. Otherwise it becomes the localized label, a colon, the text and
                        // a newline.
                        val date_out =
                            gatherShortenMissedPunchObject.dateOutText.takeIf { it.isNotEmpty() }?.run {
                                "${context.getString(AppStrings.shortenmissedpunch_dateout_label)}: $this\n"
                            } ?: ""
                        // For example, date in "Mon 8:00", no date out and job code "Kitchen" give
                        // the localized date-in label with "Mon 8:00", a newline, the job-code
                        // label with "Kitchen", a blank line, and then registerMissedPunchString.
                        val date_in = "${context.getString(AppStrings.shortenmissedpunch_date_in)}: ${gatherShortenMissedPunchObject.dateInText}\n$date_out${context.getString(AppStrings.shortenmissedpunch_job_code)}: ${gatherShortenMissedPunchObject.gatherJobCodeData.jobCodeDescription}" +
                                "\n\n${gatherShortenMissedPunchObject.registerMissedPunchString}"

                        // Unlike the other branches, the options here are built from the title
                        // alone, with a null title becoming empty, rather than from the whole
                        // parsed object.
                        ClockDescription(
                            description = date_in,
                            stateConfiguration = StateConfigurationOptions(
                                title = gatherShortenMissedPunchObject.title ?: ""
                            )
                        )
                    }
                    // An empty command carries the clock status
                    "" -> {
                        // The command value itself is treated as the status here, and parsed the
                        // same way as the standalone status further down.
                        clockStatusParser.parseClockStatus(commandObject)
                    }
                    else -> {
                        // Any command name not listed above is still parsed, so its options can be
                        // carried forward instead of failing the response.
                        val clockStateConfiguration = commandObject.parseObject<UnsupportedWorkflowObject>()
                        // Wraps the options in a generic state, giving the caller a Success for
                        // commands it has no specific screen for.
                        DefaultStateConfiguration(StateConfigurationOptions(clockStateConfiguration))
                    }
                }
                // Every branch that returns a state ends here as a Success.
                return@let ApiResponse2.Success(state)
            } else if (clockStatus != null) {
                // Reached only when no step command is present. The status's value, not its name,
                // is what gets parsed.
                val shouldFinishWorkflow = clockStatus.value
                // Uses the same parser as the empty-command branch, so both routes give the same
                // kind of state.
                val state = clockStatusParser.parseClockStatus(shouldFinishWorkflow)
                ApiResponse2.Success(state)
            } else ApiResponse.defaultError(context)
        } ?: ApiResponse.defaultError(context)
    }
}
