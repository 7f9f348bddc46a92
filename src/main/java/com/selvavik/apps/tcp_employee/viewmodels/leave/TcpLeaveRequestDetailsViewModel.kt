/*
 * Backs a leave-request details screen. It holds one leave request and the calendars passed in,
 * turns the request into an InitialUIState published through uiState, and runs refresh, delete and
 * cancel calls on TcpLeaveManager inside viewModelScope. loadLeave must run first, because every
 * other method reads the lateinit employeeLeave, and createEditIntent also reads
 * availableCalendars. Delete and cancel each have two calls: a first one with notify = false,
 * whose errors are routed by error code through postResult, and a confirm one with notify = true,
 * whose errors go straight to message. A success from any of these four calls fires successEvent.
 */
package com.selvavik.apps.tcp_employee.viewmodels.leave

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.SpannableStringBuilder
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.selvavik.apps.common.content.AppError
import com.selvavik.apps.common.content.response.onError
import com.selvavik.apps.common.content.response.onSuccess
import com.selvavik.apps.tcp_common.extensions.time
import com.selvavik.apps.tcp_employee.R
import com.selvavik.apps.tcp_employee.activities.leave.TcpNewLeaveActivity
import com.selvavik.apps.tcp_employee.databinding.TwoTextRowBinding
import com.selvavik.apps.tcp_employee.use_cases.leave.LeaveStatusUiMapper
import com.selvavik.apps.tcp_employee.use_cases.leave.LeaveStatusUiMapper.LeaveStatusUI
import com.selvavik.apps.tcp_employee.use_cases.leave.LeaveTextFormatter
import com.selvavik.apps.tcp_employee_core.content.response.leave.LeaveCalendar
import com.selvavik.apps.tcp_employee_core.content.response_data.leave.EmployeeLeave
import com.selvavik.apps.tcp_employee_core.content.response_data.leave.LeaveStatus
import com.selvavik.apps.tcp_employee_core.manager.TcpLeaveManager
import kotlinx.coroutines.launch
import java.util.Locale

class TcpLeaveRequestDetailsViewModel(private val tcpLeaveManager: TcpLeaveManager) : ViewModel() {
    private val statusFormatter = LeaveStatusUiMapper()
    private val detailsFormatter = LeaveTextFormatter()

    /**
     * Set by loadLeave and replaced by each successful refreshLeave; reading it before loadLeave
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var employeeLeave: EmployeeLeave
    private lateinit var availableCalendars: List<LeaveCalendar>

    val uiState: MutableLiveData<InitialUIState> by lazy {
        MutableLiveData<InitialUIState>()
    }

    val successEvent: MutableLiveData<Unit> by lazy {
        MutableLiveData<Unit>()
    }

    val message: MutableLiveData<String> by lazy {
        MutableLiveData<String>()
    }

    val errorMessage: MutableLiveData<String> by lazy {
        MutableLiveData<String>()
    }

    val deleteMessage: MutableLiveData<String> by lazy {
        MutableLiveData<String>()
    }

    val cancelMessage: MutableLiveData<String> by lazy {
        MutableLiveData<String>()
    }

    /**
     * Set to true when refreshLeave starts and to false on either outcome; the delete and cancel
     * calls never change it.
     */
    val loading: MutableLiveData<Boolean> by lazy {
        MutableLiveData<Boolean>()
    }

    fun loadLeave(employeeLeave: EmployeeLeave, availableCalendars: ArrayList<LeaveCalendar>) {
        // After a rotation the screen passes its intent's leave again; the one kept here, which
        // refreshLeave may have fetched after an edit, stays.
        if (this::employeeLeave.isInitialized) return
        this.employeeLeave = employeeLeave
        this.availableCalendars = availableCalendars
    }

    fun refreshLeave(activity: Activity) {
        loading.value = true

        // The result of getLeaveRequest is kept so that onError can be checked on the same outcome
        // after the onSuccess branch has run.
        viewModelScope.launch {
            val result = tcpLeaveManager.getLeaveRequest(activity, employeeLeave.requestId)
                .onSuccess { leaveRequest ->
                    loading.value = false
                    // The fetched request replaces the held one before the state is rebuilt, so
                    // the screen shows the fresh data and a later loadLeave keeps it.
                    employeeLeave = leaveRequest
                    populateUiState(activity)
                }

            result.onError {
                loading.value = false
                message.value = it.joinedMessage
            }
        }
    }

