/*
 * Gson model carrying a single string, the feature title mapped from StrFeatureTitle.
 */
package com.selvavik.apps.tcp_employee_core.content.response.clock_operation

import com.google.gson.annotations.SerializedName

data class BreakFeatureInfoObject(
    @SerializedName("StrFeatureTitle")
    val featureTitle: String
)
