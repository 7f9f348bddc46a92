/*
 * Carries a title and a date time string and parcels them as two strings, title first; equals,
 * hashCode and toString all use both fields.
 */
package com.selvavik.apps.tcp_employee_core.state.state_results.clock_operation

import android.os.Parcel
import android.os.Parcelable

class ClockData constructor(val title: String,
                            val dateTimeFormatted: String //date time in string format
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<ClockData> {
        override fun createFromParcel(parcel: Parcel): ClockData {
            // Reads in write order; a null string in the parcel fails the !! check with a
            // NullPointerException instead of building a ClockData.
            return ClockData(
                    parcel.readString()!!,
                    parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<ClockData?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(dateTimeFormatted)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is ClockData) return false

        if (title != other.title) return false
        if (dateTimeFormatted != other.dateTimeFormatted) return false

        return true
    }

    override fun hashCode(): Int {
        var result = title.hashCode()
        // Combines the two hashes with multiplier 31: for title "a" (97) and text "b" (98) the
        // result is 31*97+98 = 3105.
        result = 31 * result + dateTimeFormatted.hashCode()
        return result
    }

    override fun toString(): String {
        return "ClockData(title=$title, dateTimeFormatted=$dateTimeFormatted)"
    }
}
