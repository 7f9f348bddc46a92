/*
 * Holds the list of employee messages that Gson reads from the ArrEmployeeMessages key.
 */
package com.selvavik.apps.tcp_employee_core.content.response.clock_operation

import com.google.gson.annotations.SerializedName

data class MessageData(
    @SerializedName("ArrEmployeeMessages")
    val employeeMessages : List<MessageObject>
)
