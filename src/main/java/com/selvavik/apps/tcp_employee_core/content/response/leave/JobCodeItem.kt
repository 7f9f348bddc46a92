/*
 * Gson reads the underscored JSON keys into id and name, and @Parcelize makes the item writable to
 * a Parcel.
 */
package com.selvavik.apps.tcp_employee_core.content.response.leave

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class JobCodeItem(
	@SerializedName("_LngValue")
	val id: Long,
	@SerializedName("_StrText")
	val name: String
): Parcelable
