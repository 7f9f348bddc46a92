/*
 * Holds one note's text with its entry date, which is kept as an unparsed string.
 */
package com.selvavik.apps.tcp_employee_core.content.response_data.hours

data class SegmentNote(
    val dateEntered: String,
    val note: String
)
