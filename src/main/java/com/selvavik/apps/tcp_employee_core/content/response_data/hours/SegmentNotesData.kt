/*
 * Groups notes under a title with a canAdd flag, and the notes list may be empty.
 */
package com.selvavik.apps.tcp_employee_core.content.response_data.hours

data class SegmentNotesData(
    val canAdd: Boolean,
    val notes: List<SegmentNote>,
    val title: String
)
