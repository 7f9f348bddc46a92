/*
 * Gson form of one custom field, with the record id as both a number and text and a nullable
 * value.
 */
package com.selvavik.apps.tcp_employee_core.content.request.clock_operation

import com.google.gson.annotations.SerializedName

data class ObjCustomFieldControlCustomField(
    @SerializedName("LngRecordId")
    val recordIdLong: Long,
    @SerializedName("StrRecordId")
    val recordIdString: String,
    @SerializedName("StrValue")
    val value: String?,
)
