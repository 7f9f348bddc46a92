/*
 * Carries the server flag that tells whether a clock operation is blocked when the location is
 * invalid.
 */
package com.selvavik.apps.tcp_employee_core.content.response.configuration

import com.google.gson.annotations.SerializedName

data class GeoLocationInformation(
    @SerializedName("BlnPreventClockOperationWithInvalidLocation")
    val preventClockOperationWithoutLocation: Boolean
)
