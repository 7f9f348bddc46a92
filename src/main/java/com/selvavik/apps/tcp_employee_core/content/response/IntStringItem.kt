/*
 * Key-text pair read from JSON by Gson and made Parcelable so it can be passed between Android
 * components; writing and reading must use the same field order.
 */
package com.selvavik.apps.tcp_employee_core.content.response

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class IntStringItem(
    @SerializedName("IntKey") val id: Long,
    @SerializedName("StrText") val name: String
) : Parcelable {
    /**
     * Writes id, then name; createFromParcel reads them back in that same order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeLong(id)
            writeString(name)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<IntStringItem> {
        override fun createFromParcel(parcel: Parcel): IntStringItem {
            // The !! throws if the parcel held a null string in the name slot.
            return IntStringItem(parcel.readLong(), parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<IntStringItem?> {
            return arrayOfNulls(size)
        }
    }
}
