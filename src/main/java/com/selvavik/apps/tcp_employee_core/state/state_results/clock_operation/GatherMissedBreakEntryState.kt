/*
 * Reuses GatherBreakOnClockOutState for the missed-break-entry case, passing the same break data
 * and options up to the parent. It parcels them with its own layout and creator.
 */
package com.selvavik.apps.tcp_employee_core.state.state_results.clock_operation

import android.os.Parcel
import android.os.Parcelable
import com.selvavik.apps.tcp_employee_core.state.StateConfigurationOptions

class GatherMissedBreakEntryState(
    val gatherMissedBreakEntry: GatherBreakOnClockOut,
    val stateOptions: StateConfigurationOptions): GatherBreakOnClockOutState(gatherMissedBreakEntry, stateOptions), Parcelable {

    companion object CREATOR : Parcelable.Creator<GatherMissedBreakEntryState> {
        override fun createFromParcel(parcel: Parcel): GatherMissedBreakEntryState {
            // Unlike the parent, this state writes the break data with writeParcelable, which
            // stores a class name first. So it must be read with readParcelable, and the parent's
            // creator cannot read this layout.
            val gatherMissedEntry: GatherBreakOnClockOut =
                parcel.readParcelable(GatherMissedBreakEntryState::class.java.classLoader)!!
            val options: StateConfigurationOptions = parcel.readParcelable(GatherMissedBreakEntryState::class.java.classLoader)!!
            return GatherMissedBreakEntryState(gatherMissedEntry, options)
        }

        override fun newArray(size: Int): Array<GatherMissedBreakEntryState?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(gatherMissedBreakEntry, flags)
        dest.writeParcelable(stateOptions, flags)
    }

}
