/*
 * Holds up to three optional tracked text-input items and the shared state configuration, and
 * parcels them. Each item is preceded by a presence int: 0 stands for null, and 1 is followed by
 * the item's own parcel form, so createFromParcel can skip absent slots. The configuration always
 * comes last. The slot order of first, second and third must be the same in both methods, because
 * the markers are read positionally.
 */
package com.selvavik.apps.tcp_employee_core.state.state_results.clock_operation

import android.os.Parcel
import android.os.Parcelable

import com.selvavik.apps.tcp_employee_core.state.StateConfiguration
import com.selvavik.apps.tcp_employee_core.state.StateConfigurationOptions

data class TrackedFieldState(
    val firstTextInputItem : TrackedFiledItemData?,
    val secondTextInputItem: TrackedFiledItemData?,
    val thirdTextInputItem: TrackedFiledItemData?,
    val stateConfiguration: StateConfigurationOptions
) : StateConfiguration(stateConfiguration), Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * With all three items null, the parcel holds 0, 0, 0 and then the configuration.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (firstTextInputItem == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            firstTextInputItem.writeToParcel(parcel, flags)
        }

        if (secondTextInputItem == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            secondTextInputItem.writeToParcel(parcel, flags)
        }

        if (thirdTextInputItem == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            thirdTextInputItem.writeToParcel(parcel, flags)
        }

        // Written after all three slots, so the reader reaches it only once every marker and any
        // present item body have been consumed.
        stateConfiguration.writeToParcel(parcel, flags)
    }
    companion object CREATOR : Parcelable.Creator<TrackedFieldState> {
        override fun createFromParcel(parcel: Parcel): TrackedFieldState {
            return TrackedFieldState(
                firstTextInputItem = if (parcel.readInt() == 0) null else TrackedFiledItemData.CREATOR.createFromParcel(parcel),
                secondTextInputItem = if (parcel.readInt() == 0) null else TrackedFiledItemData.CREATOR.createFromParcel(parcel),
                thirdTextInputItem = if (parcel.readInt() != 0) TrackedFiledItemData.CREATOR.createFromParcel(parcel) else null,
                stateConfiguration = StateConfigurationOptions.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<TrackedFieldState?> {
            return arrayOfNulls(size)
        }
    }
}
