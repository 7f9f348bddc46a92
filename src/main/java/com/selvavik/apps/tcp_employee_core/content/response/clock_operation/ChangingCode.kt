/*
 * Parcelable pair of a long id and a name: writeToParcel writes the id and then the name, and
 * Creator reads them back in that same order.
 */
package com.selvavik.apps.tcp_employee_core.content.response.clock_operation

import android.os.Parcel
import android.os.Parcelable

open class ChangingCode(val id: Long, val name: String) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeString(name)
    }

    class Creator : Parcelable.Creator<ChangingCode> {
        override fun createFromParcel(parcel: Parcel): ChangingCode {
            // If the parcel holds a null string for the name, the !! assertion throws here.
            return ChangingCode(parcel.readLong(), parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<ChangingCode?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<ChangingCode> = Creator()
    }
}
