/*
 * Pairs a numeric id with a name, parcels them as a long and then a string, and compares instances
 * by both fields.
 */
package com.selvavik.apps.tcp_employee_core.state.state_results.clock_operation

import android.os.Parcel
import android.os.Parcelable

class TCPBreak(
        val id: Long,
        val name: String
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is TCPBreak) return false

        if (id != other.id) return false
        if (name != other.name) return false

        return true
    }

    override fun hashCode(): Int {
        // Long.hashCode folds the high and low 32 bits together, so id 1 hashes to 1; with name
        // "a" (97) the result is 31*1+97 = 128.
        var result = id.hashCode()
        result = 31 * result + name.hashCode()
        return result
    }

    override fun toString(): String {
        return "TCPBreak(id=$id, name=$name)"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeString(name)
    }

    companion object CREATOR : Parcelable.Creator<TCPBreak> {
        override fun createFromParcel(parcel: Parcel): TCPBreak {
            // Reads the long before the string to mirror writeToParcel; a null name makes !!
            // throw.
            return TCPBreak(
                    parcel.readLong(),
                    parcel.readString()?.toString()!!)
        }

        override fun newArray(size: Int): Array<TCPBreak?> {
            return arrayOfNulls(size)
        }
    }
}
