/*
 * Holds whether leave requests may be added, plus an optional default calendar that is null when
 * absent.
 */
package com.selvavik.apps.tcp_employee_core.content.response_data.leave

import com.selvavik.apps.tcp_employee_core.content.response.leave.LeaveCalendar

data class LeaveRequestsConfiguration(
    val canAdd: Boolean,
    val defaultCalendar: LeaveCalendar?
)
