/*
 * Boolean wrapper for BlnValue, the same shape as BlnValueBody but with a public value.
 */
package com.selvavik.apps.tcp_employee_core.content.request.clock_operation

import com.google.gson.annotations.SerializedName

data class BreakOnClockOutBreakInput(@SerializedName("BlnValue") val value: Boolean)
