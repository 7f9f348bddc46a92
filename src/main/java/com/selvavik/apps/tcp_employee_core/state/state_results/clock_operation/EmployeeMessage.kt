/*
 * Carries one employee message with a mutable isMarked flag. It flattens the message into an
 * Android Parcel as a long, three strings and two ints, and createFromParcel reads them back in
 * the same order.
 */
package com.selvavik.apps.tcp_employee_core.state.state_results.clock_operation

import android.os.Parcel
import android.os.Parcelable

data class EmployeeMessage(
    val recordId: Long,
    val dateSentFormatted: String,
    val sentByUserName: String,
    val message: String,
    val canBeMarked: Boolean,
    var isMarked: Boolean) : Parcelable {

    companion object CREATOR : Parcelable.Creator<EmployeeMessage> {
        override fun createFromParcel(parcel: Parcel): EmployeeMessage {
            // Reads must follow writeToParcel's order exactly, because a Parcel holds no field
            // names. A null string read fails at the !! with an exception.
            return EmployeeMessage(
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<EmployeeMessage?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(recordId)
        dest.writeString(dateSentFormatted)
        dest.writeString(sentByUserName)
        dest.writeString(message)
        // Booleans are written as 1 or 0, and the reader treats any nonzero int as true.
        dest.writeInt(if (canBeMarked) 1 else 0)
        dest.writeInt(if (isMarked) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

}
