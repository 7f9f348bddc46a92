/*
 * Holds a time string with its formatted form, and parcels both as two strings in the same order
 * they are read back.
 */
package com.selvavik.apps.tcp_employee_core.state.state_results.clock_operation.custom_field

import android.os.Parcel
import android.os.Parcelable

data class CustomTime(
    val time: String,
    val formattedTime: String
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(time)
        dest.writeString(formattedTime)
    }

    companion object CREATOR : Parcelable.Creator<CustomTime> {
        override fun createFromParcel(parcel: Parcel): CustomTime {
            // Both strings are read with !!, so a parcel holding a null string here throws instead
            // of producing a CustomTime.
            return CustomTime(
                time = parcel.readString()!!,
                formattedTime = parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<CustomTime?> {
            return arrayOfNulls(size)
        }
    }
}
