package com.zensato.app.tcp.content.response_data.leave

import com.zensato.app.tcp.content.response.leave.LeaveCalendar

/**
 * Leave requests configuration.
 */
data class LeaveRequestsConfiguration(
        val canAdd: Boolean,
        val defaultCalendar: LeaveCalendar
)
