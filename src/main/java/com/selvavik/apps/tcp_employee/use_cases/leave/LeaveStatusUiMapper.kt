/*
 * Converts a leave status into a display color and a localized label; toUi is a plain lookup that
 * keeps no state between calls.
 */
package com.selvavik.apps.tcp_employee.use_cases.leave

import android.content.Context
import com.selvavik.apps.tcp_employee.EmployeeResourcesA
import com.selvavik.apps.tcp_employee.ResourceIds
import com.selvavik.apps.tcp_employee_core.content.response_data.leave.LeaveStatus

/** Maps a [LeaveStatus] to its display color and text label. */
class LeaveStatusUiMapper {

    /**
     * color holds the value taken from EmployeeResourcesA and text the resolved string; as a data
     * class, two instances compare equal by these values.
     */
    data class LeaveStatusUI(val color: Int, val text: String)

    fun toUi(context: Context, status: LeaveStatus): LeaveStatusUI {
        /**
         * Any status other than the four handled here gets the default color and an empty label,
         * with no string lookup.
         */
        return when (status) {
            LeaveStatus.APPROVED -> LeaveStatusUI(
                EmployeeResourcesA.leaveApprovedColor,
                context.getString(ResourceIds.leaveApproved)
            )
            LeaveStatus.DENIED -> LeaveStatusUI(
                EmployeeResourcesA.leaveDeniedColor,
                context.getString(ResourceIds.leaveDenied)
            )
            LeaveStatus.PENDING -> LeaveStatusUI(
                EmployeeResourcesA.leavePendingColor,
                context.getString(ResourceIds.leavePending)
            )
            LeaveStatus.CANCELED -> LeaveStatusUI(
                EmployeeResourcesA.leaveCanceledColor,
                context.getString(ResourceIds.leaveCanceled)
            )
            else -> LeaveStatusUI(EmployeeResourcesA.leaveDefaultColor, "")
        }
    }
}
