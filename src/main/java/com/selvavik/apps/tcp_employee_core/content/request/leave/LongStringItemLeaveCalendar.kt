/*
 * Wraps a leave calendar id that Gson serializes under the key LngKey.
 */
package com.selvavik.apps.tcp_employee_core.content.request.leave

import com.google.gson.annotations.SerializedName

data class LongStringItemLeaveCalendar(
    @SerializedName("LngKey")
    val calendarId: Long
)
