/*
 * Pairs a description text with state configuration options and parcels both. The options go
 * through writeParcelable, which records the class name before the contents. They must therefore
 * be read back with readParcelable, as createFromParcel does, and not with the options' CREATOR
 * directly.
 */
package com.selvavik.apps.tcp_employee_core.state.state_results.clock_operation

import android.os.Parcel
import android.os.Parcelable
import com.selvavik.apps.tcp_employee_core.state.StateConfiguration
import com.selvavik.apps.tcp_employee_core.state.StateConfigurationOptions

class ClockDescription(
        val description: String,
        val stateConfiguration: StateConfigurationOptions
) : StateConfiguration(stateConfiguration), Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(description)
        dest.writeParcelable(stateConfiguration, flags)
    }

    companion object CREATOR : Parcelable.Creator<ClockDescription> {
        override fun createFromParcel(parcel: Parcel): ClockDescription {
            // A null description or a null options value in the parcel makes this throw instead of
            // returning.
            return ClockDescription(
                    parcel.readString()!!,
                    parcel.readParcelable<StateConfigurationOptions>(ClockDescription::class.java.classLoader) as StateConfigurationOptions)
        }

        override fun newArray(size: Int): Array<ClockDescription?> {
            return arrayOfNulls(size)
        }
    }
}
