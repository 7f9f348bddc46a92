/*
 * Key-text pair parsed by Gson whose key may be absent, made Parcelable so it can travel between
 * Android components.
 */
package com.selvavik.apps.tcp_employee_core.content.response

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class LongStringItem(
    @SerializedName("LngKey")
    private val _id: Long?,
    @SerializedName("StrText")
    val name: String
) : Parcelable {
    /**
     * A missing key reads as 0, so callers cannot tell an absent key from a real key of 0.
     */
    val id: Long get() = _id ?: 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            // An int flag comes first, 0 for null and 1 when a long follows, so a null _id comes
            // back as null rather than 0.
            if (_id == null)
                writeInt(0)
            else {
                writeInt(1)
                writeLong(_id)
            }
            writeString(name)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LongStringItem> {
        override fun createFromParcel(parcel: Parcel): LongStringItem {
            return LongStringItem(
                if (parcel.readInt() == 0)
                    null
                else parcel.readLong(), parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<LongStringItem?> {
            return arrayOfNulls(size)
        }
    }
}
