/*
 * Groups camera settings, namely a width, a height and a camera flag, with an encode prefix and
 * three text fields, and writes them to a Parcel in declaration order. createFromParcel reads them
 * back in that same order.
 */
package com.selvavik.apps.tcp_employee_core.state.state_results.clock_operation

import android.os.Parcel
import android.os.Parcelable

data class PhotoConfiguration(
    val width: Int,
    val height: Int,
    val isFontFaceCamera: Boolean,
    val encodePrefix: String,
    val retakePhotoText: String,
    val takePhotoText: String,
    val cameraAccessMessage: String) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Width and height are stored as plain ints with no range check, so zero or negative
        // values pass through the round trip unchanged.
        dest.writeInt(width)
        dest.writeInt(height)
        // The flag is written as 1 or 0 and is read back as true for any nonzero int.
        dest.writeInt(if (isFontFaceCamera) 1 else 0)
        dest.writeString(encodePrefix)
        dest.writeString(retakePhotoText)
        dest.writeString(takePhotoText)
        dest.writeString(cameraAccessMessage)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PhotoConfiguration> {
            override fun createFromParcel(parcel: Parcel): PhotoConfiguration {
                // All four strings are read with non-null assertions in the order they were
                // written, so a null in any of those slots throws NullPointerException.
                return PhotoConfiguration(
                    width = parcel.readInt(),
                    height = parcel.readInt(),
                    isFontFaceCamera = parcel.readInt() != 0,
                    encodePrefix = parcel.readString()!!,
                    retakePhotoText = parcel.readString()!!,
                    takePhotoText = parcel.readString()!!,
                    cameraAccessMessage = parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<PhotoConfiguration?> = arrayOfNulls(size)
        }
    }
}
