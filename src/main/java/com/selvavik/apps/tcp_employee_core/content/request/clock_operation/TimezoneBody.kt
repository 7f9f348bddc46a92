/*
 * Gson request body that sends the selected timezone choices as a JSON string array.
 */
package com.selvavik.apps.tcp_employee_core.content.request.clock_operation

import com.google.gson.annotations.SerializedName

data class TimezoneBody(
    @SerializedName("ArrSelectedSelections") val selections: List<String>,
)
