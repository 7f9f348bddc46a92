/*
 * Gson reads LngRecordId and StrName from each entry of the work-profile array in WorkProfileData.
 */
package com.selvavik.apps.tcp_employee_core.content.response.clock_operation

import com.google.gson.annotations.SerializedName

data class WorkProfileObject(
    @SerializedName("LngRecordId")
    val recordId: Long,
    @SerializedName("StrName")
    val name: String
)
