/*
 * Holds a list of WorkProfile values plus StateConfigurationOptions, which default to a fresh
 * instance. It parcels them as a count, then each profile's fields inline, then the options
 * inline, and the creator rebuilds the list and options in the same order.
 */
package com.selvavik.apps.tcp_employee_core.state.state_results.clock_operation

import android.os.Parcel
import android.os.Parcelable
import com.selvavik.apps.tcp_employee_core.content.response.clock_operation.WorkProfile
import com.selvavik.apps.tcp_employee_core.state.StateConfiguration
import com.selvavik.apps.tcp_employee_core.state.StateConfigurationOptions

class WorkProfilesState(
    val workProfiles: List<WorkProfile>,
    val configurationOptions: StateConfigurationOptions = StateConfigurationOptions()) : StateConfiguration(configurationOptions), Parcelable {

    companion object CREATOR : Parcelable.Creator<WorkProfilesState> {
        override fun createFromParcel(parcel: Parcel): WorkProfilesState {
            val workProfileListSize = parcel.readInt()
            val workProfiles = ArrayList<WorkProfile>(workProfileListSize)
            for (i in 0 until workProfileListSize) {
                // The parcelize parcelableCreator call gets the Parcelable.Creator for
                // WorkProfile. Each profile is read without a class name because writeToParcel
                // writes none.
                workProfiles.add(kotlinx.parcelize.parcelableCreator<WorkProfile>().createFromParcel(parcel))
            }
            val configOptions = StateConfigurationOptions.CREATOR.createFromParcel(parcel)
            return WorkProfilesState(workProfiles, configOptions)
        }

        override fun newArray(size: Int): Array<WorkProfilesState?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The size is written first so the reader knows how many profiles to read before the
        // options start.
        dest.writeInt(workProfiles.size)
        for (workProfile in workProfiles) {
            workProfile.writeToParcel(dest, flags)
        }
        configurationOptions.writeToParcel(dest, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

}
