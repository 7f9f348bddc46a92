/*
 * Carries the server's note settings, namely whether a note may be added and a title, as read by
 * Gson.
 */
package com.selvavik.apps.tcp_employee_core.content.response.hours

import com.google.gson.annotations.SerializedName

data class WorkSegmentNotesConfigResponse(
    @SerializedName("BlnCanAddNote")
    val canAdd: Boolean,
    @SerializedName("StrTitle")
    val title: String
)
