/*
 * Names a point in time and moves the pair through a Parcel, writing the name as a string and the
 * Date through Java serialization.
 */
package com.selvavik.apps.tcp_employee_core.state.state_results.clock_operation

import android.os.Parcel
import android.os.Parcelable

import java.util.Date

data class TimeData(
    val name : String,
    val time : Date): Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        // Date is Serializable, so it is stored as a serialized object and read back with
        // readSerializable plus a cast.
        parcel.writeSerializable(time)
    }

    companion object CREATOR : Parcelable.Creator<TimeData> {
        override fun createFromParcel(parcel: Parcel): TimeData {
            return TimeData(
                parcel.readString()!!,
                parcel.readSerializable() as Date
            )
        }

        override fun newArray(size: Int): Array<TimeData?> {
            return arrayOfNulls(size)
        }
    }
}
