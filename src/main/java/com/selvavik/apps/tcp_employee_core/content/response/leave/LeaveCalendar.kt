/*
 * A plain id and name pair that @Parcelize makes Parcelable.
 */
package com.selvavik.apps.tcp_employee_core.content.response.leave

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class LeaveCalendar(
	val id: Long,
	val name: String
): Parcelable
