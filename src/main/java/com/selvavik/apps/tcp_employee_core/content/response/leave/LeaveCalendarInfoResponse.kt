/*
 * Wraps one calendar item from a JSON reply; it is nullable, so Gson leaves it null when the key
 * is absent.
 */
package com.selvavik.apps.tcp_employee_core.content.response.leave

import com.google.gson.annotations.SerializedName
import com.selvavik.apps.tcp_employee_core.content.response.LongStringItem

data class LeaveCalendarInfoResponse(
	@SerializedName("ObjLongStringItemLeaveCalendar")
	val longStringItemLeaveCalendar: LongStringItem?
)
