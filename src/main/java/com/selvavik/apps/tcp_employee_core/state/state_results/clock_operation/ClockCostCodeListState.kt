/*
 * Holds a list of cost codes together with state configuration options and moves both through an
 * Android Parcel. writeToParcel writes a count, then each code, then the options, and the CREATOR
 * reads them back in that exact order, so the two must change together. The class is open, and a
 * subclass that overrides costCodes changes what this writeToParcel writes.
 */
package com.selvavik.apps.tcp_employee_core.state.state_results.clock_operation

import android.os.Parcel
import android.os.Parcelable
import com.selvavik.apps.tcp_employee_core.content.response.clock_operation.CostCode
import com.selvavik.apps.tcp_employee_core.state.StateConfiguration
import com.selvavik.apps.tcp_employee_core.state.StateConfigurationOptions

open class ClockCostCodeListState(
        open val costCodes: List<CostCode>,
        val configurationOptions: StateConfigurationOptions = StateConfigurationOptions()
) : StateConfiguration(configurationOptions), Parcelable {
    companion object CREATOR : Parcelable.Creator<ClockCostCodeListState> {
        override fun createFromParcel(parcel: Parcel): ClockCostCodeListState {
            // The count comes first so the loop knows how many codes follow; a count of zero
            // yields an empty list and goes straight on to the options.
            val costCodesCount = parcel.readInt()
            val costCodes = mutableListOf<CostCode>()
            for (i in 0 until costCodesCount) {
                costCodes.add(CostCode.CREATOR.createFromParcel(parcel))
            }
            val configurationOptions = StateConfigurationOptions.CREATOR.createFromParcel(parcel)

            return ClockCostCodeListState(
                    costCodes,
                    configurationOptions
            )
        }

        override fun newArray(size: Int): Array<ClockCostCodeListState?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(costCodes.size)
        costCodes.forEach { it.writeToParcel(dest, flags) }
        configurationOptions.writeToParcel(dest, flags)
    }
}
