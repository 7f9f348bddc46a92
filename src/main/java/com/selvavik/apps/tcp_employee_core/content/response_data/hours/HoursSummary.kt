/*
 * Holds hour totals as nullable strings, so a missing figure arrives as null rather than zero,
 * while both labels and the approval-view flag must always be present.
 */
package com.selvavik.apps.tcp_employee_core.content.response_data.hours

data class HoursSummary(
    val contractHours: String?,
    val leaveHours: String?,
    val overallHours: String?,
    val overtime1Hours: String?,
    val overtime2Hours: String?,
    val compRegHours: String?,
    val compOvertime1Hours: String?,
    val compOvertime2Hours: String?,
    val regularHours: String?,
    val supplementalHours: String?,
    val supplementalLabel: String,
    val contractHoursLabel: String,
    val canViewEmployeeApproval: Boolean
)
