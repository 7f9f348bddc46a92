/*
 * Holds one leave exception: a type code, description text (stored as employeeName), exception
 * text and an id string, all filled by Gson from the annotated JSON keys. It also passes through a
 * Parcel, where writeToParcel and the Parcel constructor must keep the same field order.
 */
package com.zensato.app.tcp.content.response.leave

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class LeaveException(@SerializedName("IntType")
                          val type: Int,
                          @SerializedName("StrDescription")
                          val employeeName: String,
                          @SerializedName("StrException")
                          val exception: String,
                          @SerializedName("StrId")
                          val employeeId: String): Parcelable {

    /**
     * All three strings use !!, so a null read back for any of them throws.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!
    )

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(type)
        out.writeString(employeeName)
        out.writeString(exception)
        out.writeString(employeeId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LeaveException> {

        override fun createFromParcel(parcel: Parcel): LeaveException {
            return LeaveException(parcel)
        }

        override fun newArray(size: Int): Array<LeaveException?> {
            return arrayOfNulls(size)
        }
    }
}
