/*
 * Job code entry deserialized by Gson, which pairs the record id and description with a combined
 * id-and-description string and the BlnIsDefault flag.
 */
package com.selvavik.apps.tcp_employee_core.content.response.clock_operation

import com.google.gson.annotations.SerializedName

data class EmployeeJobCode(
    @SerializedName("LngRecordId")
    val recordId : Long,
    @SerializedName("StrDescription")
    val name : String,
    @SerializedName("StrIdAndDescription")
    val idAndDescription : String,
    @SerializedName("BlnIsDefault")
    val default : Boolean,
)
