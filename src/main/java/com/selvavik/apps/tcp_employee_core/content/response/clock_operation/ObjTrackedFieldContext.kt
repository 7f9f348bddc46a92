/*
 * Holds up to three tracked text-input field definitions parsed by Gson; any slot is null when its
 * JSON key is missing.
 */
package com.selvavik.apps.tcp_employee_core.content.response.clock_operation

import com.google.gson.annotations.SerializedName

data class ObjTrackedFieldContext(
    @SerializedName("ObjTextInputTrack1") val firstTrackedFieldItem: TrackedFieldItem?,
    @SerializedName("ObjTextInputTrack2") val secondTrackedFieldItem: TrackedFieldItem?,
    @SerializedName("ObjTextInputTrack3") val thirdTrackedFieldItem: TrackedFieldItem?
)
