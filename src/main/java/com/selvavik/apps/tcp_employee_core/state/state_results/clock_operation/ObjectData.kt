/*
 * An id and name pair, used as the entries of BreakTypeData's break list, that writes itself to a
 * Parcel as an int followed by a string.
 */
package com.selvavik.apps.tcp_employee_core.state.state_results.clock_operation

import android.os.Parcel
import android.os.Parcelable

data class ObjectData(
    val id: Int,
    val name: String
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ObjectData> {
            override fun createFromParcel(parcel: Parcel): ObjectData {
                // The name is read with a non-null assertion, so a null string in the parcel
                // throws instead of producing an entry.
                return ObjectData(
                    id = parcel.readInt(),
                    name = parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<ObjectData?> = arrayOfNulls(size)
        }
    }
}
