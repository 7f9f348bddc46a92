/*
 * Gson model holding a single text value mapped from the StrText key.
 */
package com.selvavik.apps.tcp_employee_core.content.response.clock_operation

import com.google.gson.annotations.SerializedName

data class BreakInput(
    @SerializedName("StrText")
    val text: String
)
