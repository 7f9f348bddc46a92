/*
 * Gson fills this response from a JSON object whose only field, ObjLongStringItemLeaveCalendar,
 * becomes a LongStringItem.
 */
package com.selvavik.apps.tcp_employee_core.content.response.leave

import com.google.gson.annotations.SerializedName
import com.selvavik.apps.tcp_employee_core.content.response.LongStringItem

data class SelectLeaveCalendarResponse(
    @SerializedName("ObjLongStringItemLeaveCalendar")
    val longStringItemLeaveCalendar: LongStringItem
)
