/*
 * A cover employee with a record id and full name that is a ChangingCode and can be parceled.
 */
package com.zensato.app.tcp.content.response.clock_operation

import android.os.Parcel
import android.os.Parcelable

data class CoverEmployee(val recordId: Long, val fullName: String) : ChangingCode(recordId, fullName), Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(recordId)
        out.writeString(fullName)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CoverEmployee> {
        override fun createFromParcel(parcel: Parcel): CoverEmployee {
            // Reads the id, then the name, matching writeToParcel; a null name read from the
            // parcel throws.
            return CoverEmployee(parcel.readLong(), parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<CoverEmployee?> {
            return arrayOfNulls(size)
        }
    }
}
