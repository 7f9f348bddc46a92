/*
 * Lists the states a leave request and each of its approval levels can take.
 */
package com.selvavik.apps.tcp_employee_core.content.response_data.leave

enum class LeaveStatus {
    NONE,
    APPROVED,
    CANCELED,
    DENIED,
    PENDING
}
