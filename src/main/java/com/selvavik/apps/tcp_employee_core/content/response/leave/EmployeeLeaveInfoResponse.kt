/*
 * Holds the two permission flags, add and edit, read from the BlnCanAdd and BlnCanEdit JSON keys.
 */
package com.selvavik.apps.tcp_employee_core.content.response.leave

import com.google.gson.annotations.SerializedName

data class EmployeeLeaveInfoResponse(
        //Creating
        @SerializedName("BlnCanAdd") val canAdd: Boolean,
        //Editing
        @SerializedName("BlnCanEdit") val canEdit: Boolean
)