    fun populateUiState(activity: Activity) {
        val startTime = employeeLeave.startTime
        // The overall status goes through the same mapper as the per-level rows, so the main
        // status and the level rows share text and colour rules.
        val mainStatus = statusFormatter.toUi(activity, employeeLeave.status)
        val leaveTypeDescription = detailsFormatter.format(employeeLeave)
        // For example, 8 hours requested gives "8" followed by a space and the short hour unit
        // string.
        val hours = "${employeeLeave.hoursRequested} ${activity.getString(R.string.hour_short)}"
        val levelViews = ArrayList<View>()

        // Levels are added in order 1, 2, 3, and any level whose status is NONE is skipped, so the
        // list holds zero to three rows.
        with(employeeLeave) {
            addLevelStatusView(levelViews, activity, 1, level1Status)
            addLevelStatusView(levelViews, activity, 2, level2Status)
            addLevelStatusView(levelViews, activity, 3, level3Status)

            // Setting value directly is allowed because refreshLeave calls this from a
            // viewModelScope coroutine, which runs on the main thread.
            uiState.value =
                InitialUIState(
                    canEdit,
                    canDelete,
                    canCancel,
                    dateRequestedFormatted,
                    mainStatus,
                    employeeName,
                    startTime.time(activity),
                    hours,
                    leaveTypeDescription,
                    noticeDays.toString(),
                    levelViews,
                    dateSubmittedText,
                    description,
                    response
                )
        }

    }

    fun deleteRequest(context: Context) {
        viewModelScope.launch {
            // First attempt without notification; its failures are sorted by postResult into
            // deleteMessage, errorMessage or message.
            val result = tcpLeaveManager.deleteLeaveRequest(context, employeeLeave.requestId, notify = false)
                .onSuccess {
                    successEvent.value = Unit
                }

            result.onError {
                postResult(it, deleteMessage)
            }
        }
    }

    fun confirmDelete(context: Context) {
        viewModelScope.launch {
            val result =
                tcpLeaveManager.deleteLeaveRequest(context, employeeLeave.requestId, notify = true)
                    .onSuccess {
                        successEvent.value = Unit
                    }

            result.onError {
                message.value = it.joinedMessage
            }
        }
    }

    fun cancelRequest(context: Context) {
        viewModelScope.launch {
            // Cancel follows the same two-step pattern as delete, with code-20 errors going to
            // cancelMessage.
            val result = tcpLeaveManager.cancelLeaveRequest(context, employeeLeave.requestId, notify = false)
                .onSuccess {
                    successEvent.value = Unit
                }

            result.onError {
                postResult(it, cancelMessage)
            }
        }
    }

    fun confirmCancel(context: Context) {
        viewModelScope.launch {
            val result =
                tcpLeaveManager.cancelLeaveRequest(context, employeeLeave.requestId, notify = true)
                    .onSuccess {
                        successEvent.value = Unit
                    }

            result.onError {
                message.value = it.joinedMessage
            }
        }
    }

    fun createEditIntent(context: Context): Intent {
        // The calendars from loadLeave and this request's id let the new-leave screen open in edit
        // mode for this request.
        return TcpNewLeaveActivity.createIntent(context, availableCalendars, employeeLeave.requestId)
    }

    private fun addLevelStatusView(
        levelStatusViews: MutableList<View>,
        activity: Activity,
        level: Int,
        status: LeaveStatus
    ) {
        if (status == LeaveStatus.NONE) {
            return
        }

        TwoTextRowBinding.inflate(activity.layoutInflater).apply {
            // Locale.US fixes how the level number is formatted whatever the device locale; level
            // 2 fills the format's placeholder with 2.
            primaryText.text = String.format(Locale.US, activity.getString(R.string.level_format), level)

            val mappedStatus = statusFormatter.toUi(activity, status)
            secondaryText.text = mappedStatus.text

            // mappedStatus.color is a colour resource id, resolved here to a colour value and
            // applied to both texts of the row.
            val color = ContextCompat.getColor(activity, mappedStatus.color)
            primaryText.setTextColor(color)
            secondaryText.setTextColor(color)

            // Rows are inflated without a parent, so only the root is collected; the screen
            // attaches them from levelStatusViews.
            levelStatusViews.add(root)
        }
    }

    // Error code 20 goes to the given screen message, 0 to the general error message, anything else to the plain message.
    private fun postResult(error: AppError, data: MutableLiveData<String>) {
        val message = error.joinedMessage

        when {
            // Code 20 is checked before code 0, so an error that matches both goes to the given
            // screen message.
            error.hasErrorCode(20) -> data.value = message
            error.hasErrorCode(0) -> errorMessage.value = message
            else -> this.message.value = message
        }
    }

    /**
     * Holds display-ready values: dates, times, hours and notice days are already strings, and the
     * level rows are already inflated views.
     */
    data class InitialUIState(
        val canEdit: Boolean,
        val canDelete: Boolean,
        val canCancel: Boolean,
        val dateRequested: String,
        val mainStatus: LeaveStatusUI,
        val employeeName: String,
        val startTime: String,
        val duration: String,
        val leaveType: SpannableStringBuilder,
        val noticeDays: String,
        val levelStatusViews: List<View>,
        val dateSubmitted: String,
        val description: String,
        val response: String
    )
}
