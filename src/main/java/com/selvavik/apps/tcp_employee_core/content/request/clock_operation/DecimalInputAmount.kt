/*
 * Carries an amount as text, serialized by Gson under the StrValue key.
 */
package com.selvavik.apps.tcp_employee_core.content.request.clock_operation

import com.google.gson.annotations.SerializedName

data class DecimalInputAmount(
    @SerializedName("StrValue")
    val value: String,
)
