/*
 * Gson target whose single field takes the ObjLongStringItemLeaveCalendar JSON key, parsed as a
 * LongStringItem.
 */
package com.zensato.app.tcp.content.response.leave

import com.google.gson.annotations.SerializedName
import com.zensato.app.tcp.content.response.LongStringItem

data class LeaveCalendarInfoResponse(
    @SerializedName("ObjLongStringItemLeaveCalendar")
    val longStringItemLeaveCalendar: LongStringItem
)
