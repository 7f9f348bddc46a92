/*
 * Backs a leave details screen: it loads the employee item, the leave and its approver, and it
 * cancels, approves, rejects or unapproves a leave through the leave manager. The suspend loaders
 * do database and manager work on Dispatchers.IO and build their ResultState on Dispatchers.Main.
 * approveUnApproveLeave does not return a value; it launches in viewModelScope and reports its
 * outcome through actionResult. On success it also refreshes the change mediator target and
 * records an analytics event.
 */
package com.zensato.apps.humandroid.viewmodels.leave

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zensato.app.core.database.DatabaseManager
import com.zensato.app.core.manager.LeaveManager
import com.zensato.app.core.model.Employee
import com.zensato.app.core.model.Leave
import com.zensato.app.core.permissions.PermissionsManager
import com.zensato.apps.humandroid.R
import com.zensato.apps.humandroid.adapter.items.EmployeeScheduleItem2
import com.zensato.apps.humandroid.adapter.items.LeaveRequestItem
import com.zensato.apps.humandroid.analytics.AnalyticsTracker
import com.zensato.apps.humandroid.change_mediator.ChangeMediator
import com.zensato.apps.humandroid.use_cases.GenerateStaffItemUseCase
import com.zensato.apps.humandroid.use_cases.leave.LeaveFetcher
import com.selvavik.apps.common.content.response.onError
import com.selvavik.apps.common.content.response.onSuccess
import com.selvavik.apps.common.logging.Logger
import com.selvavik.apps.common.viewmodels.result.ErrorMessageResult
import com.selvavik.apps.common.viewmodels.result.ResultState
import com.selvavik.apps.common.viewmodels.result.SuccessResult
import java.sql.SQLException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LeaveDetailsViewModel(
    val persistence: DatabaseManager,
    private val leaveManager: LeaveManager,
    private val permissionHandler: PermissionsManager,
    private val analyticsReporter: AnalyticsTracker,
    private val changeMediator: ChangeMediator
) : ViewModel() {

    /**
     * Created on first access. Only approveUnApproveLeave writes it: finish is true with a
     * localized message on success, and false with the error's joined message on failure.
     */
    val actionResult: MutableLiveData<LeaveActionData> by lazy {
        MutableLiveData()
    }

    data class LeaveActionData(val finish: Boolean, val text: String)

    /**
     * Builds a new use case on every call, so no state is kept between loads.
     */
    suspend fun loadEmployeeItem(context: Context, employeeId: Long): EmployeeScheduleItem2 {
        return GenerateStaffItemUseCase(permissionHandler, persistence)
            .invoke(context, employeeId)
    }

    /**
     * Passes isRequest through to the fetcher, which decides how the leave is fetched.
     */
    suspend fun reloadLeave(context: Context, leaveId: Long, isRequest: Boolean): ResultState {
        return LeaveFetcher(leaveManager).fetchLeave(context, leaveId, isRequest)
    }

    suspend fun loadApprover(context: Context, employeeId: Long): ResultState =
        withContext(Dispatchers.IO) {
            try {
                // An id of 0 skips the repository lookup and is treated the same as an employee
                // that was not found.
                val employee: Employee? =
                    if (employeeId != 0L) persistence.employeeRepository.getById(employeeId) else null

                if (employee != null) {
                    withContext(Dispatchers.Main) {
                        SuccessResult(employee)
                    }
                } else {
                    // A missing approver still gives a success, holding the "none" employee, so
                    // callers always get something to display.
                    withContext(Dispatchers.Main) {
                        SuccessResult(Employee.getNoneEmployee(context))
                    }
                }
            } catch (exception: SQLException) {
                // Only SQLException is caught and logged here; its message, or an empty string,
                // becomes the error text.
                withContext(Dispatchers.Main) {
                    Logger.logException(exception)
                    ErrorMessageResult(exception.message.orEmpty())
                }
            }
        }

    suspend fun cancelLeave(context: Context, leaveId: Long): ResultState =
        withContext(Dispatchers.IO) {
            try {
                // Cancelling goes through rejectLeave. Any throwable is turned into an
                // ErrorMessageResult.
                val result: Leave = leaveManager.rejectLeave(context, leaveId)

                withContext(Dispatchers.Main) {
                    SuccessResult(result)
                }
            } catch (exception: Throwable) {
                withContext(Dispatchers.Main) {
                    ErrorMessageResult(exception.message.orEmpty())
                }
            }
        }

    /**
     * The result comes from the leave resolver's canViewLeave check for this leave and the isWeb
     * flag.
     */
    fun canEditLeave(leave: Leave, isWeb: Boolean): Boolean =
        permissionHandler.leaveResolver.canViewLeave(leave, isWeb)

    fun approveUnApproveLeave(
        context: Context,
        approve: Boolean,
        leaveItem: LeaveRequestItem?,
        text: String = ""
    ) {
        // A null item makes the whole call do nothing, and nothing is posted to actionResult.
        leaveItem?.run {
            // The leave is read once before launching, so the coroutine and the message choice
            // below use that same instance.
            val leave = leave
            viewModelScope.launch {
                // Example: approve=false on an approved leave makes isLeaveApproved true, so
                // unApproveLeave runs. Approve=true gives status 1, and approve=false on an
                // unapproved leave gives status -1.
                val result =
                    if (!isLeaveApproved(approve, this@run)) {
                        // Approving or rejecting the leave
                        val status: Int =
                            if (approve) 1 else if (leave.isApproved) -3 else -1

                        leaveManager.approveOrRejectLeave(context, leave.id, status, text)
                    } else {
                        // Unapproving the leave
                        leaveManager.unApproveLeave(context, leave.id)
                    }

                // The refresh and analytics calls run only on success, before the result is
                // posted.
                result.onSuccess {
                    changeMediator.targetSixEight.refresh()
                    analyticsReporter.trackRequestManagement("Leave", approved = approve)

                    actionResult.value = LeaveActionData(
                        true, context.getString(
                            if (approve) {
                                R.string.str_leave_request_approved_message
                            } else if (leave.isApproved) {
                                R.string.str_leave_request_denied_message
                            } else {
                                R.string.str_leave_request_cancelled_message
                            }
                        )
                    )
                }.onError {
                    // finish=false tells the observer to stay on the screen and show the error
                    // text.
                    actionResult.value = LeaveActionData(false, it.joinedMessage)
                }
            }
        }
    }

    /**
     * Returns {@code true} if the user is not approving and the leave is already approved,
     * i.e. an existing approval is being revoked.
     *
     * @param approve a boolean indicating if the user is approving or disapproving the leave.
     * @param item the leave request item; must not be null when {@code approve} is false.
     * @return a boolean indicating if an approved leave is being unapproved
     */
    fun isLeaveApproved(approve: Boolean, item: LeaveRequestItem?): Boolean =
        !approve && item!!.leave.isApproved
}
