/*
 * Holds five string fields and an int precision for one tracked item. It parcels them as five
 * strings and then the int, which the creator reads back in that order.
 */
package com.selvavik.apps.tcp_employee_core.state.state_results.clock_operation

import android.os.Parcel
import android.os.Parcelable

data class TrackedFiledItemData(
    val id: String,
    val maxValue: String,
    val minValue: String,
    val label: String,
    val initialValue: String,
    val precision: Int) : Parcelable {

    companion object CREATOR : Parcelable.Creator<TrackedFiledItemData> {
        override fun createFromParcel(parcel: Parcel): TrackedFiledItemData {
            // The five reads go by position, so swapping two writes would silently swap values
            // such as maxValue and minValue. A null string read throws at the !!.
            return TrackedFiledItemData(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt())
        }

        override fun newArray(size: Int): Array<TrackedFiledItemData?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(maxValue)
        dest.writeString(minValue)
        dest.writeString(label)
        dest.writeString(initialValue)
        dest.writeInt(precision)
    }

    override fun describeContents(): Int {
        return 0
    }
}
