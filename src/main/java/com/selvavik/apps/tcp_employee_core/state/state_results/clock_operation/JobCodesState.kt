/*
 * Holds a list of JobCode values plus StateConfigurationOptions, which default to a fresh
 * instance. It parcels them as a count, then each code inline, then the options inline, and the
 * creator reads the same three parts in order.
 */
package com.selvavik.apps.tcp_employee_core.state.state_results.clock_operation

import android.os.Parcel
import android.os.Parcelable
import com.selvavik.apps.tcp_employee_core.content.response.clock_operation.JobCode
import com.selvavik.apps.tcp_employee_core.state.StateConfiguration
import com.selvavik.apps.tcp_employee_core.state.StateConfigurationOptions

class JobCodesState(
    val jobCodes: List<JobCode>,
    val configurationOptions: StateConfigurationOptions = StateConfigurationOptions()) : StateConfiguration(configurationOptions), Parcelable {

    companion object CREATOR : Parcelable.Creator<JobCodesState> {
        override fun createFromParcel(parcel: Parcel): JobCodesState {
            val jobCodeListSize = parcel.readInt()
            val jobCodeList = ArrayList<JobCode>(jobCodeListSize)
            // The loop runs exactly the written count, since reading fewer or more would shift
            // every later read, including the options.
            for (i in 0 until jobCodeListSize) {
                jobCodeList.add(JobCode.CREATOR.createFromParcel(parcel))
            }
            // The options are written with writeToParcel rather than writeParcelable, so no class
            // name precedes them and the companion creator is called directly.
            val configOptions = StateConfigurationOptions.CREATOR.createFromParcel(parcel)
            return JobCodesState(jobCodeList, configOptions)
        }

        override fun newArray(size: Int): Array<JobCodesState?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(jobCodes.size)
        for (jobCode in jobCodes) {
            jobCode.writeToParcel(dest, flags)
        }
        configurationOptions.writeToParcel(dest, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

}
