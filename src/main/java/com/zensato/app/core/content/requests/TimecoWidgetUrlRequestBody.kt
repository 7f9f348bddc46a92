/*
 * Unlike the others it does not extend APIV2PostData; SerializedName fixes the JSON keys.
 */
package com.zensato.app.core.content.requests

import com.google.gson.annotations.SerializedName

data class TimecoWidgetUrlRequestBody(
    @SerializedName("EmployeeId") val id: String,
    @SerializedName("Company") val company: Company
)
