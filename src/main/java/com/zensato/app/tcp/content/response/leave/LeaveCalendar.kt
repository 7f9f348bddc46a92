/*
 * Packs a leave calendar's id and name into a Parcel and rebuilds it through the CREATOR
 * companion, so it can pass between Android components.
 */
package com.zensato.app.tcp.content.response.leave

import android.os.Parcel
import android.os.Parcelable

data class LeaveCalendar(val id: Long,
                         val name: String): Parcelable {

    /**
     * Reads follow writeToParcel's order, long then string; the !! throws if name comes back null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readString()!!
    )

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(id)
        out.writeString(name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LeaveCalendar> {

        override fun createFromParcel(parcel: Parcel): LeaveCalendar {
            return LeaveCalendar(parcel)
        }

        override fun newArray(size: Int): Array<LeaveCalendar?> {
            return arrayOfNulls(size)
        }
    }

}
