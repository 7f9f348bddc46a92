/*
 * Caller input for a leave view: the date range and which leave statuses to include.
 */
package com.selvavik.apps.tcp_employee_core.content.request.leave

import java.util.Date

data class ViewEmployeeLeavesRequestData(
    val startDate: Date,
    val endDate: Date,
    val approved: Boolean,
    val canceled: Boolean,
    val denied: Boolean,
    val pending: Boolean
)
