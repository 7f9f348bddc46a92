/*
 * Gson reads the BlnCanAccessNoteManagement flag into canViewShiftNotes, the single property here.
 */
package com.selvavik.apps.tcp_employee_core.content.response.hours

import com.google.gson.annotations.SerializedName

data class ViewHoursInformationResponse(
    @SerializedName("BlnCanAccessNoteManagement") val canViewShiftNotes : Boolean
)
