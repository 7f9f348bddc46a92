/*
 * Gson reads the underscored keys into id and name; this one is not Parcelable.
 */
package com.selvavik.apps.tcp_employee_core.content.response.leave

import com.google.gson.annotations.SerializedName

data class LeaveCalendarResponse(
	@SerializedName("_LngValue")
	val id: Long,
	@SerializedName("_StrText")
	val name: String
)
