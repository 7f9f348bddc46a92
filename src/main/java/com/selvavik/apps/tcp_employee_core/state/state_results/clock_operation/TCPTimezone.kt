/*
 * Pairs a string id with a name, parcels both as strings with the id first, and gives them value
 * equality, hashing and toString.
 */
package com.selvavik.apps.tcp_employee_core.state.state_results.clock_operation

import android.os.Parcel
import android.os.Parcelable

class TCPTimezone(
        val id: String,
        val name: String
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is TCPTimezone) return false

        if (id != other.id) return false
        if (name != other.name) return false

        return true
    }

    override fun hashCode(): Int {
        // The id's hash times 31 plus the name's hash. Id "a" (97) and name "b" (98) give 3105,
        // while the swapped pair gives 31*98+97 = 3135, so field order matters.
        var result = id.hashCode()
        result = 31 * result + name.hashCode()
        return result
    }

    override fun toString(): String {
        return "TCPTimezone(id=$id, name=$name)"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(name)
    }

    companion object CREATOR : Parcelable.Creator<TCPTimezone> {
        override fun createFromParcel(parcel: Parcel): TCPTimezone {
            // Strings are read in write order, id then name; if either one is null, construction
            // stops at !!.
            return TCPTimezone(
                    parcel.readString()?.toString()!!,
                    parcel.readString()?.toString()!!
            )
        }

        override fun newArray(size: Int): Array<TCPTimezone?> {
            return arrayOfNulls(size)
        }
    }
}
