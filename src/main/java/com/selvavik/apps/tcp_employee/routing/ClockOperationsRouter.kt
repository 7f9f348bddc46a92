/*
 * Most public methods send one request to tcpStateHandler.stateProcessor and then route the
 * StateConfiguration it returns. Most of them go through callWithStandardProcessing, which hands a
 * success to CallStandardStateHandler and an error to CallStandardResultHandler. routeResult is
 * the central mapper. It either ends the workflow and reports it, or records the state with the
 * tracker and then opens an activity, shows a dialog or sends an AppError to the listener.
 * backPressed reads the tracker's list of recorded states to choose between reverting one step and
 * cancelling the whole operation. Start-break and back navigation use their own handler classes
 * instead of the standard pair.
 */
package com.selvavik.apps.tcp_employee.routing

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.selvavik.apps.common.content.AppError
import com.selvavik.apps.common.content.containsAnyCode
import com.selvavik.apps.common.content.response.ApiResponse2
import com.selvavik.apps.common.content.response.onError
import com.selvavik.apps.common.content.response.onSuccess
import com.selvavik.apps.tcp_employee.R
import com.selvavik.apps.tcp_employee.activities.BaseActivity
import com.selvavik.apps.tcp_employee.activities.BreakOnClockOutActivity
import com.selvavik.apps.tcp_employee.activities.CustomFieldDateTimeActivity
import com.selvavik.apps.tcp_employee.activities.MissedClockActivity
import com.selvavik.apps.tcp_employee.activities.PhotoAttestationActivity
import com.selvavik.apps.tcp_employee.activities.QuestionActivity
import com.selvavik.apps.tcp_employee.activities.TcpCustomFieldListActivity
import com.selvavik.apps.tcp_employee.activities.TcpEmployeeAttestationActivity
import com.selvavik.apps.tcp_employee.activities.TcpEmployeeMessagesActivity
import com.selvavik.apps.tcp_employee.activities.TcpInputFieldsActivity
import com.selvavik.apps.tcp_employee.activities.TcpPagedSelectionActivity
import com.selvavik.apps.tcp_employee.activities.TcpSelectionActivity
import com.selvavik.apps.tcp_employee.activities.TcpTakePhotoActivity
import com.selvavik.apps.tcp_employee.analytics.AnalyticsErrorMapper
import com.selvavik.apps.tcp_employee.providers.LocationProvider
import com.selvavik.apps.tcp_employee.ui.ActionDialog
import com.selvavik.apps.tcp_employee_core.content.request.clock_operation.BreakOnClockOutRequest
import com.selvavik.apps.tcp_employee_core.content.request.clock_operation.CustomFieldData
import com.selvavik.apps.tcp_employee_core.content.request.clock_operation.LaborStandardData
import com.selvavik.apps.tcp_employee_core.content.request.clock_operation.SubmitAttestationData
import com.selvavik.apps.tcp_employee_core.content.request.clock_operation.TrackedFieldItem
import com.selvavik.apps.tcp_employee_core.content.request.clock_operation.UploadPhotoBody
import com.selvavik.apps.tcp_employee_core.state.DefaultStateConfiguration
import com.selvavik.apps.tcp_employee_core.state.StateConfiguration
import com.selvavik.apps.tcp_employee_core.state.StateHolder
import com.selvavik.apps.tcp_employee_core.state.state_results.clock_operation.AttestationAcknowledgementState
import com.selvavik.apps.tcp_employee_core.state.state_results.clock_operation.AttestationState
import com.selvavik.apps.tcp_employee_core.state.state_results.clock_operation.EmployeeAttestationState
import com.selvavik.apps.tcp_employee_core.state.state_results.clock_operation.ClockCostCodesState
import com.selvavik.apps.tcp_employee_core.state.state_results.clock_operation.ClockDescription
import com.selvavik.apps.tcp_employee_core.state.state_results.clock_operation.ClockDescriptionState
import com.selvavik.apps.tcp_employee_core.state.state_results.clock_operation.QuestionAcknowledgementState
import com.selvavik.apps.tcp_employee_core.state.state_results.clock_operation.ClockNoteState
import com.selvavik.apps.tcp_employee_core.state.state_results.clock_operation.ClockQuestion
import com.selvavik.apps.tcp_employee_core.state.state_results.clock_operation.ClockWindowState
import com.selvavik.apps.tcp_employee_core.state.state_results.clock_operation.EmployeeListState
import com.selvavik.apps.tcp_employee_core.state.state_results.clock_operation.EmployeeMessagesState
import com.selvavik.apps.tcp_employee_core.state.state_results.clock_operation.GatherBreakOnClockOutState
import com.selvavik.apps.tcp_employee_core.state.state_results.clock_operation.JobCodesState
import com.selvavik.apps.tcp_employee_core.state.state_results.clock_operation.LaborStandardListState
import com.selvavik.apps.tcp_employee_core.state.state_results.clock_operation.PhotoState
import com.selvavik.apps.tcp_employee_core.state.state_results.clock_operation.PromptState
import com.selvavik.apps.tcp_employee_core.state.state_results.clock_operation.TcpBreaksState
import com.selvavik.apps.tcp_employee_core.state.state_results.clock_operation.TimezoneState
import com.selvavik.apps.tcp_employee_core.state.state_results.clock_operation.TrackedFieldState
import com.selvavik.apps.tcp_employee_core.state.state_results.clock_operation.WorkProfilesState
import com.selvavik.apps.tcp_employee_core.state.state_results.clock_operation.custom_field.CustomFieldDateTimeState
import com.selvavik.apps.tcp_employee_core.state.state_results.clock_operation.custom_field.CustomFieldInputState
import com.selvavik.apps.tcp_employee_core.state.state_results.clock_operation.custom_field.CustomFieldMultiValueState
import com.selvavik.apps.tcp_employee_core.state.state_results.clock_operation.custom_field.CustomTextField
import com.selvavik.apps.tcp_employee_core.state.state_results.clock_operation.custom_field.CustomTimesField
import java.util.Date

