/*
 * Carries one leave entry together with its display-ready texts. LeaveItem binds every field
 * except employeeLeave. Because leaveTypeText is a SpannableStringBuilder, it can carry styling
 * spans into the view.
 */
package com.selvavik.apps.tcp_employee.adapter.items.leave

import android.text.SpannableStringBuilder
import com.selvavik.apps.tcp_employee.use_cases.leave.LeaveStatusUiMapper.LeaveStatusUI
import com.selvavik.apps.tcp_employee_core.content.response_data.leave.EmployeeLeave

data class TcpLeaveItemData(
    val employeeLeave: EmployeeLeave,
    val dayText: String,
    val monthText: String,
    val startTime: String,
    val duration: String,
    val leaveTypeText: SpannableStringBuilder,
    val leaveStatusUI: LeaveStatusUI
)
