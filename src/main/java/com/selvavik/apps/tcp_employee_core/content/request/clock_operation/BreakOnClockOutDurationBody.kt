/*
 * Wraps a duration string under HrmValue, passed through without any checking.
 */
package com.selvavik.apps.tcp_employee_core.content.request.clock_operation

import com.google.gson.annotations.SerializedName

data class BreakOnClockOutDurationBody(@SerializedName("HrmValue") val time: String)
