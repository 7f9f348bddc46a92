/*
 * One exception entry filled by Gson: StrDescription is stored as employeeName and StrId as
 * employeeId, and @Parcelize makes it Parcelable.
 */
package com.selvavik.apps.tcp_employee_core.content.response.leave

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class LeaveException(
	@SerializedName("IntType")
	val type: Int,
	@SerializedName("StrDescription")
	val employeeName: String,
	@SerializedName("StrException")
	val exception: String,
	@SerializedName("StrId")
	val employeeId: String
): Parcelable