/**
 * Turns user actions into state processor calls and maps each returned StateConfiguration to an
 * activity, a dialog or an error for the listener. Calls read the shared
 * LocationProvider.geoPosition at request time; only submitLoginEmployeeAttestation checks
 * first whether a position exists.
 */
class ClockOperationsRouter(
    internal val tcpStateHandler: StateHolder,
    internal val tcpRouter: ClockOperationsTracker,
    private val locationProvider: LocationProvider
) {

    /**
     * Error branch of goToStartBreak: the AppError content from a failed clock-info request goes
     * unchanged to the listener as loaded content.
     */
    class StartBreakContentCollector(private val listener: ClockOperationsListener) {
        suspend operator fun invoke(content: AppError) {
            listener.onContentLoaded(content)
        }
    }

    /**
     * Success branch of goToStartBreak. It is an inner class so it can call startBreak and
     * routeResult on the enclosing router.
     */
    inner class StartBreakStateCollector(private val context: Context, private val listener: ClockOperationsListener) {
        suspend operator fun invoke(tcpBreaks: TcpBreaksState) {
            // With exactly one break there is nothing to choose, so its id is used at once. For
            // example, a list holding a single break with id 42 leads straight to
            // startBreak(context, 42, listener).
            if (tcpBreaks.tcpBreaks.size == 1) {
                startBreak(context, tcpBreaks.tcpBreaks.get(0).id, listener)
            } else {
                // Zero or several breaks go to routeResult. For a TcpBreaksState it opens
                // TcpSelectionActivity, unless the state's workflow command is empty or the state
                // marks the workflow finished.
                routeResult(context, tcpBreaks, listener)
            }
        }
    }

    // region Results

    suspend fun sendAnswer(
        context: Context,
        answer: Boolean,
        previousState: StateConfiguration,
        listener: ClockOperationsListener
    ) = callWithStandardProcessing(context, listener) {
        // previousState travels with the answer, so the processor receives the yes/no value, the
        // state given by the caller and the current shared geo position together.
        tcpStateHandler.stateProcessor.submitClockState(
            context,
            answer,
            previousState,
            LocationProvider.geoPosition
        )
    }

    /**
     * Like the other send methods, the request runs only through callWithStandardProcessing. Its
     * result is routed by the standard success and error handlers and is not returned to the
     * caller.
     */
    suspend fun sendAttestation(
        context: Context,
        accepted: Boolean,
        listener: ClockOperationsListener
    ) = callWithStandardProcessing(context, listener) {
        tcpStateHandler.stateProcessor.submitAttestation(
            context,
            accepted,
            LocationProvider.geoPosition
        )
    }

    suspend fun sendCustomField(
        context: Context,
        listener: ClockOperationsListener,
        fieldData: CustomFieldData
    ) = callWithStandardProcessing(context, listener) {
        tcpStateHandler.stateProcessor.submitCustomField(
            context,
            fieldData,
            LocationProvider.geoPosition
        )
    }

    suspend fun sendLaborStandards(
        context: Context,
        listener: ClockOperationsListener,
        laborStandards: List<LaborStandardData>
    ) = callWithStandardProcessing(context, listener) {
        tcpStateHandler.stateProcessor.submitLaborStandards(
            context,
            laborStandards,
            LocationProvider.geoPosition
        )
    }

    /**
     * missedClockWindowValue may be null and is forwarded as is, together with the Date value.
     */
    suspend fun sendMissedClockValues(
        context: Context,
        value: Date,
        missedClockWindowValue: String?,
        listener: ClockOperationsListener,
    ) = callWithStandardProcessing(context, listener) {
        tcpStateHandler.stateProcessor.submitMissedClock(
            context,
            value,
            missedClockWindowValue,
            LocationProvider.geoPosition
        )
    }

    suspend fun sendTimeZone(
        context: Context,
        option: String,
        listener: ClockOperationsListener
    ) = callWithStandardProcessing(context, listener) {
        tcpStateHandler.stateProcessor.selectTimeZone(context, option, LocationProvider.geoPosition)
    }

    /**
     * Up to three tracked-field items, each nullable, are forwarded in the order given. Nothing
     * here requires any of them to be set.
     */
    suspend fun sendTrackField(
        context: Context,
        listener: ClockOperationsListener,
        one: TrackedFieldItem?,
        two: TrackedFieldItem?,
        three: TrackedFieldItem?
    ) = callWithStandardProcessing(context, listener) {
        tcpStateHandler.stateProcessor.submitTrackField(
            context,
            one, two, three,
            LocationProvider.geoPosition
        )
    }

    suspend fun skipMissedBreakEntry(
        context: Context, listener: ClockOperationsListener
    ) = callWithStandardProcessing(context, listener) {
        tcpStateHandler.stateProcessor.skipMissedBreakEntry(context, LocationProvider.geoPosition)
    }

    /**
     * Called from StartBreakStateCollector with the id of the only break offered. Unlike the
     * standard path, the employee-data response goes to StartBreakStateHandler on success and to
     * StartBreakResultHandler on error.
     */
    suspend fun startBreak(context: Context, timesheetId: Long, listener: ClockOperationsListener) {
        val response = tcpStateHandler.stateProcessor.fetchEmployeeData(
            context,
            timesheetId,
            LocationProvider.geoPosition
        )
        response.onSuccess(
            StartBreakStateHandler(
                this,
                context,
                listener
            )
        )
            .onError(StartBreakResultHandler(listener))
    }

    suspend fun submitAttestationAcknowledgement(
        context: Context, listener: ClockOperationsListener
    ) = callWithStandardProcessing(context, listener) {
        tcpStateHandler.stateProcessor.submitAttestationAcknowledgement(
            context,
            LocationProvider.geoPosition
        )
    }

    /**
     * The request is a SubmitBreakOnClockOutCall object built from breakRequest, this router and
     * context. It takes the place of a lambda as the call that callWithStandardProcessing invokes.
     */
    suspend fun submitBreakOnClockOut(
        context: Context, breakRequest: BreakOnClockOutRequest, listener: ClockOperationsListener
    ) = callWithStandardProcessing(
        context,
        listener,
        SubmitBreakOnClockOutCall(breakRequest, this, context)
    )

    suspend fun submitEmployeeAttestation(
        context: Context,
        attestationData: SubmitAttestationData,
        listener: ClockOperationsListener
    ) = callWithStandardProcessing(context, listener) {
        tcpStateHandler.stateProcessor.submitEmployeeAttestation(
            context,
            attestationData,
            LocationProvider.geoPosition
        )
    }

    suspend fun submitLoginEmployeeAttestation(
        context: Context,
        attestationData: SubmitAttestationData,
        listener: ClockOperationsListener
    ) = callWithStandardProcessing(context, listener) {
        // When no position has been recorded, submitInitialAttestation receives null instead of
        // the shared LocationProvider.geoPosition value.
        val geoPosition = if (locationProvider.hasLastGeoPosition()) {
            LocationProvider.geoPosition
        } else null

        tcpStateHandler.stateProcessor.submitInitialAttestation(
            context,
            attestationData,
            geoPosition
        )
    }

    /**
     * Takes the same BreakOnClockOutRequest as submitBreakOnClockOut but sends it through
     * SubmitMissedBreakEntryCall. The two entry points differ only in the call object used.
     */
    suspend fun submitBreakOnClockOutRequest(
        context: Context,
        breakRequest: BreakOnClockOutRequest,
        listener: ClockOperationsListener
    ) = callWithStandardProcessing(
        context,
        listener,
        SubmitMissedBreakEntryCall(breakRequest, this, context)
    )

    /**
     * messageIds may be empty. The list is passed to the processor without filtering or
     * de-duplication.
     */
    suspend fun submitReadMessages(
        context: Context, messageIds: List<Long>, listener: ClockOperationsListener
    ) = callWithStandardProcessing(context, listener) {
        tcpStateHandler.stateProcessor.submitReadMessages(
            context,
            messageIds,
            LocationProvider.geoPosition
        )
    }

    suspend fun uploadPhoto(
        context: Context, upload: UploadPhotoBody, listener: ClockOperationsListener
    ) = callWithStandardProcessing(context, listener) {
        tcpStateHandler.stateProcessor.uploadPhoto(context, upload, LocationProvider.geoPosition)
    }

    suspend fun workProfileSelected(
        context: Context, profileId: Long, listener: ClockOperationsListener
    ) = callWithStandardProcessing(context, listener) {
        tcpStateHandler.stateProcessor.submitWorkProfile(
            context,
            profileId,
            LocationProvider.geoPosition
        )
    }

    /**
     * Chooses between stepping back and cancelling based on the tracker's recorded states. With
     * tracked states [JobCodesState, PhotoState] and canRevert set, it reverts. With [PromptState,
     * PhotoState], or with only one tracked state, it takes the cancel branch.
     */
    suspend fun backPressed(
        activity: Activity,
        listener: ClockOperationsListener?
    ) {
        val state = tcpRouter.lastState
        // With no recorded state the activity closes at once, and nothing is reported or sent.
        if (state == null) {
            activity.finish()
            return
        }

        val options = state.stateConfigurationOptions
        val previousStateRetryable = tcpRouter.isPreviousStateRetryable()
        // Reverting needs both the current state's canRevert flag and a previous state that
        // isPreviousStateRetryable accepts: a state two entries back must exist and must not be a
        // PromptState or ClockNoteState.
        if (options.canRevert && previousStateRetryable) {

            val response = tcpStateHandler.stateProcessor.revert(
                activity,
                LocationProvider.geoPosition
            )

            // The revert result goes to the back-press handlers. A failed revert is handled by
            // BackPressedFinishHandler.
            response.onSuccess(
                BackPressedStateHandler(this, activity, listener)
            ).onError(
                BackPressedFinishHandler(this, activity)
            )
        } else {
            // Clock operations are re-initialized only when the state allows cancelling. The
            // failure report and the finish below run either way.
            if (options.canCancel)
                tcpStateHandler.stateProcessor.initializeClockOperations(
                    activity, LocationProvider.geoPosition
                )
            // Reporting also clears the tracker's state list, so the next operation starts with no
            // history.
            tcpRouter.reportFailure(false, "cancelled")
            activity.finish()
        }
    }

    // endregion
    // region Helpers

    private suspend fun callWithStandardProcessing(
        context: Context,
        listener: ClockOperationsListener?,
        call: suspend () -> ApiResponse2<StateConfiguration>
    ) {
        // With a null listener the call lambda is never invoked, so no request is sent at all.
        // Otherwise the response goes to CallStandardStateHandler on success and to
        // CallStandardResultHandler on error.
        if (listener != null)
            call().onSuccess(
                CallStandardStateHandler(this, context, listener)
            ).onError(
                CallStandardResultHandler(this, listener)
            )
    }

    /**
     * Same steps as the cancel branch of backPressed, but with no canCancel check and without
     * finishing any activity. The report still clears the tracker's state list.
     */
    suspend fun cancel(context: Context){
        tcpStateHandler.stateProcessor.initializeClockOperations(context, LocationProvider.geoPosition)
        tcpRouter.reportFailure(false, "cancelled")
    }

    suspend fun checkForLoginAttestation(context: Context, listener: ClockOperationsListener) =
        callWithStandardProcessing(context, listener) {
            // Unlike the other standard calls, this request is made without a geo position
            // argument.
            tcpStateHandler.stateProcessor.loadSessionState(context)
        }

    suspend fun costCodeSelected(
        context: Context,
        selectedCostCode: Long,
        listener: ClockOperationsListener
    ) = callWithStandardProcessing(context, listener) {
        tcpStateHandler.stateProcessor.submitCostCode(
            context,
            selectedCostCode,
            LocationProvider.geoPosition
        )
    }

    suspend fun coverEmployeeSelected(
        context: Context,
        selectedEmployee: Long,
        listener: ClockOperationsListener
    ) = callWithStandardProcessing(context, listener) {
        tcpStateHandler.stateProcessor.submitCoverEmployee(
            context,
            selectedEmployee,
            LocationProvider.geoPosition
        )
    }

    suspend fun dialogContinued(
        context: Context,
        state: StateConfiguration,
        listener: ClockOperationsListener
    ) = callWithStandardProcessing(context, listener) {
        tcpStateHandler.stateProcessor.submitWithState(context, state, LocationProvider.geoPosition)
    }

    /**
     * A null title or description becomes an empty string, and buttonLabel defaults to the
     * label_ok string. The label is passed as the listener's second argument, which the interface
     * names error, and the state is handed over along with the dialog.
     */
    fun showDialog(
        context: Context,
        state: StateConfiguration,
        title: String?,
        description: String?,
        buttonLabel: String = context.getString(R.string.label_ok),
        listener: ClockOperationsListener
    ) {
        listener.showDialog(
            ActionDialog(
                DialogTextConfigurer(title.orEmpty(), description.orEmpty())
            ), buttonLabel, state
        )
    }

    fun handleAppError(activity: Activity, appErrorObject: AppError) {
        // Acts only when the errors include at least one of these four codes. 1001 is also the
        // code routeResult gives an unmatched DefaultStateConfiguration. Any other error is left
        // entirely to the caller.
        if (appErrorObject.errors.containsAnyCode(listOf(55, 70, 1001, 1002))) {
            // Only a BaseActivity is finished, but the failure is reported for any activity type.
            if (activity is BaseActivity)
                activity.finish()

            // The report clears the tracked states. AnalyticsErrorMapper supplies both the failure
            // reason and the description.
            tcpRouter.reportFailure(
                false,
                AnalyticsErrorMapper.getFailureReason(appErrorObject),
                failureDescription = AnalyticsErrorMapper.describeError(appErrorObject)
            )
        }
    }

    suspend fun goToChangeCostCode(context: Context, listener: ClockOperationsListener?) {
        // Each goTo method returns early on a null listener. callWithStandardProcessing would also
        // skip the request in that case.
        if (listener == null) return

        callWithStandardProcessing(context, listener) {
            tcpStateHandler.stateProcessor.fetchClockHistory(context, LocationProvider.geoPosition)
        }
    }

    suspend fun goToChangeJobCode(context: Context, listener: ClockOperationsListener?) {
        if (listener == null) return

        callWithStandardProcessing(context, listener) {
            tcpStateHandler.stateProcessor.fetchTrackedFields(
                context,
                LocationProvider.geoPosition
            )
        }
    }

    suspend fun goToClockIn(context: Context, listener: ClockOperationsListener?) {
        if (listener == null) return

        callWithStandardProcessing(context, listener) {
            tcpStateHandler.stateProcessor.getClockStatus(context, LocationProvider.geoPosition)
        }
    }

    suspend fun goToClockOut(context: Context, listener: ClockOperationsListener?) {
        if (listener == null) return

        callWithStandardProcessing(context, listener) {
            tcpStateHandler.stateProcessor.getClockDetails(context, LocationProvider.geoPosition)
        }
    }

    suspend fun goToMissedClockIn(context: Context, listener: ClockOperationsListener?) {
        if (listener == null) return

        callWithStandardProcessing(context, listener) {
            tcpStateHandler.stateProcessor.fetchWorkProfileState(
                context,
                LocationProvider.geoPosition
            )
        }
    }

    suspend fun goToMissedClockOut(context: Context, listener: ClockOperationsListener?) {
        if (listener == null) return

        callWithStandardProcessing(context, listener) {
            tcpStateHandler.stateProcessor.fetchProfileStatus(context, LocationProvider.geoPosition)
        }
    }

    suspend fun goToStartBreak(context: Context, listener: ClockOperationsListener?) {
        if (listener == null) return

        // getClockInfo's response is handled by the start-break collectors instead of the standard
        // handlers, so when only one break is available the selection screen is skipped.
        val response =
            tcpStateHandler.stateProcessor.getClockInfo(context, LocationProvider.geoPosition)
        response.onSuccess(
            StartBreakStateCollector(context, listener)::invoke
        ).onError(
            StartBreakContentCollector(listener)::invoke
        )
    }

    suspend fun jobCodeSelected(
        context: Context,
        selectedJobCode: Long,
        listener: ClockOperationsListener
    ) = callWithStandardProcessing(context, listener) {
        tcpStateHandler.stateProcessor.submitJobCode(
            context,
            selectedJobCode,
            LocationProvider.geoPosition
        )
    }

    /**
     * Works in a fixed order: the finish check, then tracking, then the type test. Dialog states
     * return right after showDialog. Other matched states build an intent that the listener
     * starts. Unmatched states become an AppError through onContentLoaded.
     */
    internal fun routeResult(context: Context, state: StateConfiguration, listener: ClockOperationsListener) {
        // An empty workflow command or a finish flag ends the workflow. The result is reported
        // with `true`, the stored geo position is cleared so the next operation does not reuse it,
        // and the server's success message goes to showError, which closes the screen and shows
        // nothing when the message is null.
        if (state.isWorkflowCommandEmpty() || state.getShouldFinishWorkflow()) {
            tcpRouter.reportFailure(true, state = state)
            locationProvider.clearLastGeoPosition()
            listener.showError(
                state.stateConfigurationOptions.successOperationMessage,
                state
            )
            return
        } else tcpRouter.trackState(state)

        val intent: Intent?

        when {
            // Branches are tested top to bottom and the first match wins. These four list states
            // share the paged selection screen.
            state is JobCodesState || state is ClockCostCodesState || state is EmployeeListState || state is WorkProfilesState -> {
                intent = TcpPagedSelectionActivity.createIntent(context, state)
            }

            // Dialog branches return at once, so no intent is built or started. This one keeps the
            // default label_ok button.
            state is PromptState -> {
                showDialog(
                    context, state,
                    state.stateConfigurationOptions.title,
                    state.description,
                    listener = listener
                )
                return
            }

            // PhotoState passes its photo configuration and title, not the whole state.
            state is PhotoState -> {
                intent = TcpTakePhotoActivity.createIntent(
                    context, state.photoConfiguration,
                    state.stateConfigurationOptions.title
                )
            }

            state is ClockNoteState -> {
                showDialog(
                    context, state,
                    state.stateConfigurationOptions.title,
                    state.description,
                    listener = listener
                )
                return
            }

            state is ClockDescriptionState -> {
                showDialog(
                    context, state,
                    state.stateConfigurationOptions.title,
                    state.description,
                    listener = listener
                )
                return
            }

            state is ClockWindowState -> {
                intent = MissedClockActivity.createIntent(context, state)
            }

            state is TcpBreaksState || state is TimezoneState -> {
                intent = TcpSelectionActivity.createIntent(context, state)
            }

            state is AttestationState -> {
                intent = PhotoAttestationActivity.createIntent(context, state)
            }

            state is ClockQuestion -> {
                intent = QuestionActivity.createIntent(context, state)
            }

            // Same dialog as the prompt branch, but with the label_next string instead of
            // label_ok.
            state is QuestionAcknowledgementState -> {
                showDialog(
                    context, state,
                    state.stateConfigurationOptions.title,
                    state.description,
                    listener = listener,
                    buttonLabel = context.getString(R.string.label_next)
                )
                return
            }

            state is GatherBreakOnClockOutState -> {
                intent = BreakOnClockOutActivity.createIntent(context, state)
            }

            // These three input-style states share TcpInputFieldsActivity, which receives the
            // whole state.
            state is LaborStandardListState || state is CustomFieldInputState || state is TrackedFieldState -> {
                intent = TcpInputFieldsActivity.createIntent(context, state)
            }

            state is EmployeeMessagesState -> {
                intent = TcpEmployeeMessagesActivity.createIntent(context, state)
            }

            (state is EmployeeAttestationState || state is AttestationAcknowledgementState) -> {
                intent = TcpEmployeeAttestationActivity.createIntent(context, state)
            }

            state is CustomFieldDateTimeState -> {
                intent = CustomFieldDateTimeActivity.createIntent(context, state)
            }

            (state is CustomTimesField || state is CustomTextField || state is CustomFieldMultiValueState) -> {
                // These three custom-field states share the custom field list screen.
                intent = TcpCustomFieldListActivity.createIntent(context, state)
            }

            // Uses label_done, so ClockDescription and ClockDescriptionState show the same title
            // and description with different button labels.
            state is ClockDescription -> {
                showDialog(
                    context, state,
                    state.stateConfigurationOptions.title,
                    state.description,
                    buttonLabel = context.getString(R.string.label_done),
                    listener = listener
                )
                return
            }

            else -> intent = null
        }

        // Reached only through the else branch, after the state has already been tracked. A
        // DefaultStateConfiguration whose workflow command is X yields AppError(1001, "Unsupported
        // workflow: X"). Any other unmatched type yields AppError(-1, "Could not process result").
        if (intent == null) {
            val title: String
            val errorCode: Int

            if (state is DefaultStateConfiguration) {
                title = "Unsupported workflow: ${state.stateConfigurationOptions.workflowCommand}"
                errorCode = 1001
            } else {
                title = "Could not process result"
                errorCode = -1
            }

            listener.onContentLoaded(
                AppError(errorCode, title)
            )
        } else {
            // The router only builds the intent; the listener does the launching through
            // startActivity2.
            listener.startActivity2(intent)
        }
    }

    suspend fun qrScannerClockOperation(
        context: Context,
        mainLocationId: Long,
        selectionMethod: Boolean?,
        isClockIn: Boolean?,
        clockAction: Int?,
        costLocationId: Long?,
        remoteLocationId: Long?,
        listener: ClockOperationsListener,
    ) = callWithStandardProcessing(context, listener) {
        // The nullable options are forwarded unchanged, so the processor decides which of them
        // apply.
        tcpStateHandler.stateProcessor.submitClockWithOptions(
            context,
            mainLocationId,
            selectionMethod,
            isClockIn,
            clockAction,
            costLocationId,
            remoteLocationId,
            LocationProvider.geoPosition
        )
    }

    suspend fun returnFromBreak(
        context: Context,
        listener: ClockOperationsListener?
    ) {
        // Returns before any request is made when listener is null.
        listener ?: return

        callWithStandardProcessing(context, listener) {
            tcpStateHandler.stateProcessor.getAttestationStatus(context, LocationProvider.geoPosition)
        }
    }

    // endregion
}
