/*
 * Holds the two strings that LeaveExceptionItem shows in its row.
 */
package com.selvavik.apps.tcp_employee.adapter.items.leave

data class TcpLeaveExceptionData(val employeeNameAndNumber: String, val exceptionDescription: String)
