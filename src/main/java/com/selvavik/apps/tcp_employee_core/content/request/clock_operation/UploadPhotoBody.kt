/*
 * Gson body for a photo upload with a prefix, image data and a source that defaults to an empty
 * string. The fields are private, so Gson reads them by reflection.
 */
package com.selvavik.apps.tcp_employee_core.content.request.clock_operation

import com.google.gson.annotations.SerializedName

class UploadPhotoBody(
    @SerializedName("StrEncodePrefix") private val encodedPrefix: String,
    @SerializedName("StrImageData") private val imageData: String,
    @SerializedName("_StrImageSrc") private val imageSrc: String = "",
)
