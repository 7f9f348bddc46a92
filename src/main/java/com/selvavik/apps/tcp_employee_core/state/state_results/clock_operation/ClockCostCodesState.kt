/*
 * Extends the cost code list state with a list of recent codes and a duration, and uses its own
 * parcel layout: code count and codes, recent count and codes, the duration as a long, then the
 * options. Its own CREATOR reads that layout. The costCodes override points the inherited property
 * at costCodes2, so code reading costCodes through the base type sees the list given to this
 * constructor.
 */
package com.selvavik.apps.tcp_employee_core.state.state_results.clock_operation

import android.os.Parcel
import android.os.Parcelable
import com.selvavik.apps.tcp_employee_core.content.response.clock_operation.CostCode
import com.selvavik.apps.tcp_employee_core.state.StateConfigurationOptions

class ClockCostCodesState : ClockCostCodeListState {
    companion object CREATOR : Parcelable.Creator<ClockCostCodesState> {
        override fun createFromParcel(parcel: Parcel): ClockCostCodesState {
            val costCodesCount = parcel.readInt()
            val costCodes = mutableListOf<CostCode>()
            for (i in 0 until costCodesCount) {
                costCodes.add(CostCode.CREATOR.createFromParcel(parcel))
            }

            // Recent codes sit between the main codes and the options, so this layout does not
            // match the one the base class CREATOR reads.
            val recentCostCodesCount = parcel.readInt()
            val recentCostCodes = mutableListOf<CostCode>()
            for (i in 0 until recentCostCodesCount) {
                recentCostCodes.add(CostCode.CREATOR.createFromParcel(parcel))
            }

            val duration = parcel.readLong()
            val configurationOptions = StateConfigurationOptions.CREATOR.createFromParcel(parcel)
            return ClockCostCodesState(
                    costCodes,
                    recentCostCodes,
                    duration,
                    configurationOptions
            )
        }

        override fun newArray(size: Int): Array<ClockCostCodesState?> {
            return arrayOfNulls(size)
        }
    }

    val costCodes2 : List<CostCode>
    val recentCodes : List<CostCode>
    val duration : Long
    val configurationOptions2 : StateConfigurationOptions
    /**
     * The same list and options go to the superclass and into costCodes2 and
     * configurationOptions2, which are what writeToParcel writes.
     */
    constructor(costCodes: List<CostCode>, recentCodes: List<CostCode>, duration: Long, configurationOptions: StateConfigurationOptions): super (costCodes, configurationOptions) {
        this.costCodes2 = costCodes
        this.recentCodes = recentCodes
        this.duration = duration
        this.configurationOptions2 = configurationOptions
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(costCodes2.size)
        costCodes2.forEach { it.writeToParcel(dest, flags) }

        dest.writeInt(recentCodes.size)
        recentCodes.forEach { it.writeToParcel(dest, flags) }

        dest.writeLong(duration)
        configurationOptions2.writeToParcel(dest, flags)

    }

    override val costCodes: List<CostCode>
        get() = costCodes2
}
