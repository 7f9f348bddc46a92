/*
 * Gson fills this from one JSON approval entry, mapping each server key to a property.
 */
package com.selvavik.apps.tcp_employee_core.content.response.hours

import com.google.gson.annotations.SerializedName

/**
 * canEdit and approvalType are non-nullable; the rest allow null.
 */
data class HourApprovalItem(
    @SerializedName("BlnCanEdit") val canEdit : Boolean,
    @SerializedName("BlnIsApproved") val isApproved : Boolean?,
    @SerializedName("BlnIsUserApprovalName") val isUserApprovalName: Boolean?,
    @SerializedName("LngApprovalType") val approvalType : Long,
    @SerializedName("StrApprovalUser") val approvalUser : String?,
)
