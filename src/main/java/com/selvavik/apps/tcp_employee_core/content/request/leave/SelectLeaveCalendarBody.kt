/*
 * Nests a LongStringItemLeaveCalendar so Gson sends the calendar id inside a nested object.
 */
package com.selvavik.apps.tcp_employee_core.content.request.leave

import com.google.gson.annotations.SerializedName

class SelectLeaveCalendarBody(
    @SerializedName("objLongStringItemLeaveCalendar")
    val leaveCalendar: LongStringItemLeaveCalendar
)
