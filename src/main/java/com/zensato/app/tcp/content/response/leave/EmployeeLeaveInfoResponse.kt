/*
 * Two Gson-mapped flags stating whether leave requests may be added and whether they may be
 * edited.
 */
package com.zensato.app.tcp.content.response.leave

import com.google.gson.annotations.SerializedName

data class EmployeeLeaveInfoResponse(@SerializedName("BlnCanAdd")
                                     val canAdd: Boolean,
                                     @SerializedName("BlnCanEdit")
                                     val canEdit: Boolean)
