/*
 * Gson request body with three tracked text inputs, each under its own JSON key. Each slot is
 * nullable, so any of them may be absent.
 */
package com.selvavik.apps.tcp_employee_core.content.request.clock_operation

import com.google.gson.annotations.SerializedName

data class TrackedFieldBody(
    @SerializedName("ObjTextInputTrack1") val firstTrackedField: TrackedFieldItem?,
    @SerializedName("ObjTextInputTrack2") val secondTrackedField: TrackedFieldItem?,
    @SerializedName("ObjTextInputTrack3") val thirdTrackedField: TrackedFieldItem?,
)
