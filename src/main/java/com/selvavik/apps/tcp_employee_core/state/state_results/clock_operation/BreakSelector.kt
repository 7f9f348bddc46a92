/*
 * Describes a choice between entering a break and not entering one: two flags plus the title of
 * each option, all written to and read from a Parcel.
 */
package com.selvavik.apps.tcp_employee_core.state.state_results.clock_operation

import android.os.Parcel
import android.os.Parcelable

data class BreakSelector(
    val isBreakSelectionRequired: Boolean,
    val isEnterBreakSelected: Boolean,
    val enterBreakOptionTitle: String,
    val doNotEnterBreakOptionTitle: String,
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Each flag is stored as an int, 1 for true and 0 for false. createFromParcel turns any
        // nonzero int back into true, so a stray value such as 2 would still read as true.
        dest.writeInt(if (isBreakSelectionRequired) 1 else 0)
        dest.writeInt(if (isEnterBreakSelected) 1 else 0)
        dest.writeString(enterBreakOptionTitle)
        dest.writeString(doNotEnterBreakOptionTitle)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<BreakSelector> {
            override fun createFromParcel(parcel: Parcel): BreakSelector {
                // Fields are read back in write order: the two flags, then the enter-break title,
                // then the do-not-enter title.
                return BreakSelector(
                    isBreakSelectionRequired = parcel.readInt() != 0,
                    isEnterBreakSelected = parcel.readInt() != 0,
                    enterBreakOptionTitle = parcel.readString()!!,
                    doNotEnterBreakOptionTitle = parcel.readString()!!,
                )
            }

            override fun newArray(size: Int): Array<BreakSelector?> = arrayOfNulls(size)
        }
    }
}
