/*
 * Pairs one non-null hours summary with a list of time segments, which may be empty.
 */
package com.selvavik.apps.tcp_employee_core.content.response_data.hours

data class EmployeeHours(
    val hoursSummary: HoursSummary,
    val timeSegments: List<TimeSegment>
)
