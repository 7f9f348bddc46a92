/*
 * Wraps a screen title and a list of labor standards in a state configuration that can be
 * parcelled. The writer puts the title, the list count, each entry and then the options. The
 * creator reads them back in exactly that order, since a parcel carries no field names.
 */
package com.selvavik.apps.tcp_employee_core.state.state_results.clock_operation

import android.os.Parcel
import android.os.Parcelable
import com.selvavik.apps.tcp_employee_core.state.StateConfiguration
import com.selvavik.apps.tcp_employee_core.state.StateConfigurationOptions

class LaborStandardListState(
    val screenTitle: String,
    val laborStandards: List<LaborStandard>,
    private val options: StateConfigurationOptions
): StateConfiguration(options), Parcelable {

    class LaborStandardListStateCreator : Parcelable.Creator<LaborStandardListState> {

        override fun createFromParcel(parcel: Parcel): LaborStandardListState {

            val title = parcel.readString()!!

            // The count is read first so MutableList calls the item creator exactly that many
            // times; a count of zero gives an empty list.
            val length = parcel.readInt()
            val standardList = MutableList<LaborStandard>(length) {
                LaborStandard.CREATOR.createFromParcel(parcel)
            }

            val options = StateConfigurationOptions.CREATOR.createFromParcel(parcel)

            return LaborStandardListState(
                screenTitle = title,
                laborStandards = standardList,
                options = options
            )
        }

        override fun newArray(size: Int): Array<LaborStandardListState?> = arrayOfNulls(size);
    }

    override fun describeContents() = 0;

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(screenTitle)
        dest.writeInt(laborStandards.size)

        laborStandards.forEach {
            it.writeToParcel(dest, flags)
        }

        // The options come last because the creator reads them only after the whole list.
        options.writeToParcel(dest, flags)
    }

    companion object {
        @JvmField val CREATOR = LaborStandardListStateCreator();
    }
}
