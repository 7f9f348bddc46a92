package com.zensato.app.tcp.content.response_data.leave

/**
 * Enum for the different leave statuses that an employee's submitted leave request can have.
 */
enum class LeaveStatus {
    /**
     * Parceled by name, so renaming a constant breaks reading EmployeeLeave back.
     */
    NONE,
    APPROVED,
    CANCELED,
    DENIED,
    PENDING
}
