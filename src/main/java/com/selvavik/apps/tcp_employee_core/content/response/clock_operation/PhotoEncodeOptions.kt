/*
 * Holds a single encode-prefix string that Gson reads from the response.
 */
package com.selvavik.apps.tcp_employee_core.content.response.clock_operation

import com.google.gson.annotations.SerializedName

data class PhotoEncodeOptions(
    @SerializedName("StrEncodePrefix") val encodePrefix: String
)
