package com.selvavik.apps.tcp_employee_core.content.request.clock_operation

import com.google.gson.annotations.SerializedName

/**
 * The string is sent unchanged under TimValue; callers supply its format.
 */
data class BreakOnClockOutTimeBody(@SerializedName("TimValue") val time: String)
