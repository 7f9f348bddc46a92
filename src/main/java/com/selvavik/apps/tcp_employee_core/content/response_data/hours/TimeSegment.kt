/*
 * Holds one time segment's punch times, approval and missed-punch flags, record id, codes and
 * display totals as an immutable-by-default data class.
 */
package com.selvavik.apps.tcp_employee_core.content.response_data.hours

/**
 * canViewNote is the only var, so it can change after construction; times and totals stay Strings
 * and need parsing before any arithmetic.
 */
data class TimeSegment(val timeIn: String, val timeOut: String, val segmentApprovalOption: SegmentApprovalOption, val hasNote: Boolean, var canViewNote: Boolean, val isApprovedMissedIn :Boolean, val isApprovedMissedOut :Boolean, val segmentPosition: SegmentPosition, val isMissedIn: Boolean,
                       val isMissedOut: Boolean, val recordId: Long, val costCode: String, val breakLength: String, val segmentTotal: String, val shiftTotal: String,
                       val weekTotal: String, val jobCode: String, val track1: String, val track2: String, val track3: String)
