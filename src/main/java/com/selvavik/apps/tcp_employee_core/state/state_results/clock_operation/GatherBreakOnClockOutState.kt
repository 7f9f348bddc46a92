/*
 * Pairs a GatherBreakOnClockOut with StateConfigurationOptions as an open, parcelable state. The
 * break data is written inline and the options as a tagged Parcelable, and the creator reads them
 * back in that order.
 */
package com.selvavik.apps.tcp_employee_core.state.state_results.clock_operation

import android.os.Parcel
import android.os.Parcelable
import com.selvavik.apps.tcp_employee_core.state.StateConfiguration
import com.selvavik.apps.tcp_employee_core.state.StateConfigurationOptions

open class GatherBreakOnClockOutState(
    val gatherBreakOnClockOut: GatherBreakOnClockOut,
    val options: StateConfigurationOptions): StateConfiguration(options), Parcelable {

    companion object CREATOR : Parcelable.Creator<GatherBreakOnClockOutState> {
        override fun createFromParcel(parcel: Parcel): GatherBreakOnClockOutState {
            // Read inline with the data class's creator, because writeToParcel writes it without a
            // class name; this read has to come before the options.
            val gatherBreak = GatherBreakOnClockOut.CREATOR.createFromParcel(parcel)
            val options: StateConfigurationOptions = parcel.readParcelable(GatherBreakOnClockOutState::class.java.classLoader)!!
            return GatherBreakOnClockOutState(gatherBreak, options)
        }

        override fun newArray(size: Int): Array<GatherBreakOnClockOutState?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        gatherBreakOnClockOut.writeToParcel(dest, flags)
        dest.writeParcelable(options, flags)
    }

}
