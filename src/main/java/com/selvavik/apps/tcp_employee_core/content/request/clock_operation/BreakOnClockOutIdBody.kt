/*
 * Wraps an integer id that Gson writes under the LngValue key.
 */
package com.selvavik.apps.tcp_employee_core.content.request.clock_operation

import com.google.gson.annotations.SerializedName

data class BreakOnClockOutIdBody(@SerializedName("LngValue") val id: Int)
