/*
 * Location payload for Gson, where omitted arguments default to 0.0 coordinates, accuracy 5, and a
 * timestamp in epoch milliseconds taken when each instance is built.
 */
package com.selvavik.apps.tcp_employee_core.content.request.clock_operation

import com.google.gson.annotations.SerializedName

data class GeoPositionData(
    @SerializedName("DblLatitude")
    val latitude: Double = 0.0,
    @SerializedName("DblLongitude")
    val longitude: Double = 0.0,
    @SerializedName("IntAccuracy")
    val accuracy: Int = 5,
    @SerializedName("StrTimestamp")
    val timestamp: Long = System.currentTimeMillis()
)
