/*
 * Groups what a photo capture step is given: camera options, photo encoding options, and three
 * display strings for the camera access prompt and the take and retake titles, each mapped by Gson
 * from its JSON key.
 */
package com.selvavik.apps.tcp_employee_core.content.response.clock_operation

import com.google.gson.annotations.SerializedName

data class GatherPhotoData(
    @SerializedName("ObjCameraOptions")
    val cameraOptions: CameraOptions,
    @SerializedName("ObjPhoto")
    val photoEncodeOptions: PhotoEncodeOptions,
    @SerializedName("StrEnableCameraAccessMessage")
    val cameraAccessMessage: String,
    @SerializedName("StrRetakePhoto")
    val retakePhotoTitle: String,
    @SerializedName("StrTakePhoto")
    val takePhotoTitle: String,
)
