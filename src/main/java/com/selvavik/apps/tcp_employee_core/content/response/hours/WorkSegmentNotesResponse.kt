/*
 * Gson maps the ArrWorkSegmentNotes JSON array onto a list of work segment notes.
 */
package com.selvavik.apps.tcp_employee_core.content.response.hours

import com.google.gson.annotations.SerializedName

data class WorkSegmentNotesResponse(
    @SerializedName("ArrWorkSegmentNotes")
    val notes: List<WorkSegmentNote>
)
