/*
 * Drives a screen where a manager approves or rejects pickup requests for one open shift. The
 * caller first passes the shift id and item listener to selectShift, then calls loadOpenShifts,
 * which refreshes the shift through ShiftsManager, reads it from the local database and publishes
 * the use case output through LiveData. Approve and reject both go through submitRequests, which
 * an AtomicBoolean guards against overlapping calls. A successful submit marks hasResult and
 * reloads the shift, so buildResultIntent can then return the shift id to the calling screen.
 */
package com.zensato.apps.humandroid.viewmodels.shifts

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zensato.app.core.database.DatabaseManager
import com.zensato.app.core.manager.ShiftsManager
import com.zensato.app.core.model.Shift
import com.zensato.app.core.model.ShiftRequest
import com.zensato.app.core.permissions.PermissionsManager
import com.zensato.apps.humandroid.R
import com.zensato.apps.humandroid.analytics.AnalyticsTracker
import com.zensato.apps.humandroid.change_mediator.ChangeMediator
import com.zensato.apps.humandroid.ui.DateViewUtils
import com.zensato.apps.humandroid.ui.dialog_builders.InputDialogBuilder
import com.zensato.apps.humandroid.ui.dialog_builders.InputListener
import com.zensato.apps.humandroid.use_cases.shifts.requests.LoadOpenRequestDataUseCase
import com.zensato.apps.humandroid.use_cases.shifts.requests.OpenRequestsResult
import com.zensato.apps.humandroid.use_cases.shifts.requests.OpenRequestsResultData
import com.selvavik.apps.common.viewmodels.result.ErrorMessageResult
import com.selvavik.apps.common.viewmodels.result.SuccessResult
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class OpenRequestsViewModel(
    private val persistence: DatabaseManager,
    private val permissionHandler: PermissionsManager,
    private val ktShiftsManager: ShiftsManager,
    private val changeMediator: ChangeMediator,
    private val analyticsReporter: AnalyticsTracker,

    ) : ViewModel() {
    /**
     * Id set by selectShift and used both for loading and for partial-request submission.
     */
    private var selectedShiftId = 0L
    /**
     * Filled only by loadOpenShifts from the local database; requireShift throws until that
     * succeeds.
     */
    private var shift: Shift? = null
    /**
     * Becomes true after the first successful submit and is never reset, so buildResultIntent
     * returns an intent from then on.
     */
    private var hasResult: Boolean = false


    /**
     * Blocks a second submit while one is in flight; it is cleared when a submit ends or the
     * reject dialog is dismissed.
     */
    private val isProcessing: AtomicBoolean = AtomicBoolean()

    /**
     * Must be assigned through selectShift before loadOpenShifts reaches the use case, or reading
     * it throws.
     */
    private lateinit var itemListener: ItemListener


    /**
     * Each LiveData is created on first access, so observers and writers share one instance.
     */
    val resultLiveData: MutableLiveData<SuccessResult<OpenShiftRequestsResultData>> by lazy {
        MutableLiveData()
    }

    val errorLiveData: MutableLiveData<ErrorMessageResult> by lazy {
        MutableLiveData()
    }

    /**
     * Carries failures such as a deleted shift or a multi-count use case result, which the screen
     * can show apart from errorLiveData.
     */
    val secondaryErrorLiveData: MutableLiveData<ErrorMessageResult> by lazy {
        MutableLiveData()
    }

    val loadingLiveData: MutableLiveData<Boolean> by lazy {
        MutableLiveData()
    }

    fun selectShift(id: Long, itemListener: ItemListener) {
        selectedShiftId = id
        this.itemListener = itemListener
    }

    /**
     * Looks only at the first request, so the list must not be empty.
     */
    fun hasPartialRequest(shiftRequests: List<ShiftRequest>): Boolean {
        return !shiftRequests[0].isFullRequest
    }

    fun canApproveRequests() = permissionHandler.getRequestPermissions().canManageRequests()

    /**
     * If there is no uncovered time, approves at once with option 0; otherwise hands the caller a
     * formatted message naming the gap.
     */
    fun checkLeftoverOption(
        context: Context,
        shiftRequests: List<ShiftRequest>,
        showLeftoverOption: (String) -> Unit
    ) {
        val dateLabel = buildLeftoverText(context, shiftRequests)
        if (dateLabel == null) {
            submitRequests(context, shiftRequests, true, 0)
        } else {
            showLeftoverOption(
                String.format(context.getString(R.string.partial_request_some_hours_left), dateLabel)
            )
        }
    }

    /**
     * Runs on viewModelScope. Every exit path resets loadingLiveData to false.
     */
    fun loadOpenShifts(context: Context) {
        loadingLiveData.value = true
        viewModelScope.launch {
            try {
                // Refreshes the shift remotely first; the local database is read only after this
                // call returns without error.
                ktShiftsManager.getShiftAsync(context, selectedShiftId)
            } catch (t: Throwable) {
                errorLiveData.postValue(ErrorMessageResult(t.message.toString()))
                loadingLiveData.value = false
                return@launch
            }

            // The DAO lookup runs on the IO dispatcher, off the main thread.
            withContext(Dispatchers.IO) {
                shift = persistence.getShiftRepository().dao.queryForId(selectedShiftId)
            }

            // A missing row means the shift cannot be shown, so the generic retry message is sent.
            if (shift == null) {
                withContext(Dispatchers.Main) {
                    errorLiveData.postValue(ErrorMessageResult(context.getString((R.string.unable_to_load_now_try_again))))
                    loadingLiveData.value = false
                }
                return@launch
            }

            // A deleted shift goes to the secondary channel instead of errorLiveData.
            if (requireShift().isDeleted) {
                withContext(Dispatchers.Main) {
                    secondaryErrorLiveData.postValue(ErrorMessageResult(context.getString(R.string.shift_has_been_deleted)))
                    loadingLiveData.value = false
                }
                return@launch
            }

            val result = LoadOpenRequestDataUseCase(persistence, permissionHandler)
                .invoke(context, requireShift(), itemListener)
            // A success result is wrapped in OpenShiftRequestsResultData; an OpenRequestsResult
            // with count 1 goes to errorLiveData and any other count to secondaryErrorLiveData.
            if (result is SuccessResult<*>) {
                resultLiveData.value = SuccessResult(OpenShiftRequestsResultData(result.value as OpenRequestsResultData))
            } else if (result is OpenRequestsResult) {
                if (result.count == 1) {
                    errorLiveData.value = ErrorMessageResult(result.message)
                } else {
                    secondaryErrorLiveData.value = ErrorMessageResult(result.message)
                }
            }
            loadingLiveData.value = false
        }
    }

    /**
     * Returns the formatted time range of the shift that the selected requests leave uncovered, or
     * null when nothing is left or a single request is a full request. Needs a loaded shift.
     */
    private fun buildLeftoverText(context: Context, shiftRequests: List<ShiftRequest>): String? {
        var leftOver: String? = null
        // A single partial request is taken to touch one end of the shift. For a 09:00 to 17:00
        // shift, a 09:00 to 13:00 request leaves 13:00 to 17:00, and a 13:00 to 17:00 request
        // leaves 09:00 to 13:00.
        if (shiftRequests.size == 1) {
            val selectedRequest = shiftRequests[0]
            if (selectedRequest.isFullRequest) {
                return null
            }

            if (selectedRequest.startTimeTS == requireShift().startTStamp) {
                val timeLeftover = requireShift().endTStamp - selectedRequest.endTimeTS
                if (timeLeftover != 0L) {
                    val remainStartTimeInHour =
                        DateViewUtils.formatTimeInContext(context, selectedRequest.endTimeTS)
                    val remainEndTimeInHour =
                        DateViewUtils.formatTimeInContext(context, requireShift().endTStamp)
                    leftOver = "$remainStartTimeInHour - $remainEndTimeInHour"
                }
            } else {
                // The request does not start at the shift start, so the gap runs from the shift
                // start to the request start.
                val timeLeftover = selectedRequest.startTimeTS - requireShift().startTStamp
                if (timeLeftover != 0L) {
                    val remainStartTimeInHour =
                        DateViewUtils.formatTimeInContext(context, requireShift().startTStamp)
                    val remainEndTimeInHour =
                        DateViewUtils.formatTimeInContext(context, selectedRequest.startTimeTS)
                    leftOver = "$remainStartTimeInHour - $remainEndTimeInHour"
                }
            }
        } else {
            // With two or more requests, they are sorted by start time and only the gap between
            // the first two counts. For 09:00 to 12:00 and 14:00 to 17:00, that gives 12:00 to
            // 14:00.
            val sortedRequests =
                shiftRequests.sortedWith(Comparator { leftSr, rightSr ->
                    return@Comparator leftSr.startTimeTS.compareTo(rightSr.startTimeTS)
                })

            // Reads index 1, so this branch needs at least two requests.
            val endTimeOfFirst = sortedRequests[0].endTimeTS
            val startTimeOfSecond = sortedRequests[1].startTimeTS
            val timeLeftover = startTimeOfSecond - endTimeOfFirst
            if (timeLeftover != 0L) {
                val remainStartTimeInHour =
                    DateViewUtils.formatTimeInContext(context, sortedRequests[0].endTimeTS)
                val remainEndTimeInHour =
                    DateViewUtils.formatTimeInContext(context, sortedRequests[1].startTimeTS)
                leftOver = "$remainStartTimeInHour - $remainEndTimeInHour"
            }
        }
        return leftOver
    }

    /**
     * Builds a dialog that asks for a rejection reason; submitting it sends the typed text as the
     * comment on a reject.
     */
    fun createRejectDialog(context: Context, shiftRequests: List<ShiftRequest>): Dialog {
        val message: String = context.getString(R.string.please_enter_leave_request_reason)

        return with(
            InputDialogBuilder(
                context,
                object : InputListener {
                    override fun submit(text: String) {
                        loadingLiveData.value = true

                        submitRequests(context, shiftRequests, false, 0, text)
                    }
                })
        ) {
            val builder = setPositiveButton(context.getString(R.string.dialog_button_submit))
                .setMessage(message)
                .setTitle(context.getString(R.string.rejection_reason))
                .setTextHint(context.getString(R.string.title_accrual_button_reject))
            // Dismissing the dialog clears isProcessing, so another submit can start.
            builder.create()
                .apply { setOnDismissListener { onDialogDismissed(it) } }
        }
    }

    private fun onDialogDismissed(di: DialogInterface) {
        isProcessing.set(false)
    }

    fun buildResultIntent(): Intent? {
        return if (hasResult) { Intent().apply { putExtra(KEY_SHIFT_ID, selectedShiftId) } } else null
    }

    /**
     * Throws if loadOpenShifts has not yet stored a shift.
     */
    fun requireShift() = shift!!

    /**
     * Wraps the use case data so it can be delivered as this view model's SuccessResult type.
     */
    data class OpenShiftRequestsResultData(val openRequestsResultData: OpenRequestsResultData)

    /**
     * option is passed only to the partial-request call; comment goes to either call, with null
     * sent as empty text.
     */
    fun submitRequests(
        context: Context,
        shiftRequests: List<ShiftRequest>,
        isApprove: Boolean,
        option: Int = 0,
        comment: String? = null
    ) {
        /**
         * getAndSet claims the flag in one atomic step, and a caller that finds it already set
         * returns without submitting.
         */
        if (isProcessing.getAndSet(true)) {
            return
        }
        isProcessing.set(true)
        loadingLiveData.value = true

        viewModelScope.launch {
            val actionString = if (isApprove) REQUEST_MGR_ACTION_APPROVE else REQUEST_MGR_ACTION_REJECT
            try {
                // The first request decides the path. A full request is sent alone, while partial
                // requests are sent together with the shift id and option.
                if (shiftRequests[0].isFullRequest) {
                    ktShiftsManager.approveOrRejectOpenRequest(context, shiftRequests[0], actionString, comment.orEmpty())
                } else {
                    ktShiftsManager.approveOrRejectPartialRequests(context, selectedShiftId, shiftRequests, actionString, option, comment.orEmpty())
                }
            } catch (t: Throwable) {
                errorLiveData.postValue(ErrorMessageResult(t.message.toString()))
                loadingLiveData.value = false
                isProcessing.set(false)
                return@launch
            }
            // These follow-up steps run only after the manager call returned without throwing.
            changeMediator.resetTargetOne()
            // tracking kick-off here so that it does not trigger upon failure
            analyticsReporter.trackRequestManagement("Shift Requests", "open shifts", isApprove)
            analyticsReporter.trackPickUpRequestsManagement(
                shiftRequests[0].isPartialRequest, isApprove, true
            )
            // Records that data changed, so buildResultIntent will hand back the shift id.
            hasResult = true

            // The reload launches its own coroutine, so the flag below is cleared before the
            // reload finishes.
            loadOpenShifts(context)
            isProcessing.set(false)
        }
    }

    /**
     * Callback when interactions are made with the shift request list item.
     */
    interface ItemListener {
        /**
         * Calls when an open shift request has been accepted.
         *
         * @param list list of shift requests that has been approved.
         */
        fun onRequestsAccepted(list: List<ShiftRequest>)

        /**
         * Calls when an open shift request has been rejected.
         *
         * @param list list of shift requests that has been rejected.
         */
        fun onRequestsRejected(list: List<ShiftRequest>)

        /**
         * Calls when there's an error responding to an open shift request.
         *
         * @param action the action attempted on the open shift request, accept/reject.
         */
        fun onRequestError(action: String)
    }

    /**
     * KEY_SHIFT_ID is the extra name in the result intent; the two action strings are sent to
     * ShiftsManager as the requested action.
     */
    companion object {
        private const val KEY_SHIFT_ID = "key_shift_id"
        private const val REQUEST_MGR_ACTION_APPROVE = "approve"
        private const val REQUEST_MGR_ACTION_REJECT = "reject"
    }
}
