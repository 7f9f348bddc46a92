/*
 * Gson model of camera settings: a height and a width in pixels, plus a flag for the front-facing
 * camera direction.
 */
package com.selvavik.apps.tcp_employee_core.content.response.clock_operation

import com.google.gson.annotations.SerializedName

data class CameraOptions(
    @SerializedName("IntHeightInPixel") val heightInPixel: Int,
    @SerializedName("IntWidthInPixel") val widthInPixel: Int,
    @SerializedName("BlnIsFrontFaceCameraDirection") val isFontFaceCameraActive: Boolean
)
